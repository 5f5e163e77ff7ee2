/*
 * Persists one member's answer to an invitation in Realm, with @Expose fields for Gson.
 * hasUserAccepted turns the free-text status into a boolean, and Event.hasUserAccepted calls it
 * for the current user's entry. The proxy accessors mirror the public getters and setters on the
 * same three fields.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.AttendanceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One member's answer to an event invitation. status is "accepted" or "refused".
 */
public class Attendance extends RealmObject implements IdHolder, AttendanceRealmProxyInterface {

    /**
     * Only this exact, case-sensitive value counts as acceptance.
     */
    private static final String STATUS_ACCEPTED = "accepted";

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private Member user;

    @Expose
    private String status;

    public Attendance() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Member getUser() {
        return user;
    }

    public void setUser(Member user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean hasUserAccepted() {
        // Calling equals on the constant keeps a null status from throwing: null, "refused" or any
        // other text yields false.
        return STATUS_ACCEPTED.equals(getStatus());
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
    public Member realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(Member value) {
        user = value;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String value) {
        status = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attendance)) return false;
        // The member is compared through Member's own equals, so two answers with equal ids but
        // different users are unequal.
        Attendance that = (Attendance) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getUser(), that.getUser())
                .append(getStatus(), that.getStatus())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal answers hash alike.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getUser())
                .append(getStatus())
                .toHashCode();
    }
}
