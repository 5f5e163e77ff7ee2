/*
 * Binds the item_text_field_edit layout, a LinearLayout root holding a description TextView and an
 * EditText, to an ItemViewModel and keeps the views in step with its observable fields. setItem,
 * or a change in one of four registered observables, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and refreshes only the
 * views whose bits are set. While reading, it re-registers each observable through
 * updateRegistration, so changes to the current item's fields come back through onFieldChange.
 * Clicks on the root go through mCallback34 to _internalCallbackOnClick, which forwards them to
 * the item held at that moment.
 */
package com.evlalin.generic.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evlalin.generic.R;

public class ItemTextFieldEditBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.EditText label2;
    /**
     * The root view receives both the click listener and the selectable background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows item.labelDescription; the constructor tags it with the tag_description string.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemTextFieldEditBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four observable slots, matching the local ids 0 to 3 that updateRegistration
        // uses and onFieldChange switches on.
        super(bindingComponent, root, 4);
        // Maps three views: bindings[0] is the root, [1] the description TextView and [2] the
        // EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.label2 = (android.widget.EditText) bindings[2];
        // Replaces the EditText's tag with the tag_textfield1 string resource; the TextView gets
        // tag_description the same way below.
        this.label2.setTag(this.label2.getResources().getString(R.string.tag_textfield1));
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(this.mboundView1.getResources().getString(R.string.tag_description));
        setRootTag(root);
        // listeners
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20, which no setter or observable sets. That bit alone attaches
                // mCallback34, and because it falls inside every refresh mask (0x31, 0x32, 0x34,
                // 0x38), the next executeBindings also refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is after invalidateAll, setItem or a field change and
        // before executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 3 is accepted and goes to setItem; a value that isn't an
            // ItemViewModel makes the cast throw ClassCastException.
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 is part of every refresh mask, so a new item, or null, re-reads and
            // re-registers all four fields. With null, every field read is skipped and the views
            // get null text and a null bindings map.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 labelDescription, 1 bindings, 2
        // onClickListener, 3 textField1. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 2 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
            case 3 :
                return onChangeItemTextField1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabelDescription(android.databinding.ObservableField<java.lang.String> ItemLabelDescription, int fieldId) {
        // Each onChange helper reacts only to fieldId 0: it ORs its own bit (0x1, 0x2, 0x4 or 0x8)
        // and returns true so a rebind follows. Any other fieldId returns false and sets nothing.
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
    private boolean onChangeItemTextField1(android.databinding.ObservableField<java.lang.String> ItemTextField1, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change arriving while views are updated sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabelDescriptionGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabelDescription = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        java.lang.String itemTextField1Get = null;
        android.databinding.ObservableField<java.lang.String> itemTextField1 = null;

        // 0x3f covers all six bits; when none is set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 combines a labelDescription change (0x1), a new item (0x10) and
            // invalidateAll (0x20). For example, after only textField1 changes the flags are 0x8,
            // so 0x8 & 0x31 = 0 and this block is skipped while the 0x38 block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.labelDescription
                        itemLabelDescription = item.labelDescription;
                    }
                    // Runs even when the field is null, which moves slot 0 off the previous item's
                    // observable so that observable no longer triggers rebinds.
                    updateRegistration(0, itemLabelDescription);


                    if (itemLabelDescription != null) {
                        // read item.labelDescription.get()
                        itemLabelDescriptionGet = itemLabelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // The map is only registered and passed whole to StaticViewBinder.binding; its
                    // entries aren't read here.
                    updateRegistration(1, itemBindings);
            }
            if ((dirtyFlags & 0x34L) != 0) {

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
            if ((dirtyFlags & 0x38L) != 0) {

                    if (item != null) {
                        // read item.textField1
                        itemTextField1 = item.textField1;
                    }
                    updateRegistration(3, itemTextField1);


                    if (itemTextField1 != null) {
                        // read item.textField1.get()
                        itemTextField1Get = itemTextField1.get();
                    }
            }
        }
        // View writes use the same masks as the reads, so a view is written only in a pass that
        // just read its value; a local that wasn't read stays null and isn't written.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, itemTextField1Get);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The same bindings map is applied to both the EditText and the description TextView.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label2, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
        }
        // Only invalidateAll sets 0x20, so the listener is attached on a full refresh and item
        // changes leave it alone; the callback looks up the item when a click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Hands the listener value, possibly null, to StaticViewBinder.selectableBackground
            // for the root.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabelDescriptionGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mItem at click time, so a click after setItem(null) does nothing and a click after
        // a new setItem goes to the new item.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

                // Passes the clicked view and the item itself to the item's onItemClickListener.
                item.onItemClickListener(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.labelDescription
        flag 1 (0x2L): item.bindings
        flag 2 (0x4L): item.onClickListener
        flag 3 (0x8L): item.textField1
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
    @NonNull
    public static ItemTextFieldEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTextFieldEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, com.evlalin.generic.R.layout.item_text_field_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTextFieldEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTextFieldEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then verifies the tag in bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_text_field_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTextFieldEditBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTextFieldEditBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view inflated from another layout, such
        // as item_text_field_edit_detail, is rejected with a RuntimeException.
        if (!"layout/item_text_field_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTextFieldEditBinding(bindingComponent, view);
    }
}
