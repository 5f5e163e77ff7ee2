/*
 * Stand-in for Realm's RealmSchema: a small in-memory replacement, written for this app.
 * The store keeps no table definitions, so this is a record of the classes and fields that
 * migrations create, add and remove; a class's record is made the first time it is asked for.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public synchronized RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null) {
            schema = new RealmObjectSchema(className);
            classes.put(className, schema);
        }
        return schema;
    }

    public synchronized RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public synchronized boolean contains(String className) {
        return classes.containsKey(className);
    }
}
