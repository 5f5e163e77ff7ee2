/*
 * Stand-in for Realm's RealmMigration: a small in-memory replacement, written for this app.
 * Called by Realm.getDefaultInstance() when the configured schema version is above the stored one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
