/*
 * Holds a club member for Realm storage and Gson reading: id, name, profile picture and two status
 * flags. Unlike Formation or Game it implements no io.realm proxy interface here, and its
 * accessors read and write the fields directly; equality covers all five fields.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A club member, as shown in attendance lists and member details.
 */
public class Member extends RealmObject implements IdHolder {

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String name;

    @Expose
    private ImageSet profileImage;

    /**
     * Primitive boolean, so when the value is never set it stays false rather than null.
     */
    @Expose
    private boolean locked;

    /**
     * Same default as locked: false until set.
     */
    @Expose
    private boolean inactive;

    public Member() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageSet getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ImageSet profileImage) {
        this.profileImage = profileImage;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    /**
     * Equal only when id, name, picture and both flags match, so locking a member changes both its
     * equality and its hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Member)) return false;
        Member that = (Member) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getName(), that.getName())
                .append(getProfileImage(), that.getProfileImage())
                .append(isLocked(), that.isLocked())
                .append(isInactive(), that.isInactive())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getName())
                .append(getProfileImage())
                .append(isLocked())
                .append(isInactive())
                .toHashCode();
    }
}
