/*
 * Represents a links collection as a Realm object with only a primary-key id, which is also the
 * sole basis of its equality and hash.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A collection of links. No field of it is known beyond its id.
 */
public class Links extends RealmObject implements IdHolder {

    @Expose
    @PrimaryKey
    private String id;

    public Links() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Matches only another Links with the same id; a Link with that id is a different class and
     * does not match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Links)) return false;
        Links that = (Links) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .isEquals();
    }

    /**
     * For a null id the result is 629, the start value 17 times the multiplier 37.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .toHashCode();
    }
}
