/*
 * Persists a business-directory company in Realm, with the @Expose fields that Gson maps. The
 * public getters and setters and the realmGet$/realmSet$ pairs of CompanyRealmProxyInterface
 * access the same nine fields. equals and hashCode compare by value across all of them. logoImage
 * links to a separate ImageSet object rather than holding image data itself.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.CompanyRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A company of the club's business directory.
 */
public class Company extends RealmObject implements IdHolder, CompanyRealmProxyInterface {

    /**
     * Realm primary key, so it must be unique among stored companies.
     */
    @Expose
    @PrimaryKey
    private String id;

    /**
     * Link to an ImageSet object; it is null when none is set and is compared through ImageSet's
     * own equals.
     */
    @Expose
    private ImageSet logoImage;

    @Expose
    private String name;

    @Expose
    private String url;

    @Expose
    private String sector;

    @Expose
    private String description;

    @Expose
    private String email;

    @Expose
    private String phone;

    /**
     * A primitive, so a reply that omits it leaves 0 rather than null; two companies that differ
     * only here are still unequal.
     */
    @Expose
    private long sort;

    /**
     * Public no-argument constructor, which Realm requires and which Gson uses to create instances
     * before it fills the fields.
     */
    public Company() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public ImageSet getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(ImageSet logoImage) {
        this.logoImage = logoImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * Each proxy accessor mirrors the public getter or setter of the same field; add both sets
     * together when a field is added.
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
    public ImageSet realmGet$logoImage() {
        return logoImage;
    }

    @Override
    public void realmSet$logoImage(ImageSet value) {
        logoImage = value;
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
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }

    @Override
    public String realmGet$sector() {
        return sector;
    }

    @Override
    public void realmSet$sector(String value) {
        sector = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        phone = value;
    }

    @Override
    public long realmGet$sort() {
        return sort;
    }

    @Override
    public void realmSet$sort(long value) {
        sort = value;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; instanceof then also rejects null and accepts subclasses.
        if (this == o) return true;
        if (!(o instanceof Company)) return false;
        Company that = (Company) o;
        // Object fields are compared through their own equals, with two nulls counting as equal;
        // sort is compared as a primitive long.
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getLogoImage(), that.getLogoImage())
                .append(getName(), that.getName())
                .append(getUrl(), that.getUrl())
                .append(getSector(), that.getSector())
                .append(getDescription(), that.getDescription())
                .append(getEmail(), that.getEmail())
                .append(getPhone(), that.getPhone())
                .append(getSort(), that.getSort())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Covers the same nine fields in the same order as equals; sort goes through the long
        // overload, which folds its high 32 bits into its low 32 bits before mixing.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getLogoImage())
                .append(getName())
                .append(getUrl())
                .append(getSector())
                .append(getDescription())
                .append(getEmail())
                .append(getPhone())
                .append(getSort())
                .toHashCode();
    }
}
