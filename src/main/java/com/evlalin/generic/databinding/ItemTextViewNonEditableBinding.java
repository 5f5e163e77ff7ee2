/*
 * Binds one ItemViewModel to a read-only row: a LinearLayout holding an AutoResizeTextView label
 * and a plain TextView value. setItem and the four onChange handlers only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits, reads the flagged members,
 * re-registers their observers and writes to the views in a second step. The row's click listener,
 * mCallback14, calls back into _internalCallbackOnClick, which forwards the click to the current
 * item. The static inflate and bind methods are the entry points, and every one of them reaches
 * the constructor.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Acts as its own click callback target, so mCallback14 reports clicks here.
 */
public class ItemTextViewNonEditableBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.evlalin.widgets.AutoResizeTextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    private final View.OnClickListener mCallback14;
    /**
     * Pending-update bits: 0x1, 0x2, 0x4 and 0x8 for the observed members, 0x10 for item and 0x20
     * for a full refresh. The -1 start value is overwritten with 0x20 by invalidateAll in the
     * constructor; all access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemTextViewNonEditableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves four observable slots, the same ids 0 to 3 used in onFieldChange and by
        // updateRegistration.
        super(bindingComponent, root, 4);
        // Maps three views, returned at array indexes 0, 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root row's tag is set to null after mapping; the label and value views are tagged
        // with string resources below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evlalin.widgets.AutoResizeTextView) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_description));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_textview1));
        setRootTag(root);
        // listeners
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh and asks for the first pass, so every view is filled once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: every mask in executeBindings includes 0x20, so this
                // single bit triggers every read and every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means work is pending, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 3 is the only one handled, by setItem; other ids return false with no
            // change.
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
        // Only the flag update below is inside the lock; the field itself is assigned outside it.
        this.mItem = Item;
        synchronized(this) {
            // 0x10 appears in every group mask, so replacing item, even with null, refreshes all
            // members on the next pass.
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
        // The slot ids match updateRegistration in executeBindings: 0 labelDescription, 1
        // textView1, 2 bindings, 3 onClickListener. Unknown ids return false.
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
        // fieldId 0 is the only one that sets the bit and returns true; other fieldIds return
        // false without marking anything.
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
        // Bit 0x2 routes to the textView1 group, which rewrites the value view's text.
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
        // Bit 0x4 routes to the group that re-applies the bindings map to both text views.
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
        // Bit 0x8 routes to the group that refreshes the row's background.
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
            // The snapshot-and-clear happens in one locked step; a change during the pass sets new
            // bits and triggers another pass rather than being lost.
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

        // With none of the six bits set, no member is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: after setItem the flags hold 0x10. That matches 0x31, 0x32, 0x34 and 0x38,
            // so all four members are re-read and all views are updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.labelDescription
                        itemLabelDescription = item.labelDescription;
                    }
                    // Points slot 0 at the current field, or at null if item is null; a later
                    // change to it comes back as localFieldId 0.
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
                    // Only the map reference is registered; StaticViewBinder receives the whole
                    // map below.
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

            // Set only on passes that include 0x20, which follow invalidateAll; mCallback14 is the
            // same object every time.
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The listener value is null if item or its onClickListener is null.
            StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabelDescriptionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The label and the value view receive the same map.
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



        // Reads mItem into a local once, so the null test and the call use one object.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Forwards the clicked row and the item; a click with no item does nothing.
            item.onItemClickListener(callbackArg_0, item);
        }
    }

    public static ItemTextViewNonEditableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextViewNonEditableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, handles attachment to root, and returns the
        // binding.
        return android.databinding.DataBindingUtil.<ItemTextViewNonEditableBinding>inflate(inflater, com.evlalin.generic.R.layout.item_text_view_non_editable, root, attachToRoot, bindingComponent);
    }
    public static ItemTextViewNonEditableBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextViewNonEditableBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks and binds it through bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_text_view_non_editable, null, false), bindingComponent);
    }
    public static ItemTextViewNonEditableBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTextViewNonEditableBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binds only a view whose tag equals this layout's tag string; otherwise, null included,
        // it throws a RuntimeException that shows the tag it found.
        if (!"layout/item_text_view_non_editable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTextViewNonEditableBinding(bindingComponent, view);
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
