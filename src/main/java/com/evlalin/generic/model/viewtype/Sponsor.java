/*
 * Stores one sponsor as a Realm row keyed by id, with its image, link and sort value. Unlike a
 * club, two sponsors are equal only when all four fields match, and the hash reads the same four
 * fields.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A sponsor shown in the sponsor widget; url opens when the image is tapped.
 */
public class Sponsor extends RealmObject implements IdHolder {

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private ImageSet sponsorImage;

    @Expose
    private String url;

    /**
     * Kept as a long. No code here orders sponsors by it.
     */
    @Expose
    private long sort;

    public Sponsor() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public ImageSet getSponsorImage() {
        return sponsorImage;
    }

    public void setSponsorImage(ImageSet sponsorImage) {
        this.sponsorImage = sponsorImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sponsor)) return false;
        Sponsor that = (Sponsor) o;
        // The image is compared with ImageSet.equals. Two null fields count as equal, but null
        // against a value does not.
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getSponsorImage(), that.getSponsorImage())
                .append(getUrl(), that.getUrl())
                .append(getSort(), that.getSort())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Appends in the same order as equals. Worked example: with id, image and url null and
        // sort 5, 17 becomes 629, then 23273, then 861101, and finally 861101 × 37 + 5 = 31860742.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getSponsorImage())
                .append(getUrl())
                .append(getSort())
                .toHashCode();
    }
}
