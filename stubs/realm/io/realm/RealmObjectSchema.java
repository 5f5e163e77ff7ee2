/*
 * Stand-in for Realm's RealmObjectSchema: a small in-memory replacement, written for this app.
 * Records the fields of one class as migrations add and remove them: name, type and attributes.
 */
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> types = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> attributes = new LinkedHashMap<>();
    private final Map<String, RealmObjectSchema> links = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Primitive fields are always required, as in Realm. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... fieldAttributes) {
        checkNew(fieldName);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(fieldAttributes));
        if (fieldType.isPrimitive()) set.add(FieldAttribute.REQUIRED);
        types.put(fieldName, fieldType);
        attributes.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        types.put(fieldName, RealmObject.class);
        attributes.put(fieldName, EnumSet.noneOf(FieldAttribute.class));
        links.put(fieldName, objectSchema);
        return this;
    }

    /** Removes the field if it is recorded. */
    public RealmObjectSchema removeField(String fieldName) {
        types.remove(fieldName);
        attributes.remove(fieldName);
        links.remove(fieldName);
        return this;
    }

    public boolean hasField(String fieldName) {
        return types.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return types.keySet();
    }

    /** The type given to addField; RealmObject.class for a link added by addRealmObjectField. */
    public Class<?> getFieldType(String fieldName) {
        return types.get(fieldName);
    }

    /** The schema of the class a link field points to, or null. */
    public RealmObjectSchema getLinkedSchema(String fieldName) {
        return links.get(fieldName);
    }

    public boolean isRequired(String fieldName) {
        return attributes.containsKey(fieldName) && attributes.get(fieldName).contains(FieldAttribute.REQUIRED);
    }

    public boolean isPrimaryKey(String fieldName) {
        return attributes.containsKey(fieldName) && attributes.get(fieldName).contains(FieldAttribute.PRIMARY_KEY);
    }

    private void checkNew(String fieldName) {
        if (types.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }
}
