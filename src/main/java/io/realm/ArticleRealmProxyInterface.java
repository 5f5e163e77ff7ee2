/*
 * Declares accessor pairs for an article record: id, title, article text, publication date, and
 * RealmList collections of image sets and videos. Each field has a realmGet$ method that returns
 * it and a realmSet$ method that replaces it.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Video;

import java.util.Date;

public interface ArticleRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$article();
    public void realmSet$article(String value);
    public Date realmGet$publicationDate();
    public void realmSet$publicationDate(Date value);
    public RealmList<ImageSet> realmGet$imageSets();
    public void realmSet$imageSets(RealmList<ImageSet> value);
    public RealmList<Video> realmGet$videos();
    public void realmSet$videos(RealmList<Video> value);
}
