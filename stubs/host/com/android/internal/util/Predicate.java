package com.android.internal.util;

/**
 * Stand-in for a hidden platform interface that Android 15 (Robolectric's host SDK here) no longer
 * has and that Fresco 1.5 still loads when it is initialised: a predicate on one value.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
