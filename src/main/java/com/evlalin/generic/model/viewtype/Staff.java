/*
 * Stores one staff member as a Realm row keyed by id, holding name, position, birth date, hobbies,
 * profile image and a sort value. It implements IdHolder and also StaffRealmProxyInterface. The
 * realmGet$ and realmSet$ methods read and write the same backing fields as the ordinary getters
 * and setters, so both routes see one value. equals and hashCode cover all seven fields in the
 * same order, so two copies match only when every field matches.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.StaffRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A staff member of the club.
 */
public class Staff extends RealmObject implements IdHolder, StaffRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String name;

    @Expose
    private String position;

    /**
     * A java.util.Date, so equality below is exact to the millisecond, not just the calendar day.
     */
    @Expose
    private Date birthDate;

    @Expose
    private String hobbies;

    @Expose
    private ImageSet profileImage;

    /**
     * Carried as a long. No code in this class orders by it.
     */
    @Expose
    private long sort;

    /**
     * A public no-argument constructor leaves every field at its default: null references and a
     * sort of 0.
     */
    public Staff() {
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public ImageSet getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ImageSet profileImage) {
        this.profileImage = profileImage;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * The proxy-interface accessors start here. Each one touches its field directly and does
     * nothing else, so it agrees with the matching plain getter.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        // Writes the primary-key field itself, exactly as setId does.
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
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String value) {
        position = value;
    }

    @Override
    public Date realmGet$birthDate() {
        return birthDate;
    }

    @Override
    public void realmSet$birthDate(Date value) {
        birthDate = value;
    }

    @Override
    public String realmGet$hobbies() {
        return hobbies;
    }

    @Override
    public void realmSet$hobbies(String value) {
        hobbies = value;
    }

    @Override
    public ImageSet realmGet$profileImage() {
        return profileImage;
    }

    @Override
    public void realmSet$profileImage(ImageSet value) {
        // Stores the reference as given. The image object is neither copied nor checked here.
        profileImage = value;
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
        if (this == o) return true;
        // Uses instanceof, so an instance of a Staff subclass with the same field values also
        // compares equal.
        if (!(o instanceof Staff)) return false;
        Staff that = (Staff) o;
        // Fields are checked one by one through the getters. A null on one side against a value on
        // the other makes the result false, and null on both sides counts as equal.
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getName(), that.getName())
                .append(getPosition(), that.getPosition())
                .append(getBirthDate(), that.getBirthDate())
                .append(getHobbies(), that.getHobbies())
                .append(getProfileImage(), that.getProfileImage())
                .append(getSort(), that.getSort())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Every earlier value is multiplied by 37 once more for each later append, so the order
        // here must stay in step with equals for the hashes to stay consistent.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getName())
                .append(getPosition())
                .append(getBirthDate())
                .append(getHobbies())
                .append(getProfileImage())
                .append(getSort())
                .toHashCode();
    }
}
