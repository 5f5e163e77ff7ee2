/*
 * Represents a link as a Realm object that carries nothing but its primary-key id, so both storage
 * and equality come down to that one string.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A link row. No field of it is known beyond its id.
 */
public class Link extends RealmObject implements IdHolder {

    @Expose
    @PrimaryKey
    private String id;

    public Link() {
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
     * Two links are equal exactly when their ids are equal, two null ids included.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Link)) return false;
        Link that = (Link) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .isEquals();
    }

    /**
     * A link with a null id hashes to 17 times 37, that is 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .toHashCode();
    }
}
