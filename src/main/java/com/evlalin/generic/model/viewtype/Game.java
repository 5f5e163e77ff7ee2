/*
 * Describes one match for storage in Realm and exchange through Gson: when and where it is played,
 * the two teams with names, pictures and optional scores, the pitch, and the list of player
 * positions. Besides plain accessors it offers display helpers that turn nullable values into
 * strings or null, so screens can hide what is not yet known. The realmGet$/realmSet$ methods
 * reach the same fields as the getters and setters, and equals and hashCode walk every field,
 * including the nested pitch, images and formations.
 */
package com.evlalin.generic.model.viewtype;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.joda.time.format.DateTimeFormat;

import io.realm.GameRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A match. The scores are null until they are known.
 */
public class Game extends RealmObject implements IdHolder, GameRealmProxyInterface {

    /**
     * Joda-Time pattern: two-digit day and month, four-digit year, then 24-hour hours and minutes,
     * so a 2 pm kick-off ends in 14:00.
     */
    private static final String DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm";

    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private Date dateTime;

    @Expose
    private String location;

    @Expose
    private String matchType;

    /**
     * Boxed Long so that null can mean an unknown score, distinct from a real score of 0.
     */
    @Expose
    private Long homeTeamScore;

    @Expose
    private Long awayTeamScore;

    @Expose
    private String homeTeamName;

    @Expose
    private String awayTeamName;

    @Expose
    private ImageSet homeTeamImage;

    @Expose
    private ImageSet awayTeamImage;

    @Expose
    private GameField gameField;

    /**
     * Starts as an empty list, so a Game built with the no-arg constructor returns an empty list
     * rather than null until setFormations replaces it.
     */
    @Expose
    private RealmList<Formation> formations = new RealmList<>();

    public Game() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public Long getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(Long homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public Long getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(Long awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public ImageSet getHomeTeamImage() {
        return homeTeamImage;
    }

    public void setHomeTeamImage(ImageSet homeTeamImage) {
        this.homeTeamImage = homeTeamImage;
    }

    public ImageSet getAwayTeamImage() {
        return awayTeamImage;
    }

    public void setAwayTeamImage(ImageSet awayTeamImage) {
        this.awayTeamImage = awayTeamImage;
    }

    public GameField getGameField() {
        return gameField;
    }

    public void setGameField(GameField gameField) {
        this.gameField = gameField;
    }

    public RealmList<Formation> getFormations() {
        return formations;
    }

    public void setFormations(RealmList<Formation> formations) {
        this.formations = formations;
    }

    /**
     * Scores are shown once both are known.
     */
    public boolean shouldShowScores() {
        // With only one score known, say home 2 and away null, this returns false and neither
        // score is shown.
        return getHomeTeamScore() != null && getAwayTeamScore() != null;
    }

    @Nullable
    public String getHomeTeamScoreString() {
        // Tests for null, not for zero: a score of 0 yields "0" and only a missing score yields
        // null.
        return getHomeTeamScore() != null ? String.valueOf(getHomeTeamScore()) : null;
    }

    @Nullable
    public String getAwayTeamScoreString() {
        // Same rule for the away side: 3 yields "3", null yields null.
        return getAwayTeamScore() != null ? String.valueOf(getAwayTeamScore()) : null;
    }

    /**
     * The kick-off, for example "01-05-2017 14:00"; null without a date.
     */
    @Nullable
    public String getDateTimeString() {
        Date date = getDateTime();
        // The formatter is built from the pattern on each call; print takes epoch milliseconds
        // and, with no zone set on the formatter, renders them in the default time zone.
        return date != null ? DateTimeFormat.forPattern(DATE_TIME_FORMAT).print(date.getTime()) : null;
    }

    /**
     * The realmGet$ and realmSet$ pairs implement the io.realm proxy interface and touch the same
     * fields as the ordinary accessors.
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
    public Date realmGet$dateTime() {
        return dateTime;
    }

    @Override
    public void realmSet$dateTime(Date value) {
        dateTime = value;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String value) {
        location = value;
    }

    @Override
    public String realmGet$matchType() {
        return matchType;
    }

    @Override
    public void realmSet$matchType(String value) {
        matchType = value;
    }

    @Override
    public Long realmGet$homeTeamScore() {
        return homeTeamScore;
    }

    @Override
    public void realmSet$homeTeamScore(Long value) {
        homeTeamScore = value;
    }

    @Override
    public Long realmGet$awayTeamScore() {
        return awayTeamScore;
    }

    @Override
    public void realmSet$awayTeamScore(Long value) {
        awayTeamScore = value;
    }

    @Override
    public String realmGet$homeTeamName() {
        return homeTeamName;
    }

    @Override
    public void realmSet$homeTeamName(String value) {
        homeTeamName = value;
    }

    @Override
    public String realmGet$awayTeamName() {
        return awayTeamName;
    }

    @Override
    public void realmSet$awayTeamName(String value) {
        awayTeamName = value;
    }

    @Override
    public ImageSet realmGet$homeTeamImage() {
        return homeTeamImage;
    }

    @Override
    public void realmSet$homeTeamImage(ImageSet value) {
        homeTeamImage = value;
    }

    @Override
    public ImageSet realmGet$awayTeamImage() {
        return awayTeamImage;
    }

    @Override
    public void realmSet$awayTeamImage(ImageSet value) {
        awayTeamImage = value;
    }

    @Override
    public GameField realmGet$gameField() {
        return gameField;
    }

    @Override
    public void realmSet$gameField(GameField value) {
        gameField = value;
    }

    @Override
    public RealmList<Formation> realmGet$formations() {
        return formations;
    }

    @Override
    public void realmSet$formations(RealmList<Formation> value) {
        formations = value;
    }

    /**
     * Equal only when all twelve fields match; nested values use their own equals, so two games
     * differ if, for example, one formation's x differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Game)) return false;
        Game that = (Game) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getDateTime(), that.getDateTime())
                .append(getLocation(), that.getLocation())
                .append(getMatchType(), that.getMatchType())
                .append(getHomeTeamScore(), that.getHomeTeamScore())
                .append(getAwayTeamScore(), that.getAwayTeamScore())
                .append(getHomeTeamName(), that.getHomeTeamName())
                .append(getAwayTeamName(), that.getAwayTeamName())
                .append(getHomeTeamImage(), that.getHomeTeamImage())
                .append(getAwayTeamImage(), that.getAwayTeamImage())
                .append(getGameField(), that.getGameField())
                .append(getFormations(), that.getFormations())
                .isEquals();
    }

    /**
     * Combines the same twelve values in the same order as equals, keeping equal games at equal
     * hash codes; each null field just multiplies the running total by 37.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getDateTime())
                .append(getLocation())
                .append(getMatchType())
                .append(getHomeTeamScore())
                .append(getAwayTeamScore())
                .append(getHomeTeamName())
                .append(getAwayTeamName())
                .append(getHomeTeamImage())
                .append(getAwayTeamImage())
                .append(getGameField())
                .append(getFormations())
                .toHashCode();
    }
}
