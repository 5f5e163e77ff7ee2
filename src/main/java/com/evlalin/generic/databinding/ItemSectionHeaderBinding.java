/*
 * Binds an ItemViewModel to a section header: a LinearLayout root holding one TextView that shows
 * item.label1. It uses the same dirty-bit scheme: setItem sets 0x4, changes to the observed label1
 * field or bindings map set 0x1 or 0x2, and invalidateAll sets 0x8. executeBindings takes and
 * clears those bits under the lock, re-reads and re-registers only the dirty parts, then updates
 * the text, visibility and binding map of the TextView. There is no click handling.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;

/**
 * Without the click Listener interface, this binding has no callbacks, so nothing happens here on
 * a click.
 */
public class ItemSectionHeaderBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds both views by their binding
     * tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemSectionHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: id 0 for label1 and id 1 for bindings.
        super(bindingComponent, root, 2);
        // Two bound views: the root at index 0 and the TextView at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The TextView's binding tag is replaced by the same label1 tag resource used for label1
        // in the two-label item.
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_label1));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with flag 3 (0x8), which is in every mask used by
                // executeBindings, so the first pass fills every value.
                mDirtyFlags = 0x8L;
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
        switch(variableId) {
            // Id 3 is the item; other ids return false.
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 2 (0x4) is in every mask, so a new item refreshes the text, the visibility and
            // the binding map.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is label1 and 1 is the bindings map, matching the updateRegistration
        // calls; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String,com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks label1 dirty; other property ids return false and trigger no
            // rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String,com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps changes made during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabel1Get = null;
        int itemHasLabel1ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        boolean itemHasLabel1 = false;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;

        // 0xf covers flags 0 to 3, which are all the bits the setters and observers set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: the text is re-read after invalidation, a new item, or a
            // label1 change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    // Registering even a null field moves the observer off any previous label1, so
                    // only the current item's label1 can mark flag 0.
                    updateRegistration(0, itemLabel1);


                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
            }
            // 0xe is 0x8 | 0x4 | 0x2, adding flag 1 for a change in the bindings map.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(1, itemBindings);
            }
            // hasLabel1 is an unobserved method call, so visibility is recomputed only on
            // invalidateAll or setItem, not when label1's value changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (item != null) {
                        // read item.hasLabel1()
                        itemHasLabel1 = item.hasLabel1();
                    }
                // Bits 0x10 and 0x20 mark the chosen branch in the local copy only; nothing below
                // tests them.
                if((dirtyFlags & 0xcL) != 0) {
                    if(itemHasLabel1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read itemHasLabel1 ? View.VISIBLE : View.GONE
                    itemHasLabel1ViewVISIBLEViewGONE = itemHasLabel1 ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // With no item, or an empty label1, the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabel1Get);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // For example, hasLabel1 false hides the TextView with GONE, removing it from the
            // layout; true shows it again.
            this.mboundView1.setVisibility(itemHasLabel1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The whole map is passed on, with no single entry looked up here.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
        }
    }
    public static ItemSectionHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSectionHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated through DataBindingUtil, which builds this binding for it.
        return android.databinding.DataBindingUtil.<ItemSectionHeaderBinding>inflate(inflater, R.layout.item_section_header, root, attachToRoot, bindingComponent);
    }
    public static ItemSectionHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSectionHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.item_section_header, null, false), bindingComponent);
    }
    public static ItemSectionHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSectionHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout throws RuntimeException instead of
        // being bound.
        if (!"layout/item_section_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSectionHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.label1
        flag 1 (0x2L): item.bindings
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): item.hasLabel1() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.hasLabel1() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
