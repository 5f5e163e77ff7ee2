/*
 * Describes a team player as a Realm object with an id, a name and a profile ImageSet, read by
 * Gson; Formation refers to it to place the player. Accessors work on the fields directly and
 * equality covers all three.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A player of the team, placed on the pitch by a Formation.
 */
public class Player extends RealmObject implements IdHolder {

    /**
     * Primary key, unique per Realm; Formation.equals relies on Player.equals, so this id feeds
     * formation equality too.
     */
    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String name;

    @Expose
    private ImageSet profileImage;

    public Player() {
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

    /**
     * Also compares name and picture, so a renamed player no longer equals its old copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Player)) return false;
        Player that = (Player) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getName(), that.getName())
                .append(getProfileImage(), that.getProfileImage())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getName())
                .append(getProfileImage())
                .toHashCode();
    }
}
