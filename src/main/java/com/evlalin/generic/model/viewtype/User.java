/*
 * Stores the logged-in user as a Realm row keyed by id, with name, email, profile image, phone,
 * gender and a locked flag. plainPassword travels with the object but is marked @Ignore. equals
 * and hashCode leave it out, so setting a password to send does not change how this user compares
 * or hashes.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in user, as GET api/users/current returns it. plainPassword is only sent, to
 * change the password, and never stored.
 */
public class User extends RealmObject implements IdHolder {

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String name;

    @Expose
    private String email;

    @Expose
    private ImageSet profileImage;

    /**
     * Kept as free text, with no format check here.
     */
    @Expose
    private String phone;

    /**
     * One of the values of the "usergender" pick option (pickoptions.json).
     */
    @Expose
    private String gender;

    /**
     * Sent as plain_password when saving; not stored.
     */
    @Expose
    @Ignore
    private String plainPassword;

    /**
     * A plain boolean that defaults to false. It is part of equality below.
     */
    @Expose
    private boolean locked;

    public User() {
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ImageSet getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ImageSet profileImage) {
        this.profileImage = profileImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof, so an instance of a User subclass with matching fields compares equal.
        if (!(o instanceof User)) return false;
        User that = (User) o;
        // Seven fields are compared. plainPassword is not among them, so two users that differ
        // only in a pending password count as equal.
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getName(), that.getName())
                .append(getEmail(), that.getEmail())
                .append(getProfileImage(), that.getProfileImage())
                .append(getPhone(), that.getPhone())
                .append(getGender(), that.getGender())
                .append(isLocked(), that.isLocked())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // A boolean adds 0 for true and 1 for false. Two users that differ only in locked
        // therefore get hashes exactly 1 apart.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getName())
                .append(getEmail())
                .append(getProfileImage())
                .append(getPhone())
                .append(getGender())
                .append(isLocked())
                .toHashCode();
    }
}
