/*
 * Stand-in for Realm's storage engine: a small in-memory replacement, written for this app.
 * One Store holds every object written through the Realm handles of one app start. Objects are
 * kept per class, keyed by their @PrimaryKey value; a managed object is the stored instance
 * itself, so its Java fields and getters always show the stored values.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class Store {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** Held for a whole write transaction and briefly by every read, so readers never see half a write. */
    final ReentrantLock lock = new ReentrantLock();
    final RealmSchema schema = new RealmSchema();
    /** Schema version the stored data has; -1 until the first handle is opened. */
    long schemaVersion = -1;
    /** Counts committed transactions; results re-run their query when it has moved on. */
    volatile long commits;

    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    // State of the open write transaction
    private Thread writer;
    private final Set<Class<?>> touched = new HashSet<>();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> backup;

    // ---- schema version and migration

    void open(RealmConfiguration configuration) {
        lock.lock();
        try {
            if (schemaVersion < 0) {
                schemaVersion = configuration.schemaVersion;
            } else if (configuration.schemaVersion < schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + schemaVersion);
            } else if (configuration.schemaVersion > schemaVersion) {
                if (configuration.migration == null) {
                    throw new IllegalStateException("Migration is required from schema version " + schemaVersion
                            + " to " + configuration.schemaVersion + " but no RealmMigration is configured");
                }
                configuration.migration.migrate(new DynamicRealm(this), schemaVersion, configuration.schemaVersion);
                schemaVersion = configuration.schemaVersion;
            }
        } finally {
            lock.unlock();
        }
    }

    // ---- transactions

    void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction; nested transactions are not allowed");
        }
        lock.lock();
        writer = Thread.currentThread();
        touched.clear();
        backup = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
            backup.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
        }
    }

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void commit() {
        checkInTransaction();
        Set<Class<?>> changed = new HashSet<>(touched);
        commits++;
        endTransaction();
        notifyListeners(changed);
    }

    /**
     * Puts the stored object sets back as they were at begin(); field values changed in place and
     * links removed by deletes are not restored.
     */
    void cancel() {
        checkInTransaction();
        Map<Class<?>, LinkedHashMap<Object, RealmObject>> before = backup;
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            for (RealmObject object : table.values()) object.deleted = true;
        }
        for (LinkedHashMap<Object, RealmObject> table : before.values()) {
            for (RealmObject object : table.values()) object.deleted = false;
        }
        tables = before;
        endTransaction();
    }

    private void endTransaction() {
        writer = null;
        backup = null;
        touched.clear();
        lock.unlock();
    }

    // ---- reading

    /** The stored objects of a class, in insertion order. */
    List<RealmObject> rows(Class<?> clazz) {
        lock.lock();
        try {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
        } finally {
            lock.unlock();
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    // ---- writing

    /**
     * Stores a copy of the object, or updates the stored object with the same primary key in
     * place. Linked objects are stored the same way (those without a primary key as new objects),
     * lists are refilled with the stored elements. Returns the stored object.
     */
    RealmObject upsert(RealmObject source, IdentityHashMap<RealmObject, RealmObject> done) {
        checkInTransaction();
        if (source.store == this && !source.deleted) return source;
        RealmObject target = done.get(source);
        if (target != null) return target;

        Class<?> clazz = source.getClass();
        Field primaryKey = primaryKey(clazz);
        LinkedHashMap<Object, RealmObject> table = table(clazz);
        Object key = primaryKey != null ? read(source, primaryKey) : new Object();
        target = primaryKey != null ? table.get(key) : null;
        if (target == null) {
            target = (RealmObject) newInstance(clazz);
            target.store = this;
            table.put(key, target);
        }
        done.put(source, target);
        touched.add(clazz);

        for (Field field : fields(clazz)) {
            Object value = read(source, field);
            if (value instanceof RealmObject) {
                value = upsert((RealmObject) value, done);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> elements = value == null ? new ArrayList<>() : new ArrayList<Object>((List<?>) value);
                Object current = read(target, field);
                RealmList<Object> list = current instanceof RealmList ? (RealmList<Object>) current : new RealmList<>();
                list.owner = null;
                list.clear();
                for (Object element : elements) {
                    list.add(element instanceof RealmObject ? upsert((RealmObject) element, done) : element);
                }
                list.owner = target;
                value = list;
            } else {
                value = copyValue(value);
            }
            write(target, field, value);
        }
        return target;
    }

    /** Deletes a stored object and removes it from every link and list that points at it. */
    void delete(RealmObject object) {
        checkInTransaction();
        Class<?> clazz = object.getClass();
        LinkedHashMap<Object, RealmObject> table = table(clazz);
        Iterator<RealmObject> rows = table.values().iterator();
        while (rows.hasNext()) {
            if (rows.next() == object) rows.remove();
        }
        object.deleted = true;
        touched.add(clazz);

        for (LinkedHashMap<Object, RealmObject> other : tables.values()) {
            for (RealmObject row : other.values()) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(row, field);
                    if (value == object) {
                        write(row, field, null);
                        touched.add(row.getClass());
                    } else if (value instanceof RealmList) {
                        Iterator<?> elements = ((RealmList<?>) value).iterator();
                        while (elements.hasNext()) {
                            if (elements.next() == object) {
                                elements.remove();
                                touched.add(row.getClass());
                            }
                        }
                    }
                }
            }
        }
    }

    void deleteAll(Class<?> clazz) {
        checkInTransaction();
        for (RealmObject object : new ArrayList<>(table(clazz).values())) {
            delete(object);
        }
        touched.add(clazz);
    }

    /** A managed list had an element added: the element is stored and the owner counts as changed. */
    RealmObject addToList(RealmObject owner, RealmObject element) {
        checkInTransaction();
        touched.add(owner.getClass());
        return upsert(element, new IdentityHashMap<>());
    }

    /** An unmanaged deep copy of a stored object. */
    RealmObject detach(RealmObject source, IdentityHashMap<RealmObject, RealmObject> done) {
        RealmObject copy = done.get(source);
        if (copy != null) return copy;
        copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : fields(source.getClass())) {
            Object value = read(source, field);
            if (value instanceof RealmObject) {
                value = detach((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? detach((RealmObject) element, done) : element);
                }
                value = list;
            } else {
                value = copyValue(value);
            }
            write(copy, field, value);
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        return value;
    }

    // ---- change notifications

    /**
     * Calls the action after every commit that changed objects of the class or of a class it links
     * to. The action runs on the thread that registered it when that thread has a Looper (posted
     * there when another thread commits), otherwise on the committing thread.
     */
    Listener listen(Class<?> clazz, Runnable action) {
        Listener listener = new Listener(linkedClasses(clazz, new HashSet<>()), action);
        listeners.add(listener);
        return listener;
    }

    void unlisten(Listener listener) {
        listener.active = false;
        listeners.remove(listener);
    }

    private void notifyListeners(Set<Class<?>> changed) {
        if (changed.isEmpty()) return;
        for (Listener listener : listeners) {
            boolean affected = false;
            for (Class<?> clazz : changed) affected |= listener.classes.contains(clazz);
            if (!affected) continue;
            if (listener.handler == null || listener.thread == Thread.currentThread()) {
                listener.run();
            } else {
                listener.handler.post(listener::run);
            }
        }
    }

    static final class Listener {
        final Set<Class<?>> classes;
        final Runnable action;
        final Thread thread = Thread.currentThread();
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        volatile boolean active = true;

        Listener(Set<Class<?>> classes, Runnable action) {
            this.classes = classes;
            this.action = action;
        }

        void run() {
            if (active) action.run();
        }
    }

    /** The class and every model class reachable through its links and lists. */
    private static Set<Class<?>> linkedClasses(Class<?> clazz, Set<Class<?>> found) {
        if (!found.add(clazz)) return found;
        for (Field field : fields(clazz)) {
            Type type = field.getGenericType();
            if (RealmObject.class.isAssignableFrom(field.getType())) {
                linkedClasses(field.getType(), found);
            } else if (type instanceof ParameterizedType && RealmList.class.isAssignableFrom(field.getType())) {
                Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (element instanceof Class && RealmObject.class.isAssignableFrom((Class<?>) element)) {
                    linkedClasses((Class<?>) element, found);
                }
            }
        }
        return found;
    }

    // ---- reflection on model classes

    /** The persisted fields of a model: all instance fields below RealmObject except transient and @Ignore ones. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    /** Reads a field by name, walking superclasses; a dotted name follows links ("user.id"). */
    static Object readPath(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) return null;
            object = read(object, field(object.getClass(), name));
        }
        return object;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name '" + name + "' for " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model needs a no-argument constructor: " + clazz.getName(), e);
        }
    }
}
