/*
 * Binds an ItemViewModel to a two-line row layout: a LinearLayout root holding an
 * AutoResizeTextView for the item's labelDescription and a TextView for label1. Setting the item,
 * or a change in one of its observable fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and reapplies only the view
 * updates whose mask matches. Each observable is registered on the slot that onFieldChange maps
 * back to its bit, and taps on the root go through mCallback13 into _internalCallbackOnClick,
 * which forwards them to the current item.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Implements the click Listener so that the single callback object built in the constructor
 * reports taps back to this binding.
 */
public class ItemTwoLabelVerticalBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no extra views with
     * ids, so mapBindings locates views by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.evlalin.widgets.AutoResizeTextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private ItemViewModel mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x20; the
     * bit meanings follow the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 4 given to the superclass is the number of observable slots (local field ids 0 to 3 in
     * onFieldChange), and the 3 given to mapBindings is the number of views, indexed 0 for the
     * root, then 1 and 2.
     */
    public ItemTwoLabelVerticalBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the views have been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evlalin.widgets.AutoResizeTextView) bindings[1];
        // Overwrites the binding tag that mapBindings used with a string resource value, one per
        // text view.
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_description));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_label1));

        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only 0x20 and schedules the first executeBindings, which attaches the click
        // listener and, since 0x20 lies in every read mask, reads all item fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending field bits, but 0x20 is inside every mask in
                // executeBindings, so every view is still refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 maps to the item; any other id leaves the binding untouched and returns
     * false so the caller knows it was not consumed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setItem((ItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every field of the new item (0x10 & 0x31 is
            // nonzero), but 0x10 & 0x20 is zero, so the click listener is not reattached. A null
            // item is allowed and leaves both texts null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 labelDescription,
        // 1 label1, 2 bindings, 3 onClickListener; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelDescription((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabelDescription(ObservableField<String> ItemLabelDescription, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a change of the whole observable; returning true lets the
            // superclass request a rebind, here with 0x1 so only the description text is
            // refreshed.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemLabel1(ObservableField<String> ItemLabel1, int fieldId) {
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
    private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> ItemOnClickListener, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means changes arriving while views
        // update set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabelDescriptionGet = null;
        java.lang.String itemLabel1Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        ItemViewModel item = mItem;
        android.databinding.ObservableMap<java.lang.String, ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<java.lang.String> itemLabelDescription = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;

        // 0x3f covers all six bits; each inner mask is one field bit plus 0x10 (item replaced) and
        // 0x20 (full invalidate).
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.labelDescription
                        itemLabelDescription = item.labelDescription;
                    }
                    // Registers the current observable on slot 0 and drops the listener on the
                    // previous one; with a null item it passes null, so no observable stays
                    // watched on that slot.
                    updateRegistration(0, itemLabelDescription);


                    if (itemLabelDescription != null) {
                        // read item.labelDescription.get()
                        itemLabelDescriptionGet = itemLabelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    updateRegistration(1, itemLabel1);


                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // The bindings map is only registered here, not read with get(); the whole map
                    // goes to StaticViewBinder below.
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

            // The listener object never changes, so it is attached only on a full invalidate, not
            // when the item is replaced.
            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // itemOnClickListenerGet is null when either the item or its onClickListener field is
            // null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: a labelDescription change sets only 0x1; 0x1 & 0x31 is nonzero while 0x1 &
            // 0x32 is zero, so only this text view is updated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabelDescriptionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both text views receive the same bindings map.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel1Get);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem was read once into a local, so a setItem between this check and the call below
        // cannot swap or null the item used.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // sourceId is not used; the tapped view and the item are passed to the item's own
            // handler, and a tap with no item set does nothing.
            item.onItemClickListener(callbackArg_0, item);
        }
    }

    @NonNull
    public static ItemTwoLabelVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default DataBindingComponent; this pair can
        // attach to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTwoLabelVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTwoLabelVerticalBinding>inflate(inflater, R.layout.item_two_label_vertical, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTwoLabelVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTwoLabelVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag check applies here too.
        return bind(inflater.inflate(R.layout.item_two_label_vertical, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTwoLabelVerticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTwoLabelVerticalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, such as a view from another
        // layout, before the constructor casts its children.
        if (!"layout/item_two_label_vertical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoLabelVerticalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.labelDescription
        flag 1 (0x2L): item.label1
        flag 2 (0x4L): item.bindings
        flag 3 (0x8L): item.onClickListener
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
