package com.evlalin.generic.ui.adapter;

import android.support.annotation.NonNull;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * The app's default recycler view adapter (ListViewModel names it by class name). The public
 * (ItemViewArg) constructor is what the adapter factory calls.
 */
public class BaseBindingAdapter<T> extends BindingRecyclerViewAdapter<T> {

    public BaseBindingAdapter(@NonNull ItemViewArg<T> arg) {
        super(arg);
    }
}
