/*
 * Declares realmGet$ and realmSet$ pairs for an attendance record linking an id, a Member and a
 * status string.
 */
package io.realm;

import com.evlalin.generic.model.viewtype.Member;

public interface AttendanceRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Member realmGet$user();
    public void realmSet$user(Member value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
