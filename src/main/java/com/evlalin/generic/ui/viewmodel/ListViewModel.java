/*
 * Holds the item list, the item view selector and the adapter class name that a binding-collection
 * adapter reads. The constructors differ only in how the selector picks the binding variable and
 * layout: a given variable id and layout, a selector from the caller, or BR.item with a layout.
 * setAdapter swaps the adapter name, which starts as BaseBindingAdapter.
 */
package com.evlalin.generic.ui.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.LayoutRes;

import com.evlalin.generic.BR;
import com.evlalin.generic.ui.adapter.BaseBindingAdapter;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

public class ListViewModel<T> {

    public final ObservableArrayList<T> items = new ObservableArrayList<>();

    /**
     * Holds a fully qualified class name, as returned by getName.
     */
    public final ObservableField<String> adapterObservable = new ObservableField<>(BaseBindingAdapter.class.getName());

    public BaseItemViewSelector itemView;

    public ListViewModel(int binding, @LayoutRes int layout) {
        super();
        itemView = new BaseItemViewSelector() {
            @Override
            public void select(ItemView itemView, int position, Object item) {
                // Every item, whatever its position or type, gets the same variable and layout.
                itemView.set(binding, layout);
            }
        };
    }

    public ListViewModel(BaseItemViewSelector selector) {
        super();
        itemView = selector;
    }

    public ListViewModel(@LayoutRes int layout) {
        super();
        itemView = new BaseItemViewSelector() {
            @Override
            public void select(ItemView itemView, int position, Object item) {
                itemView.set(BR.item, layout); // default binding variable id
            }
        };
    }

    public void setAdapter(String className) {
        adapterObservable.set(className);
    }
}
