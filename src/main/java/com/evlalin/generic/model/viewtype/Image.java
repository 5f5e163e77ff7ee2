/*
 * Stores a single image reference, an id plus the file location, as a Realm object that Gson can
 * fill. ImageSet wraps one of these as its original, and equality is by id and file.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.ImageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One image file. file is an absolute URL from the server, or a local file URI for a picture the
 * user has just taken or picked.
 */
public class Image extends RealmObject implements IdHolder, ImageRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String file;

    public Image() {
    }

    /**
     * Builds an unmanaged instance in one step; neither argument is checked for null.
     */
    public Image(String id, String file) {
        this.id = id;
        this.file = file;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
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
    public String realmGet$file() {
        return file;
    }

    @Override
    public void realmSet$file(String value) {
        file = value;
    }

    /**
     * Compares both fields, so the same id pointing at a different file counts as a different
     * image.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        Image that = (Image) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getFile(), that.getFile())
                .isEquals();
    }

    /**
     * With both fields null the result is 17 times 37 times 37, that is 23273.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getFile())
                .toHashCode();
    }
}
