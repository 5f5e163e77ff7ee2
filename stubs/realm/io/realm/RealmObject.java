/*
 * Stand-in for Realm's RealmObject: a small in-memory replacement, written for this app.
 * Models extend it. A managed object is the instance kept in the store (see Store); any other
 * instance is unmanaged.
 */
package io.realm;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public abstract class RealmObject {

    /** The store holding this instance, or null when unmanaged. */
    transient Store store;
    /** Set once the stored object is deleted (or, for a findFirstAsync placeholder, from the start). */
    transient boolean deleted;
    /** For the placeholder returned by findFirstAsync when nothing matched: the query to re-run. */
    transient RealmQuery<?> query;

    public boolean isManaged() {
        return store != null;
    }

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public boolean isValid() {
        return store == null || !deleted;
    }

    /** Queries run at once, so objects are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.delete(this);
    }

    /**
     * Emits the object at subscription and again after every commit that changes objects of its
     * class (or of classes it links to). The placeholder from findFirstAsync emits the first match
     * of its query once there is one, and itself (not valid) until then.
     */
    public final <E extends RealmObject> Observable<E> asObservable() {
        if (store == null) {
            return Observable.just((E) this);
        }
        return Observable.create(subscriber -> {
            Runnable emit = () -> {
                if (!subscriber.isUnsubscribed()) subscriber.onNext((E) current());
            };
            Store.Listener listener = store.listen(getClass(), emit);
            subscriber.add(Subscriptions.create(() -> store.unlisten(listener)));
            emit.run();
        });
    }

    private RealmObject current() {
        if (query != null) {
            RealmObject found = query.findFirst();
            if (found != null) return found;
        }
        return this;
    }
}
