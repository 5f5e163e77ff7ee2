/*
 * Declares realmGet$ and realmSet$ pairs for a video's name, type, YouTube id, thumbnail URL and
 * sort order.
 */
package io.realm;

public interface VideoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$youtubeId();
    public void realmSet$youtubeId(String value);
    public String realmGet$thumbnailUrl();
    public void realmSet$thumbnailUrl(String value);
    /**
     * Boxed Long, so sort may be null; unboxing it to long then throws NullPointerException.
     */
    public Long realmGet$sort();
    public void realmSet$sort(Long value);
}
