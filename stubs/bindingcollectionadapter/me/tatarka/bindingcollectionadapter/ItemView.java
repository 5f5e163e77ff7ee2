// Stand-in for binding-collection-adapter's ItemView (version 1 API), written for this app: the
// binding variable and layout chosen for one item.
package me.tatarka.bindingcollectionadapter;

import android.support.annotation.LayoutRes;

public final class ItemView {

    private int bindingVariable;
    @LayoutRes
    private int layoutRes;

    /**
     * Sets the id of the variable the item is bound to and the layout the item is shown with.
     */
    public ItemView set(int bindingVariable, @LayoutRes int layoutRes) {
        this.bindingVariable = bindingVariable;
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    @LayoutRes
    public int layoutRes() {
        return layoutRes;
    }
}
