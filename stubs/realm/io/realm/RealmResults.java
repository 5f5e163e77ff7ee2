/*
 * Stand-in for Realm's RealmResults: a small in-memory replacement, written for this app.
 * A live list of the stored objects matching a query: it runs the query again when read after
 * a commit, and stays as it was while a write transaction is open. Like Realm's, it is meant for
 * the thread that made it.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long evaluatedAt;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        long commits = realm.storeOfHandle.commits;
        if (rows == null || evaluatedAt != commits) {
            rows = query.evaluate(sortField, sortOrder);
            evaluatedAt = commits;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are now, so deleting while iterating is safe. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        return true;
    }

    /** False once the Realm these results came from is closed. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Deletes every object in the results; needs a write transaction unless there is nothing to delete. */
    public boolean deleteAllFromRealm() {
        List<E> current = rows();
        if (current.isEmpty()) return false;
        for (E object : current) {
            if (object.isValid()) realm.storeOfHandle.delete(object);
        }
        rows = new ArrayList<>();
        return true;
    }

    /**
     * Emits these results at subscription and again after every commit that changes objects of
     * the queried class (or of classes it links to), while the Realm is open.
     */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            Runnable emit = () -> {
                if (!subscriber.isUnsubscribed() && !realm.isClosed()) subscriber.onNext(this);
            };
            Store.Listener listener = realm.storeOfHandle.listen(query.getModelClass(), emit);
            subscriber.add(Subscriptions.create(() -> realm.storeOfHandle.unlisten(listener)));
            emit.run();
        });
    }
}
