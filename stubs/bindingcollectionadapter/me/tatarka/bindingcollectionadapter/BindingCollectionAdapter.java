// Stand-in for binding-collection-adapter's BindingCollectionAdapter (version 1 API), written for
// this app: what the recycler view and view pager adapters share.
package me.tatarka.bindingcollectionadapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public interface BindingCollectionAdapter<T> {

    ItemViewArg<T> getItemViewArg();

    /**
     * Shows items; an ObservableList is followed until other items are set. Null shows nothing.
     */
    void setItems(List<T> items);

    T getAdapterItem(int position);

    /**
     * Inflates layoutRes through data binding.
     */
    ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutRes, ViewGroup viewGroup);

    /**
     * Sets item on the binding's variable and binds it at once.
     */
    void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item);
}
