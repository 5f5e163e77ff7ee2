/*
 * Declares realmGet$ and realmSet$ pairs for a playing field record holding an id, a name and an
 * image set.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.ImageSet;

public interface GameFieldRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public ImageSet realmGet$image();
    public void realmSet$image(ImageSet value);
}
