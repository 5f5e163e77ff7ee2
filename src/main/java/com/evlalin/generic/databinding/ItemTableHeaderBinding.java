/*
 * Binds the item_table_header layout, whose root is a LinearLayout, to an optional ItemViewModel
 * without pushing any of its values into the view. Each instance is built through inflate or bind,
 * and both paths end in the constructor. The constructor maps the single root view, tags the root
 * with this binding and schedules a first rebind. setItem and setVariable only store the view
 * model, and executeBindings clears the dirty flags but writes nothing, so the stored item is
 * reachable only through getItem.
 */
package com.evlalin.generic.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemTableHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;

    public ItemTableHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves no observable slots, because this layout registers no fields.
        super(bindingComponent, root, 0);
        // Maps exactly one view, the root, into bindings[0].
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the mapped view carried; the root is tagged with this binding
        // instead by setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, replacing the all-ones start value, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3 and routes it to setItem; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mItem = Item;
    }
    @Nullable
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll takes, so the two
            // can't interleave; the copied value is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ItemTableHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTableHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_table_header and create the binding, attaching it to
        // root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.evlalin.generic.R.layout.item_table_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTableHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTableHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_table_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTableHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTableHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag isn't this layout's root marker, such as a view from another layout,
        // is rejected with a RuntimeException that shows the tag found.
        if (!"layout/item_table_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTableHeaderBinding(bindingComponent, view);
    }
}
