/*
 * Binds an item view model to a row with just a text label, inside a LinearLayout root that
 * forwards clicks to the item. setItem stores the model and marks it dirty. Changes to its label1,
 * bindings and onClickListener fields set bits in mDirtyFlags through onFieldChange.
 * executeBindings takes and clears those bits, re-reads the affected fields and updates the label
 * and root views. Clicks go through _internalCallbackOnClick to the item current at click time.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;

import com.evlalin.generic.R;

public class ItemLeftLabelBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its tag comes from a string resource, so code holding only the view can find the label by
     * tag.
     */
    private final android.widget.TextView mboundView1;
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Pending work: bit 0 label1, bit 1 bindings, bit 2 onClickListener, bit 3 (0x8) a new item,
     * bit 4 (0x10) a full invalidate; guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemLeftLabelBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // Three observable local fields, matching slots 0-2 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Two tagged views, the root at index 0 and the label at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_label1));
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 alone is enough, because every read mask in executeBindings includes 0x10;
                // it also triggers the one-time attaching of the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is the only one accepted; other ids return false.
            case 3: {
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 3 is in the masks 0x19, 0x1a and 0x1c, so every field is read again from the new
            // item, but the click listener is not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0-2 match the updateRegistration calls in executeBindings: label1, bindings and
        // onClickListener in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 2 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value notification an ObservableField sends from set,
            // counts as a change; other ids return false, so no rebind is asked for.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made during this pass sets new bits and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel1Get = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is label1 (0x1), new item (0x8) or full invalidate (0x10). For example,
                // after label1.set("Hi") the flags are 0x1, so only this read and the setText call
                // below run.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    // Passing null when there is no item or field unregisters the old observable,
                    // so changes in an old item no longer reach this binding.
                    updateRegistration(0, itemLabel1);

                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(1, itemBindings);
                }
                // 0x1c is onClickListener (0x4), new item (0x8) or full invalidate (0x10).
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (item != null) {
                            // read item.onClickListener
                            itemOnClickListener = item.onClickListener;
                        }
                        updateRegistration(2, itemOnClickListener);

                        if (itemOnClickListener != null) {
                            // read item.onClickListener.get()
                            itemOnClickListenerGet = itemOnClickListener.get();
                        }
                }
        }
        // The listener is attached only on a full invalidate; it looks up mItem when clicked, so
        // later items need no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Gets null when the item or its onClickListener field is null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabel1Get);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The whole bindings map is passed to the label view, and a change anywhere in the map
            // rebinds it.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemLeftLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeftLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemLeftLabelBinding>inflate(inflater, com.evlalin.generic.R.layout.item_left_label, root, attachToRoot, bindingComponent);
    }
    public static ItemLeftLabelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeftLabelBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, which checks
        // the root tag.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_left_label, null, false), bindingComponent);
    }
    public static ItemLeftLabelBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeftLabelBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException before the
        // constructor casts its views.
        if (!"layout/item_left_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeftLabelBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.label1
        flag 1 (0x2L): item.bindings
        flag 2 (0x4L): item.onClickListener
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
