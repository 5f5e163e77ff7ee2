/*
 * Declares accessor pairs for a game record: id, date and time, location, match type, each team's
 * name, image set and score, the game field, and a RealmList of formations. Each field has a
 * realmGet$ method that returns it and a realmSet$ method that replaces it.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.Formation;
import com.evlalin.generic.model.viewtype.GameField;
import com.evlalin.generic.model.viewtype.ImageSet;

import java.util.Date;

public interface GameRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Date realmGet$dateTime();
    public void realmSet$dateTime(Date value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$matchType();
    public void realmSet$matchType(String value);
    /**
     * Scores are boxed Long values, so unlike primitive fields they can hold null.
     */
    public Long realmGet$homeTeamScore();
    public void realmSet$homeTeamScore(Long value);
    public Long realmGet$awayTeamScore();
    public void realmSet$awayTeamScore(Long value);
    public String realmGet$homeTeamName();
    public void realmSet$homeTeamName(String value);
    public String realmGet$awayTeamName();
    public void realmSet$awayTeamName(String value);
    public ImageSet realmGet$homeTeamImage();
    public void realmSet$homeTeamImage(ImageSet value);
    public ImageSet realmGet$awayTeamImage();
    public void realmSet$awayTeamImage(ImageSet value);
    public GameField realmGet$gameField();
    public void realmSet$gameField(GameField value);
    public RealmList<Formation> realmGet$formations();
    public void realmSet$formations(RealmList<Formation> value);
}
