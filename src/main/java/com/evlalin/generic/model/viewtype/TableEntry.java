/*
 * Stores one team's row of the league table as a Realm row keyed by id. It holds the position,
 * played, won, tied and lost counts, points, goals for and against, goal difference, team name and
 * team image. Every number is kept as an int exactly as set. Nothing here works out points,
 * difference or position from the other counts. The realmGet$ and realmSet$ accessors required by
 * TableEntryRealmProxyInterface touch the same fields as the plain getters and setters. equals and
 * hashCode cover all twelve fields.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.TableEntryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * One team's row of the league table. goalDifference is stored as the server sends it.
 */
public class TableEntry extends RealmObject implements IdHolder, TableEntryRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;

    /**
     * Stored as set. No code here sorts table entries or checks positions for gaps or duplicates.
     */
    @Expose
    private int position;

    /**
     * No relation between played and won + tied + lost is enforced. Each count is an independent
     * int.
     */
    @Expose
    private int played;

    @Expose
    private int won;

    @Expose
    private int tied;

    @Expose
    private int lost;

    @Expose
    private int points;

    @Expose
    private int goalsFor;

    @Expose
    private int goalsAgainst;

    /**
     * Nothing here checks it against goalsFor − goalsAgainst. An entry with 30 for, 12 against and
     * a difference of 5 is kept as it is.
     */
    @Expose
    private int goalDifference;

    @Expose
    private String teamName;

    /**
     * A nested Realm object, compared below through ImageSet.equals.
     */
    @Expose
    private ImageSet teamImage;

    /**
     * Fields start at 0 or null. A new entry has position 0 until a value is set.
     */
    public TableEntry() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public int getTied() {
        return tied;
    }

    public void setTied(int tied) {
        this.tied = tied;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public void setGoalsFor(int goalsFor) {
        this.goalsFor = goalsFor;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public void setGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public int getGoalDifference() {
        return goalDifference;
    }

    public void setGoalDifference(int goalDifference) {
        this.goalDifference = goalDifference;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public ImageSet getTeamImage() {
        return teamImage;
    }

    public void setTeamImage(ImageSet teamImage) {
        this.teamImage = teamImage;
    }

    /**
     * The proxy-interface accessors start here. Each one returns or assigns its field directly, so
     * a value written through one route reads back the same through the other.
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
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(int value) {
        // Assigns the raw int. Any range or uniqueness rule for positions would have to be applied
        // by the caller.
        position = value;
    }

    @Override
    public int realmGet$played() {
        return played;
    }

    @Override
    public void realmSet$played(int value) {
        played = value;
    }

    @Override
    public int realmGet$won() {
        return won;
    }

    @Override
    public void realmSet$won(int value) {
        won = value;
    }

    @Override
    public int realmGet$tied() {
        return tied;
    }

    @Override
    public void realmSet$tied(int value) {
        tied = value;
    }

    @Override
    public int realmGet$lost() {
        return lost;
    }

    @Override
    public void realmSet$lost(int value) {
        lost = value;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public void realmSet$points(int value) {
        points = value;
    }

    @Override
    public int realmGet$goalsFor() {
        return goalsFor;
    }

    @Override
    public void realmSet$goalsFor(int value) {
        goalsFor = value;
    }

    @Override
    public int realmGet$goalsAgainst() {
        return goalsAgainst;
    }

    @Override
    public void realmSet$goalsAgainst(int value) {
        goalsAgainst = value;
    }

    @Override
    public int realmGet$goalDifference() {
        return goalDifference;
    }

    @Override
    public void realmSet$goalDifference(int value) {
        // Like setGoalDifference, it stores the value without deriving it.
        goalDifference = value;
    }

    @Override
    public String realmGet$teamName() {
        return teamName;
    }

    @Override
    public void realmSet$teamName(String value) {
        teamName = value;
    }

    @Override
    public ImageSet realmGet$teamImage() {
        return teamImage;
    }

    @Override
    public void realmSet$teamImage(ImageSet value) {
        teamImage = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal when all twelve fields match.
        if (!(o instanceof TableEntry)) return false;
        TableEntry that = (TableEntry) o;
        // All twelve fields take part, so a change in any single count makes two otherwise
        // identical rows unequal. This includes a goal difference that disagrees with the goal
        // totals.
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getPosition(), that.getPosition())
                .append(getPlayed(), that.getPlayed())
                .append(getWon(), that.getWon())
                .append(getTied(), that.getTied())
                .append(getLost(), that.getLost())
                .append(getPoints(), that.getPoints())
                .append(getGoalsFor(), that.getGoalsFor())
                .append(getGoalsAgainst(), that.getGoalsAgainst())
                .append(getGoalDifference(), that.getGoalDifference())
                .append(getTeamName(), that.getTeamName())
                .append(getTeamImage(), that.getTeamImage())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Each value is folded in as total × 37 + value, so order matters. For example, won = 1
        // and lost = 0 hashes differently from won = 0 and lost = 1, because won is multiplied by
        // 37 three more times.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getPosition())
                .append(getPlayed())
                .append(getWon())
                .append(getTied())
                .append(getLost())
                .append(getPoints())
                .append(getGoalsFor())
                .append(getGoalsAgainst())
                .append(getGoalDifference())
                .append(getTeamName())
                .append(getTeamImage())
                .toHashCode();
    }
}
