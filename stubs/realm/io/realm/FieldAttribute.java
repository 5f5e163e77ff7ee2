/*
 * Stand-in for Realm's FieldAttribute: a small in-memory replacement, written for this app.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
