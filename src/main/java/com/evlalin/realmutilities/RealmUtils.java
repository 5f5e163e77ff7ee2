package com.evlalin.realmutilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmUtils
{
    /**
     * Returns a new ArrayList in iteration order; a null input gives an empty list, never null.
     */
    public static <T extends RealmObject> List<T> toList(RealmResults<T> realmList)
    {
        List<T> javaList = new ArrayList<T>();
        if (realmList != null)
            for (T obj : realmList) javaList.add(obj);
        return javaList;
    }

    public static <T extends RealmObject> List<T> toList(RealmList<T> realmList)
    {
        List<T> javaList = new ArrayList<T>();
        if (realmList != null)
            for (T obj : realmList) javaList.add(obj);
        return javaList;
    }

    /**
     * @param keepItems    Items that should stay in itemsToClean
     * @param itemsToClean A Collection of items to clean
     * @param comparator   Comparator that returns 0 if the items are equal, 1 if item1 > item2, -1 if item1 < item2
     */
    @Deprecated
    public static <T extends RealmObject> void clear(List<T> keepItems, List<T> itemsToClean, Comparator<T> comparator) {
        // Deletes every item with no comparator match in keepItems; null lists throw here, unlike
        // the overload below. Must run inside a Realm write transaction.
        for (T itemToClean : itemsToClean) {
            boolean toRemove = true;
            for (T keepItem : keepItems) {
                if (comparator.compare(itemToClean, keepItem) == 0) {
                    // items are equal, do not remove
                    toRemove = false;
                    break;
                }
            }
            if (toRemove) {
                itemToClean.deleteFromRealm();
            }
        }
    }

    /**
     * @param keepItems    Items that should stay in itemsToClean
     * @param itemsToClean A Collection of items to clean
     * @param validator    Decides whether an item matches a kept item and is notified of removed items
     */
    public static <T extends RealmObject> void clear(List<T> keepItems, List<T> itemsToClean, SimpleComparator<T> validator) {
        // Null for either list deletes nothing; an empty keepItems deletes every item in
        // itemsToClean.
        if (keepItems == null || itemsToClean == null)
            return;
        for (T itemToClean : itemsToClean) {
            boolean toRemove = true;
            for (T keepItem : keepItems) {
                if (validator.keep(itemToClean, keepItem)) {
                    // item should be kept, do not remove
                    toRemove = false;
                    break;
                }
            }
            if (toRemove) {
                // Notified before the delete so the object can still be read inside removed().
                validator.removed(itemToClean);
                itemToClean.deleteFromRealm();
            }
        }
    }

    /**
     * Only keep() is required; removed() is an optional no-op hook.
     */
    public static abstract class SimpleComparator<T> {
        public abstract boolean keep(T itemToClean, T keepItem);

        public void removed(T removed) {
        }
    }
}
