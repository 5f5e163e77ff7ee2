/*
 * Stand-in for Realm's RealmQuery: a small in-memory replacement, written for this app.
 * Conditions compare a field's value (read by reflection; "link.field" follows links). or()
 * starts a new alternative, so a.b.or().c means (a and b) or c. Queries run when a result is
 * read, so the async variants are loaded at once.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Alternatives joined by or(); each one is a list of conditions that must all hold. */
    private final List<List<Condition>> alternatives = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery(RealmQuery<E> other) {
        this(other.realm, other.clazz);
        alternatives.clear();
        for (List<Condition> conditions : other.alternatives) alternatives.add(new ArrayList<>(conditions));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(new Condition(fieldName, value, true));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(new Condition(fieldName, value, false));
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, new RealmQuery<>(this), null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, new RealmQuery<>(this), fieldName, sortOrder);
    }

    public E findFirst() {
        List<E> found = evaluate(null, Sort.ASCENDING);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The first match, or when there is none a placeholder object that is loaded but not valid;
     * its asObservable() emits the first match once a later commit brings one.
     */
    public E findFirstAsync() {
        E found = findFirst();
        if (found != null) return found;
        E placeholder = Store.newInstance(clazz);
        placeholder.store = realm.storeOfHandle;
        placeholder.deleted = true;
        placeholder.query = new RealmQuery<>(this);
        return placeholder;
    }

    Class<E> getModelClass() {
        return clazz;
    }

    /** Runs the query over the stored objects; sorts by the field when one is given (nulls first ascending). */
    @SuppressWarnings("unchecked")
    List<E> evaluate(String sortField, Sort sortOrder) {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.storeOfHandle.rows(clazz)) {
            if (matches(object)) found.add((E) object);
        }
        if (sortField != null) {
            Comparator<E> comparator = (a, b) -> compare(Store.readPath(a, sortField), Store.readPath(b, sortField));
            Collections.sort(found, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        for (List<Condition> conditions : alternatives) {
            boolean all = true;
            for (Condition condition : conditions) {
                all &= condition.equal == Objects.equals(Store.readPath(object, condition.fieldName), condition.value);
            }
            if (all) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable<Object>) a).compareTo(b);
    }

    private RealmQuery<E> add(Condition condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private static final class Condition {
        final String fieldName;
        final Object value;
        final boolean equal;

        Condition(String fieldName, Object value, boolean equal) {
            this.fieldName = fieldName;
            this.value = value;
            this.equal = equal;
        }
    }
}
