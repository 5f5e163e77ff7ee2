/*
 * Declares realmGet$ and realmSet$ pairs for a league table row's team name, image, position, and
 * match and goal counts.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.ImageSet;

public interface TableEntryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
    public int realmGet$played();
    public void realmSet$played(int value);
    public int realmGet$won();
    public void realmSet$won(int value);
    public int realmGet$tied();
    public void realmSet$tied(int value);
    public int realmGet$lost();
    public void realmSet$lost(int value);
    public int realmGet$points();
    public void realmSet$points(int value);
    public int realmGet$goalsFor();
    public void realmSet$goalsFor(int value);
    public int realmGet$goalsAgainst();
    public void realmSet$goalsAgainst(int value);
    /**
     * Stored with its own setter, not computed: nothing here keeps it equal to goalsFor minus
     * goalsAgainst, so 30 for and 12 against yields 18 only if a caller sets 18.
     */
    public int realmGet$goalDifference();
    public void realmSet$goalDifference(int value);
    public String realmGet$teamName();
    public void realmSet$teamName(String value);
    public ImageSet realmGet$teamImage();
    public void realmSet$teamImage(ImageSet value);
}
