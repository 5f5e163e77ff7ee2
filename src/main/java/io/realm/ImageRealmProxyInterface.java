/*
 * Declares accessor pairs for an image record's id and file string.
 */
package io.realm;

public interface ImageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$file();
    public void realmSet$file(String value);
}
