package com.evlalin.generic.api.result;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamic result used as a generic wrapper for API responses (single or list)
 * @param <T>
 */
public class DynamicResult<T> {

    /**
     * The constructor always overwrites this default, so getItems returns exactly what was passed
     * in, including null.
     */
    @Expose
    private List<T> items = new ArrayList<>();

    /**
     * Holds a single-object response; the constructor takes it alongside items, so both or neither
     * may be set.
     */
    @Expose
    @Nullable
    private T item;

    /**
     * Constructor
     * @param items
     * @param item
     */
    public DynamicResult(List<T> items, @Nullable T item) {
        this.items = items;
        this.item = item;
    }

    /**
     * Get items
     *
     * @return items
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Get item
     *
     * @return item
     */
    @Nullable
    public T getItem() {
        return item;
    }
}
