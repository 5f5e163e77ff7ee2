/*
 * Binds the item_text_field_edit_detail layout, a LinearLayout root holding a TextView and an
 * EditText, to an ItemViewModel. It shows item.label1 in the TextView and item.label2 in the
 * EditText, and keeps both in step as those observables change. setItem and the four observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock, re-reads and re-registers only the fields whose bits are set, and then
 * writes the matching views. Root clicks reach the current item through mCallback25 and
 * _internalCallbackOnClick.
 */
package com.evlalin.generic.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evlalin.generic.R;

public class ItemTextFieldEditDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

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
     * Shows item.label1; the constructor tags it with the tag_label1 string.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public ItemTextFieldEditDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four observable slots for the local ids 0 to 3 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Three views are mapped: bindings[0] root, [1] TextView, [2] EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.label2 = (android.widget.EditText) bindings[2];
        // Tags the EditText with the tag_label2 string resource and, two lines down, the TextView
        // with tag_label1.
        this.label2.setTag(this.label2.getResources().getString(R.string.tag_label2));
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(this.mboundView1.getResources().getString(R.string.tag_label1));
        setRootTag(root);
        // listeners
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20. It is the sole bit that attaches mCallback25, and it lies
                // inside masks 0x31, 0x32, 0x34 and 0x38, so the next pass also refreshes every
                // view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from invalidateAll, setItem or an observable change until
        // executeBindings zeroes the flags.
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
            // Variable id 3 goes to setItem; every other id returns false, and a value of the
            // wrong type fails the cast.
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
            // 0x10 sits in every refresh mask, so swapping the item, including to null, re-reads
            // and re-registers all four fields. With null, the reads are skipped and both texts
            // and the bindings map are set to null.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding of variable 3, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 label2, 1 label1, 2 bindings, 3
        // onClickListener. An unmatched slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel2(android.databinding.ObservableField<java.lang.String> ItemLabel2, int fieldId) {
        // Like the three helpers below, this reacts only to fieldId 0 by ORing its bit (0x1 here;
        // then 0x2, 0x4, 0x8) and returning true to request a rebind. Other fieldIds return false.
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
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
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
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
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
            // Taking and zeroing the flags under the lock means a change made during the view
            // updates leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabel2Get = null;
        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        java.lang.String itemLabel1Get = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;

        // 0x3f is the union of all six bits, guarding every field read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is a label2 change (0x1), a new item (0x10) or invalidateAll (0x20). For
            // example, a label1 change alone sets 0x2, and 0x2 & 0x31 = 0, so label2 is neither
            // re-read nor rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.label2
                        itemLabel2 = item.label2;
                    }
                    // Called with null too, so the previous item's label2 observable is released
                    // from slot 0 when the item has gone.
                    updateRegistration(0, itemLabel2);


                    if (itemLabel2 != null) {
                        // read item.label2.get()
                        itemLabel2Get = itemLabel2.get();
                    }
            }
            // label1 is read under 0x32, so it refreshes on its own change, a new item or a full
            // invalidate.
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
                    // The bindings map is only registered and passed on; its contents are not
                    // inspected here.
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
        // Each write repeats its read's mask, so a view is only written with a value read in this
        // same pass.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, itemLabel2Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The same bindings map is applied to both the EditText and the TextView.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label2, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
        }
        // Only invalidateAll sets 0x20, so item changes don't reattach the listener; the click
        // callback fetches the item when a click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Passes the listener value, which may be null, to
            // StaticViewBinder.selectableBackground for the root.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The TextView gets label1, while the EditText above gets label2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabel1Get);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item is read when the click happens: with no item set the click is dropped,
        // otherwise the latest item handles it.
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
        flag 0 (0x1L): item.label2
        flag 1 (0x2L): item.label1
        flag 2 (0x4L): item.bindings
        flag 3 (0x8L): item.onClickListener
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
    @NonNull
    public static ItemTextFieldEditDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTextFieldEditDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, com.evlalin.generic.R.layout.item_text_field_edit_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTextFieldEditDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTextFieldEditDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, leaving the tag check to bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_text_field_edit_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTextFieldEditDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTextFieldEditDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view from another layout, such as
        // item_text_field_edit, is rejected with a RuntimeException showing the tag found.
        if (!"layout/item_text_field_edit_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTextFieldEditDetailBinding(bindingComponent, view);
    }
}
