// Stand-in for binding-collection-adapter's ItemViewArg (version 1 API), written for this app: the
// selector an adapter asks for each item's binding variable and layout.
package me.tatarka.bindingcollectionadapter;

import android.support.annotation.LayoutRes;

public final class ItemViewArg<T> {

    private final ItemViewSelector<T> selector;
    private final ItemView itemView = new ItemView();

    private ItemViewArg(ItemViewSelector<T> selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        this.selector = selector;
    }

    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(selector);
    }

    /**
     * Lets the selector choose for the item at position; bindingVariable() and layoutRes() then
     * return its choice.
     */
    public void select(int position, T item) {
        selector.select(itemView, position, item);
    }

    public int bindingVariable() {
        return itemView.bindingVariable();
    }

    @LayoutRes
    public int layoutRes() {
        return itemView.layoutRes();
    }

    public int viewTypeCount() {
        return selector.viewTypeCount();
    }

    /**
     * Two args are equal when they wrap the same selector, so a rebind with the same view model
     * keeps its adapter.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ItemViewArg && ((ItemViewArg<?>) o).selector == selector;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(selector);
    }
}
