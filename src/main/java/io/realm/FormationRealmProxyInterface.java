/*
 * Declares accessor pairs that place a Player at an x, y position under an id, with both
 * coordinates held as doubles.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.Player;

public interface FormationRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Player realmGet$player();
    public void realmSet$player(Player value);
    public double realmGet$x();
    public void realmSet$x(double value);
    public double realmGet$y();
    public void realmSet$y(double value);
}
