/*
 * Describes a pitch as a Realm object with an id, a display name and an ImageSet picture, filled
 * by Gson from server data. Its ordinary getters and setters and the realmGet$/realmSet$ methods
 * share the same three fields, and equality covers all of them.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.GameFieldRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The pitch a game is played on, with its picture.
 */
public class GameField extends RealmObject implements IdHolder, GameFieldRealmProxyInterface {

    /**
     * Primary key, so each pitch id appears once per Realm; Game refers to a pitch through its
     * gameField field.
     */
    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String name;

    @Expose
    private ImageSet image;

    public GameField() {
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

    public ImageSet getImage() {
        return image;
    }

    public void setImage(ImageSet image) {
        this.image = image;
    }

    /**
     * Proxy accessors for io.realm, reading and writing the backing fields directly.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public ImageSet realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(ImageSet value) {
        image = value;
    }

    /**
     * Two pitches match only with the same id, name and picture; the picture is compared through
     * ImageSet.equals, which in turn compares its Image.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameField)) return false;
        GameField that = (GameField) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getName(), that.getName())
                .append(getImage(), that.getImage())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getName())
                .append(getImage())
                .toHashCode();
    }
}
