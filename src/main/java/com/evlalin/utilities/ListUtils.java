/*
 * Helpers over plain lists: flatten items and their descendants through a callback that yields
 * each item's children, take the first element, remove matching elements in place, and find the
 * first match.
 */
package com.evlalin.utilities;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utilities for modifying list values
 */
public class ListUtils {
    /**
     * Each item's children are appended as a group before any is descended into. For example, if A
     * has children B and C, and B has child D, the result is B, C, D. The children must not lead
     * back to an ancestor, or the recursion never ends.
     */
    private static <T> List<T> getSubItems(final List<T> items, List<T> subItemList, final ListTraverser<T> listTraverser) {
        // Adds the sub-items of each item, then recurses into those sub-items
        for (T item : items) {
            subItemList.addAll(listTraverser.getSubItems(item));
            getSubItems(listTraverser.getSubItems(item), subItemList, listTraverser);
        }
        return subItemList;
    }

    public static <T> List<T> recursivelyTraverseList(final List<T> items, final ListTraverser<T> listTraverser) {
        final List<T> newItems = new LinkedList<>();
        for (T item : items) {
            newItems.add(item);
            // Each top-level item is followed by all of its descendants before the next top-level
            // item.
            getSubItems(Collections.singletonList(item), newItems, listTraverser);
        }
        return newItems;
    }


    @Nullable
    public static <T> T getFirstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Removes through the iterator, so the caller's list itself is changed and returned and must
     * support remove.
     */
    public static <T> List<T> filter(final List<T> list, final ListFilter<T> filter) {
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (filter.remove(item)) {
                iterator.remove();
            }
        }
        return list;
    }

    @Nullable
    public static <T> T query(List<T> list, ListQuery<T> query) {
        for (T item : list) {
            if (query.isQueried(item)) return item;
        }
        return null;
    }

    public interface ListFilter<T> {
        boolean remove(T item);
    }

    public interface ListTraverser<T> {
        List<T> getSubItems(T item);
    }

    public interface ListQuery<T> {
        boolean isQueried(T item);
    }
}
