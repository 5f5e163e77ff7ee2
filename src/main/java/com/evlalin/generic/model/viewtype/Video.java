package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.VideoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * A video of an article or event; youtubeId names it on YouTube.
 */
public class Video extends RealmObject implements IdHolder, VideoRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String name;

    @Expose
    private String type;

    @Expose
    private String youtubeId;

    @Expose
    private String thumbnailUrl;

    @Expose
    private Long sort;

    public Video() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        type = value;
    }

    @Override
    public String realmGet$youtubeId() {
        return youtubeId;
    }

    @Override
    public void realmSet$youtubeId(String value) {
        youtubeId = value;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        thumbnailUrl = value;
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Video)) return false;
        Video that = (Video) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getName(), that.getName())
                .append(getType(), that.getType())
                .append(getYoutubeId(), that.getYoutubeId())
                .append(getThumbnailUrl(), that.getThumbnailUrl())
                .append(getSort(), that.getSort())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getName())
                .append(getType())
                .append(getYoutubeId())
                .append(getThumbnailUrl())
                .append(getSort())
                .toHashCode();
    }
}
