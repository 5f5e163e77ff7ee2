/*
 * Declares realmGet$ and realmSet$ pairs for a company record: id, logo image set, name, url,
 * sector, description, email, phone and a sort value.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.ImageSet;

public interface CompanyRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public ImageSet realmGet$logoImage();
    public void realmSet$logoImage(ImageSet value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$sector();
    public void realmSet$sector(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    /**
     * sort is a primitive long here, so it cannot be null, unlike the boxed Long sort in the image
     * set interface.
     */
    public long realmGet$sort();
    public void realmSet$sort(long value);
}
