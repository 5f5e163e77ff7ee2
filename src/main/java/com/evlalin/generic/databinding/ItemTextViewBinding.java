/*
 * Binds one ItemViewModel to a row made of a LinearLayout, an AutoResizeTextView label and an
 * EditText. When item or any of its four observable members changes, setItem or onFieldChange sets
 * a bit in mDirtyFlags and a rebind is requested. executeBindings later takes and clears those
 * bits, re-reads only the members whose bits are set, re-registers their observers and pushes the
 * values into the views. Clicks on the row go through mCallback33 to _internalCallbackOnClick,
 * which hands them to the current item. Instances come from the static inflate and bind factories,
 * which end in the constructor.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Implements the click callback interface so that mCallback33 can route row clicks back to this
 * instance.
 */
public class ItemTextViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.evlalin.widgets.AutoResizeTextView mboundView1;
    private final android.widget.EditText mboundView2;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    private final View.OnClickListener mCallback33;
    /**
     * Bit set of pending updates: bits 0x1 to 0x8 track the four observed members, 0x10 the item
     * itself and 0x20 a full refresh. It starts at -1, with every bit set, but the constructor's
     * invalidateAll narrows it to 0x20 before any pass runs; every read and write is made under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemTextViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange and
        // the slot ids passed to updateRegistration.
        super(bindingComponent, root, 4);
        // 3 is the count of views mapped from the layout; the array holds them at indexes 0 to 2,
        // cast below in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The row's tag is cleared once the views are mapped, while the two text views get
        // string-resource tags instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evlalin.widgets.AutoResizeTextView) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_description));
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_textview1));
        setRootTag(root);
        // listeners
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit and requests the first pass, so a fresh binding fills every
        // view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x20 is part of every mask tested in
                // executeBindings, so that bit alone forces all reads and view updates.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 3 is accepted, and it goes to setItem; any other id returns false and
            // changes nothing.
            switch(variableId) {
                case 3 :
                    setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                    variableSet= true;
                    break;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 is in all four group masks, so a new item, or null, makes the next pass
            // re-read every member.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration, so 0 is labelDescription, 1
        // textView1, 2 bindings and 3 onClickListener. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemTextView1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String,ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabelDescription(android.databinding.ObservableField<java.lang.String> ItemLabelDescription, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other ids return false and the change is
        // ignored.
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
    private boolean onChangeItemTextView1(android.databinding.ObservableField<java.lang.String> ItemTextView1, int fieldId) {
        // Same rule with bit 0x2, which selects the textView1 group.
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
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String,ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        // Bit 0x4 selects the group that re-applies the bindings map to both text views.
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
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> ItemOnClickListener, int fieldId) {
        // Bit 0x8 selects the group that refreshes the row's background from the listener.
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
            // Taking and clearing the flags together means changes that arrive during a pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabelDescriptionGet = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableMap<java.lang.String,ItemViewModel.LinkedBinding> itemBindings = null;
        java.lang.String itemTextView1Get = null;
        android.databinding.ObservableField<java.lang.String> itemLabelDescription = null;
        android.databinding.ObservableField<java.lang.String> itemTextView1 = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;

        // 0x3f covers all six bits; when none is set, no member is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a labelDescription change leaves flags at 0x1. That passes 0x31 but not
            // 0x32, 0x34 or 0x38, so only the label text is read and set.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.labelDescription
                        itemLabelDescription = item.labelDescription;
                    }
                    // Registers slot 0 against the current field, or against null when item is
                    // null; later changes to that field return through onFieldChange with
                    // localFieldId 0.
                    updateRegistration(0, itemLabelDescription);


                    if (itemLabelDescription != null) {
                        // read item.labelDescription.get()
                        itemLabelDescriptionGet = itemLabelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (item != null) {
                        // read item.textView1
                        itemTextView1 = item.textView1;
                    }
                    updateRegistration(1, itemTextView1);


                    if (itemTextView1 != null) {
                        // read item.textView1.get()
                        itemTextView1Get = itemTextView1.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // Only the map reference is tracked here; the whole map is handed to
                    // StaticViewBinder below.
                    updateRegistration(2, itemBindings);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    }
                    updateRegistration(3, itemOnClickListener);


                    if (itemOnClickListener != null) {
                        // read item.onClickListener.get()
                        itemOnClickListenerGet = itemOnClickListener.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a pass carrying 0x20, which follows invalidateAll; the listener
            // object never changes, so other passes leave it in place.
            this.mboundView0.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Gets null when item or its onClickListener value is null.
            StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabelDescriptionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both text views receive the same map.
            StaticViewBinder.binding(this.mboundView1, itemBindings);
            StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTextView1Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem is copied to a local once, so the null check and the call see the same object.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Passes the clicked row view and the item itself; when item is null the click is
            // dropped.
            item.onItemClickListener(callbackArg_0, item);
        }
    }

    public static ItemTextViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTextViewBinding>inflate(inflater, com.evlalin.generic.R.layout.item_text_view, root, attachToRoot, bindingComponent);
    }
    public static ItemTextViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the inflated root must still
        // carry the layout tag that bind checks.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_text_view, null, false), bindingComponent);
    }
    public static ItemTextViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal the layout's tag string; any other tag, null included, throws
        // a RuntimeException instead of binding.
        if (!"layout/item_text_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTextViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.labelDescription
        flag 1 (0x2L): item.textView1
        flag 2 (0x4L): item.bindings
        flag 3 (0x8L): item.onClickListener
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
