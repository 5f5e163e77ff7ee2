/*
 * Stand-in for Realm's Sort: a small in-memory replacement, written for this app.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
