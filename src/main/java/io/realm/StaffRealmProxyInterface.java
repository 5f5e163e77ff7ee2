/*
 * Declares realmGet$ and realmSet$ pairs for each field of a staff record, so each field is read
 * and written through these accessors.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.ImageSet;

import java.util.Date;

public interface StaffRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public Date realmGet$birthDate();
    public void realmSet$birthDate(Date value);
    public String realmGet$hobbies();
    public void realmSet$hobbies(String value);
    public ImageSet realmGet$profileImage();
    public void realmSet$profileImage(ImageSet value);
    /**
     * Primitive long, so unlike a boxed sort this value can never be null.
     */
    public long realmGet$sort();
    public void realmSet$sort(long value);
}
