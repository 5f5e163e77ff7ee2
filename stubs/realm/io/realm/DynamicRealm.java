/*
 * Stand-in for Realm's DynamicRealm: a small in-memory replacement, written for this app.
 * What a migration gets: access to the schema record of the store.
 */
package io.realm;

public class DynamicRealm {

    private final Store store;

    DynamicRealm(Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
