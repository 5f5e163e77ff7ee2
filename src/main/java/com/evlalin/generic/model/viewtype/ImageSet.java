/*
 * Wraps one Image with an id and an optional sort value, stored in Realm and read by Gson; Game,
 * GameField, Member and Player point at it for their pictures. Equality and hashing cover id, sort
 * and the nested Image.
 */
package com.evlalin.generic.model.viewtype;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.ImageSetRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A picture as the server delivers it: the original image and a sort order.
 */
public class ImageSet extends RealmObject implements IdHolder, ImageSetRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;

    /**
     * Boxed, so a missing sort value stays null instead of becoming 0.
     */
    @Expose
    private Long sort;

    @Expose
    private Image original;

    public ImageSet() {
    }

    /**
     * Sets id and original only; sort stays null.
     */
    public ImageSet(String id, Image original) {
        this.id = id;
        this.original = original;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Image getOriginal() {
        return original;
    }

    public void setOriginal(Image original) {
        this.original = original;
    }

    /**
     * Width divided by height. Neither the server nor the store gives the image size, so the ratio
     * is unknown until the image is decoded: null.
     */
    @Nullable
    public Double getAspectRatio() {
        // Callers must handle null, since this method has no other return value.
        return null;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public Long realmGet$sort() {
        return sort;
    }

    @Override
    public void realmSet$sort(Long value) {
        sort = value;
    }

    @Override
    public Image realmGet$original() {
        return original;
    }

    @Override
    public void realmSet$original(Image value) {
        original = value;
    }

    /**
     * Equal when id, sort and original all match; original is compared with Image.equals, so a
     * changed file makes the sets differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSet)) return false;
        ImageSet that = (ImageSet) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getSort(), that.getSort())
                .append(getOriginal(), that.getOriginal())
                .isEquals();
    }

    /**
     * Hashes the same three values as equals, in the same order.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getSort())
                .append(getOriginal())
                .toHashCode();
    }
}
