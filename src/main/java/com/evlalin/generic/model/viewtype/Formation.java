/*
 * Holds one player's position for a game's formation drawing as a Realm-persisted object that Gson
 * can also fill from server JSON. The plain getters and setters and the realmGet$/realmSet$ pairs
 * read and write the same four fields, and equality is by value across id, player and both
 * coordinates.
 */
package com.evlalin.generic.model.viewtype;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.FormationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A player's place on the pitch drawing: x and y are fractions of its width and height.
 */
public class Formation extends RealmObject implements IdHolder, FormationRealmProxyInterface {

    /**
     * Realm primary key: within one Realm no two Formation rows may share an id.
     */
    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private Player player;

    /**
     * Stored as given; nothing in this class keeps the value within 0 to 1.
     */
    @Expose
    private double x;

    @Expose
    private double y;

    public Formation() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * The realmGet$ and realmSet$ methods implement the io.realm proxy interface by reading and
     * writing the backing fields directly.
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
    public Player realmGet$player() {
        return player;
    }

    @Override
    public void realmSet$player(Player value) {
        player = value;
    }

    @Override
    public double realmGet$x() {
        return x;
    }

    @Override
    public void realmSet$x(double value) {
        x = value;
    }

    @Override
    public double realmGet$y() {
        return y;
    }

    @Override
    public void realmSet$y(double value) {
        y = value;
    }

    /**
     * Value equality: player is compared through Player.equals, and EqualsBuilder compares the
     * doubles by their bit patterns, so 0.0 and -0.0 differ while two NaN values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Formation)) return false;
        Formation that = (Formation) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getPlayer(), that.getPlayer())
                .append(getX(), that.getX())
                .append(getY(), that.getY())
                .isEquals();
    }

    /**
     * Hashes the same four values that equals compares, so equal formations hash alike; 17 is the
     * start value and 37 the odd multiplier.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getPlayer())
                .append(getX())
                .append(getY())
                .toHashCode();
    }
}
