/*
 * Stand-in for Realm's Realm: a small in-memory replacement, written for this app.
 * A handle on the in-memory store (see Store). Everything runs on the calling thread: the async
 * variants run at once and their results are loaded when returned.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    private static Context initContext;
    private static volatile Store store;
    private static volatile RealmConfiguration defaultConfiguration;

    final Store storeOfHandle;
    private boolean closed;

    private Realm(Store store) {
        this.storeOfHandle = store;
    }

    /** Starts a fresh store for the app of this context (an app start under Robolectric gets its own). */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != initContext || store == null) {
            initContext = app;
            store = new Store();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /** Opens a handle; runs the configured migration when the schema version went up. */
    public static Realm getDefaultInstance() {
        Store current = store;
        if (current == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        current.open(defaultConfiguration);
        return new Realm(current);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The schema as recorded by migrations. */
    public RealmSchema getSchema() {
        return storeOfHandle.schema;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void beginTransaction() {
        checkOpen();
        storeOfHandle.begin();
    }

    /** Ends the write transaction; observers of the changed classes are told afterwards. */
    public void commitTransaction() {
        storeOfHandle.commit();
    }

    /** Runs the transaction between begin and commit; an exception cancels it and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (storeOfHandle.inTransaction()) storeOfHandle.cancel();
            throw e;
        }
    }

    /** Runs at once on the calling thread, like executeTransaction. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /**
     * Stores the object (a new one, or over the stored one with the same primary key) with its
     * linked objects and lists, and returns the stored object. Needs a write transaction.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (Store.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) storeOfHandle.upsert(object, new IdentityHashMap<>());
    }

    /** An unmanaged deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkValidManaged(object);
        storeOfHandle.lock.lock();
        try {
            return (E) storeOfHandle.detach(object, new IdentityHashMap<>());
        } finally {
            storeOfHandle.lock.unlock();
        }
    }

    /** Unmanaged deep copies of stored objects; objects linked from several of them are copied once. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        if (objects == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        List<E> copies = new ArrayList<>();
        IdentityHashMap<RealmObject, RealmObject> done = new IdentityHashMap<>();
        storeOfHandle.lock.lock();
        try {
            for (E object : objects) {
                checkValidManaged(object);
                copies.add((E) storeOfHandle.detach(object, done));
            }
        } finally {
            storeOfHandle.lock.unlock();
        }
        return copies;
    }

    /** Deletes every object of the class. Needs a write transaction. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        storeOfHandle.deleteAll(clazz);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkValidManaged(RealmObject object) {
        if (object == null || !object.isManaged() || !object.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
