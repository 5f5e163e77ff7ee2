/*
 * Stand-in for Realm's RealmList: a small in-memory replacement, written for this app.
 * A to-many link of a model: a plain list. The list of a managed object holds stored objects;
 * adding to it (inside a write transaction) stores the added object.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    /** The managed object owning this list, or null for an unmanaged list. */
    transient RealmObject owner;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean add(E object) {
        if (owner != null && object instanceof RealmObject) {
            object = (E) owner.store.addToList(owner, (RealmObject) object);
        }
        return super.add(object);
    }
}
