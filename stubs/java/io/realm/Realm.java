// Stand-in for Realm Java's Realm: a working in-memory object store, written from this app's callers.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * One store per application context, shared by all threads. Each model class has a table holding
 * its stored instances in insertion order; a stored instance is the managed object itself, so
 * setters called on it change the store. The persisted fields of a class are its non-static,
 * non-transient fields up to RealmObject, and query strings name those Java fields.
 * <p>
 * Writes need a transaction begun on the calling thread. A transaction holds a write lock, so
 * another thread's beginTransaction waits until it ends. cancelTransaction ends the transaction
 * but does not undo the changes made in it.
 */
public class Realm implements Closeable {
    private static Context sAppContext;
    private static Realm sInstance;
    private static final Map<Class<?>, List<Field>> sPersistedFields = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> mTables = new HashMap<>();
    private final ReentrantLock mWriteLock = new ReentrantLock();

    private Realm() {
    }

    /**
     * Remembers the application context. A different application context than the last one means
     * a new app run, so the stored data of the previous one is dropped.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != sAppContext) {
            sAppContext = appContext;
            if (sInstance != null) {
                sInstance.dropAll();
                sInstance = null;
            }
        }
    }

    static synchronized boolean isInitialized() {
        return sAppContext != null;
    }

    /**
     * Returns the open store, creating it empty on the first call.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        if (sAppContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before opening a Realm");
        }
        if (sInstance == null) {
            sInstance = new Realm();
        }
        return sInstance;
    }

    /**
     * Empties the store. Every object it held becomes invalid.
     */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        if (sInstance != null) {
            sInstance.dropAll();
        }
        return true;
    }

    public void beginTransaction() {
        if (mWriteLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread.");
        }
        mWriteLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        mWriteLock.unlock();
    }

    /**
     * Ends the open transaction without undoing its changes. Throws IllegalStateException when no
     * transaction is open on this thread.
     */
    public void cancelTransaction() {
        checkInTransaction();
        mWriteLock.unlock();
    }

    /**
     * The store stays open: getInstance hands out the same instance on every call.
     */
    @Override
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores the object and returns the stored instance. When the class has a @PrimaryKey field and
     * a stored object has the same key, the fields of the given object are copied into that stored
     * object, which stays the managed one (references to it see the new values). Otherwise the
     * given object itself is stored. Linked objects and RealmList elements are stored the same way
     * in their own tables, and the links of the stored object point to the stored instances.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (mTables) {
            return (E) store(object, new IdentityHashMap<Object, Object>());
        }
    }

    /**
     * Returns detached deep copies: new instances with their fields, linked objects and RealmLists
     * copied, so changes to the copies never reach the store.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        Map<Object, Object> copied = new IdentityHashMap<>();
        synchronized (mTables) {
            for (E object : realmObjects) {
                copies.add((E) detach(object, copied));
            }
        }
        return copies;
    }

    /**
     * Empties the table of this class. Its objects become invalid.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (mTables) {
            List<RealmObject> table = mTables.get(clazz);
            if (table != null) {
                deleteObjects(new ArrayList<>(table));
            }
        }
    }

    void checkInTransaction() {
        if (!mWriteLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Copy of the table of this class, in insertion order.
     */
    List<RealmObject> snapshot(Class<?> clazz) {
        synchronized (mTables) {
            List<RealmObject> table = mTables.get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
        }
    }

    /**
     * Removes the given stored objects from their tables and marks them invalid. As in Realm,
     * links to a deleted object become null and it is removed from every stored RealmList.
     * Returns true when at least one object was deleted.
     */
    boolean deleteObjects(Collection<?> objects) {
        checkInTransaction();
        synchronized (mTables) {
            boolean deleted = false;
            for (Object object : objects) {
                RealmObject realmObject = (RealmObject) object;
                if (realmObject.mRealm != this || realmObject.mDeleted) {
                    continue;
                }
                List<RealmObject> table = mTables.get(realmObject.getClass());
                if (table != null) {
                    removeSame(table, realmObject);
                }
                realmObject.mDeleted = true;
                deleted = true;
            }
            if (deleted) {
                unlinkDeleted();
            }
            return deleted;
        }
    }

    /**
     * Persisted fields of the class: non-static, non-transient, non-synthetic fields of the class
     * and its superclasses below RealmObject, subclass fields first.
     */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = sPersistedFields.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            sPersistedFields.put(clazz, fields);
        }
        return fields;
    }

    /**
     * The persisted field with this Java name, or null.
     */
    static Field findField(Class<?> clazz, String name) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeField(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static RealmObject asRealmObject(Object object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Only subclasses of RealmObject can be stored: " + object.getClass().getName());
        }
        return (RealmObject) object;
    }

    private boolean isStored(RealmObject object) {
        return object.mRealm == this && !object.mDeleted;
    }

    /**
     * Stores object (see copyToRealmOrUpdate). done maps each object already handled in this call
     * to its stored instance, which also ends cycles between linked objects.
     */
    @SuppressWarnings("unchecked")
    private Object store(Object object, Map<Object, Object> done) {
        Object known = done.get(object);
        if (known != null) {
            return known;
        }
        RealmObject source = asRealmObject(object);
        List<RealmObject> table = mTables.get(source.getClass());
        if (table == null) {
            table = new ArrayList<>();
            mTables.put(source.getClass(), table);
        }

        RealmObject target = source;
        if (!isStored(source)) {
            Field primaryKey = primaryKeyField(source.getClass());
            if (primaryKey != null) {
                Object key = readField(primaryKey, source);
                for (RealmObject stored : table) {
                    Object storedKey = readField(primaryKey, stored);
                    if (key == null ? storedKey == null : key.equals(storedKey)) {
                        target = stored;
                        break;
                    }
                }
            }
        }
        done.put(source, target);

        for (Field field : persistedFields(source.getClass())) {
            Object value = readField(field, source);
            if (value instanceof RealmModel) {
                value = store(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                // The given object's own list is reused only when that object becomes the stored one.
                RealmList<Object> storedList = target == source ? list : new RealmList<>();
                for (int i = 0; i < list.size(); i++) {
                    Object element = list.get(i);
                    Object storedElement = element instanceof RealmModel ? store(element, done) : element;
                    if (storedList == list) {
                        list.set(i, storedElement);
                    } else {
                        storedList.add(storedElement);
                    }
                }
                value = storedList;
            }
            writeField(field, target, value);
        }

        if (target == source && !isStored(source)) {
            table.add(source);
            source.mRealm = this;
            source.mDeleted = false;
        }
        return target;
    }

    /**
     * Deep copy of a field value for copyFromRealm.
     */
    @SuppressWarnings("unchecked")
    private Object detach(Object value, Map<Object, Object> copied) {
        if (value instanceof RealmModel) {
            Object known = copied.get(value);
            if (known != null) {
                return known;
            }
            Object copy = newInstance(value.getClass());
            copied.put(value, copy);
            for (Field field : persistedFields(value.getClass())) {
                writeField(field, copy, detach(readField(field, value), copied));
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<Object>) value) {
                copy.add(detach(element, copied));
            }
            return copy;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A no-argument constructor is needed to copy " + clazz.getName(), e);
        }
    }

    /**
     * Clears the links and RealmList entries of stored objects that point to deleted objects.
     */
    @SuppressWarnings("unchecked")
    private void unlinkDeleted() {
        for (List<RealmObject> table : mTables.values()) {
            for (RealmObject stored : table) {
                for (Field field : persistedFields(stored.getClass())) {
                    Class<?> type = field.getType();
                    if (type.isPrimitive() || type == String.class || type == Date.class
                            || type == Boolean.class || Number.class.isAssignableFrom(type)) {
                        continue;
                    }
                    Object value = readField(field, stored);
                    if (value instanceof RealmObject && ((RealmObject) value).mDeleted) {
                        writeField(field, stored, null);
                    } else if (value instanceof RealmList) {
                        Iterator<Object> iterator = ((RealmList<Object>) value).iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (element instanceof RealmObject && ((RealmObject) element).mDeleted) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the entry that is this very instance (models may override equals).
     */
    private static void removeSame(List<RealmObject> table, RealmObject object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return;
            }
        }
    }

    /**
     * Drops all data: every stored object becomes invalid.
     */
    private void dropAll() {
        synchronized (mTables) {
            for (List<RealmObject> table : mTables.values()) {
                for (RealmObject stored : table) {
                    stored.mDeleted = true;
                }
            }
            mTables.clear();
        }
    }
}
