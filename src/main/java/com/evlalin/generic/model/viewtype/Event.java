/*
 * Persists a calendar event in Realm, with the @Expose fields that Gson maps, and links one
 * ImageSet and a list of Attendance rows. Two helpers render startDateTime as date text or as
 * date-and-time text. hasUserAccepted joins the attendances with the stored User and opens and
 * closes the default Realm on every call, so its result depends on storage and not on this object
 * alone. equals and hashCode compare by value over all eight persisted fields.
 */
package com.evlalin.generic.model.viewtype;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.joda.time.format.DateTimeFormat;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A calendar event with the members' attendances. description holds HTML.
 */
public class Event extends RealmObject implements IdHolder {

    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Adds 24-hour hours and minutes to the date pattern; endDateTime has no formatter in this
     * class.
     */
    private static final String DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm";

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String title;

    /**
     * HTML text.
     */
    @Expose
    private String description;

    @Expose
    private String location;

    @Expose
    private Date startDateTime;

    @Expose
    private Date endDateTime;

    @Expose
    private ImageSet primaryImage;

    /**
     * Starts empty so a new Event can be iterated without a null check, but the setter may still
     * store null, which hasUserAccepted guards against.
     */
    @Expose
    private RealmList<Attendance> attendances = new RealmList<>();

    public Event() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    public ImageSet getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(ImageSet primaryImage) {
        this.primaryImage = primaryImage;
    }

    public RealmList<Attendance> getAttendances() {
        return attendances;
    }

    public void setAttendances(RealmList<Attendance> attendances) {
        this.attendances = attendances;
    }

    /**
     * The start date, for example "01-05-2017"; null without a start.
     */
    @Nullable
    public String getStartDateString() {
        Date date = getStartDateTime();
        return date != null ? DateTimeFormat.forPattern(DATE_FORMAT).print(date.getTime()) : null;
    }

    /**
     * The start date and time, for example "01-05-2017 14:00"; null without a start.
     */
    @Nullable
    public String getStartDateTimeString() {
        Date date = getStartDateTime();
        // Builds a new formatter on each call and prints in Joda's default zone, so devices set to
        // different zones can show different times.
        return date != null ? DateTimeFormat.forPattern(DATE_TIME_FORMAT).print(date.getTime()) : null;
    }

    /**
     * Whether the logged-in user's answer is "accepted". The user is the stored User row (login
     * keeps only that one), matched by id against the attendances' members. When the list holds
     * several attendances of the user, the last one, the most recently added, counts.
     */
    public boolean hasUserAccepted() {
        String userId = getCurrentUserId();
        // No stored User or a null list both give false before any iteration.
        if (userId == null || getAttendances() == null) return false;

        Attendance userAttendance = null;
        // The loop never breaks: with entries A (current user, accepted) followed by B (current
        // user, refused), userAttendance ends as B and the result is false.
        for (Attendance attendance : getAttendances()) {
            Member member = attendance.getUser();
            // Entries without a member are skipped, and a member whose id is null simply fails to
            // match.
            if (member != null && userId.equals(member.getId())) userAttendance = attendance;
        }
        return userAttendance != null && userAttendance.hasUserAccepted();
    }

    @Nullable
    private static String getCurrentUserId() {
        // Each call opens its own reference on the calling thread; finally closes it even when the
        // query throws, which keeps opens and closes balanced.
        Realm realm = Realm.getDefaultInstance();
        try {
            User user = realm.where(User.class).findFirst();
            // The id is read before finally closes the Realm, because a managed object can't be
            // read once its Realm is closed; findFirst gives null on an empty table.
            return user != null ? user.getId() : null;
        } finally {
            realm.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event that = (Event) o;
        // Attendances and primaryImage are compared through their own equals, so one changed
        // answer makes two otherwise identical events unequal.
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getTitle(), that.getTitle())
                .append(getDescription(), that.getDescription())
                .append(getLocation(), that.getLocation())
                .append(getStartDateTime(), that.getStartDateTime())
                .append(getEndDateTime(), that.getEndDateTime())
                .append(getPrimaryImage(), that.getPrimaryImage())
                .append(getAttendances(), that.getAttendances())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getTitle())
                .append(getDescription())
                .append(getLocation())
                .append(getStartDateTime())
                .append(getEndDateTime())
                .append(getPrimaryImage())
                .append(getAttendances())
                .toHashCode();
    }
}
