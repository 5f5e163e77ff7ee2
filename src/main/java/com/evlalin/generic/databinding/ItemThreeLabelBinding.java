/*
 * Binds an ItemViewModel to a row with a LinearLayout root and three TextViews. The label1, label2
 * and label3 observables fill the three text views, the bindings map goes to all three, and the
 * onClickListener observable drives the root's selectable background; a tap on the root goes to
 * the item's onItemClickListener. All pending work is one bit mask, mDirtyFlags: 0x1 to 0x10 stand
 * for label2, label3, label1, bindings and onClickListener, 0x20 for a new item and 0x40 for a
 * full refresh. Setters and observable callbacks set bits under a lock, and executeBindings takes
 * and clears the mask, then updates only the views whose bits are set.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;

public class ItemThreeLabelBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40
     * before any rebind runs.
     */
    private long mDirtyFlags = -1L;
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    /**
     * Carries source id 1 and routes root clicks into _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mItemClickCallback;

    public ItemThreeLabelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 5 matches the five observable slots, 0 to 4, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later bind() on this same view fails its tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_label1));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_label2));
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(mboundView3.getResources().getString(R.string.tag_label3));
        setRootTag(root);
        // listeners
        mItemClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last, so every view field and the callback exist before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 alone passes every mask test in
                // executeBindings (0x61, 0x62, 0x64, 0x68 and 0x70 all contain it).
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 (item) belongs to this layout; any other id returns false so the caller knows
        // it was not taken. A value of the wrong type throws ClassCastException in the cast.
        switch(variableId) {
            // item
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 makes the next pass re-read and re-register all five observables of the new
            // item, including when it is null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 label2, 1
        // label3, 2 label1, 3 bindings, 4 onClickListener. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemLabel3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 4 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel2(android.databinding.ObservableField<java.lang.String> ItemLabel2, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other property id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemLabel3(android.databinding.ObservableField<java.lang.String> ItemLabel3, int fieldId) {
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
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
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
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel2Get = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabel3Get = null;
        java.lang.String itemLabel1Get = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        android.databinding.ObservableField<java.lang.String> itemLabel3 = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;

        // Skips all reads when none of the seven bits is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is label2 (0x1), new item (0x20) or full refresh (0x40). After label2.set()
            // only 0x1 is pending, so only this block and mboundView2's text run; after setItem,
            // 0x20 runs all five blocks.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.label2
                        itemLabel2 = item.label2;
                    }
                    // Runs even when the observable is null, so a null item drops the listener on
                    // the old observable and the view gets null text.
                    updateRegistration(0, itemLabel2);


                    if (itemLabel2 != null) {
                        // read item.label2.get()
                        itemLabel2Get = itemLabel2.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (item != null) {
                        // read item.label3
                        itemLabel3 = item.label3;
                    }
                    updateRegistration(1, itemLabel3);


                    if (itemLabel3 != null) {
                        // read item.label3.get()
                        itemLabel3Get = itemLabel3.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    updateRegistration(2, itemLabel1);


                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // The map is only registered here; it is handed whole to StaticViewBinder
                    // below without reading entries.
                    updateRegistration(3, itemBindings);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    }
                    updateRegistration(4, itemOnClickListener);


                    if (itemOnClickListener != null) {
                        // read item.onClickListener.get()
                        itemOnClickListenerGet = itemOnClickListener.get();
                    }
            }
        }
        // Set only on a full refresh; the callback reads mItem when clicked, so a new item needs
        // no new listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mItemClickCallback);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Receives null when the item or its onClickListener value is null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabel1Get);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // One map change refreshes all three labels.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView3, itemBindings);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel2Get);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemLabel3Get);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;



        // With no item bound the click does nothing; sourceId is not checked because there is only
        // one callback.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Passes the tapped view and the item itself.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemThreeLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads fill in the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemThreeLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_three_label, root, attachToRoot, bindingComponent);
    }
    public static ItemThreeLabelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemThreeLabelBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from a parent are not applied;
        // bind() then does the tag check.
        return bind(inflater.inflate(R.layout.item_three_label, null, false), bindingComponent);
    }
    public static ItemThreeLabelBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemThreeLabelBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry its layout tag; a view from another layout, or one already
        // bound (its tag is nulled in the constructor), throws.
        if (!"layout/item_three_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemThreeLabelBinding(bindingComponent, view);
    }
}
