/*
 * Declares accessor pairs for an image set record: id, a nullable Long sort value and its original
 * Image.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.Image;

public interface ImageSetRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Long realmGet$sort();
    public void realmSet$sort(Long value);
    public Image realmGet$original();
    public void realmSet$original(Image value);
}
