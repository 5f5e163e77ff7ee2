/*
 * Keeps a player's club as a Realm row keyed by its id, and the id is also its whole identity:
 * equals and hashCode read only the id.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A player's club. No field of it is known beyond its id.
 */
public class PlayerClub extends RealmObject implements IdHolder {

    @Expose
    @PrimaryKey
    private String id;

    public PlayerClub() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class match lets a subclass instance with the same id count as
        // equal.
        if (!(o instanceof PlayerClub)) return false;
        PlayerClub that = (PlayerClub) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 17 and multiplies by 37 for each appended value. A null id adds nothing, so it
        // hashes to 17 × 37 = 629.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .toHashCode();
    }
}
