/*
 * Binds one ItemViewModel to the item_two_label_detail row, which has a clickable LinearLayout
 * root, an AutoResizeTextView for the label description and a TextView for label1. Each change,
 * whether from setItem or from one of the item's four observed fields, raises a bit in mDirtyFlags
 * and asks for a rebind. executeBindings consumes those bits under the lock, re-reads only the
 * affected members, moves their registrations to the current objects and updates the matching
 * views. Root clicks are forwarded to the item via _internalCallbackOnClick, and instances are
 * built only through the inflate or bind factories, which check the root's layout tag.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;

public class ItemTwoLabelDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so no included layouts or id-only views are mapped, only the three bound
     * views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows item.labelDescription and also gets the item's bindings map.
     */
    private final com.evlalin.widgets.AutoResizeTextView mboundView1;
    /**
     * Shows item.label1 and also gets the same bindings map.
     */
    private final android.widget.TextView mboundView2;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    // dirty flags, see flag mapping below
    private long mDirtyFlags = -1L;

    /**
     * super's 4 sizes the observable slots 0 to 3 handled in onFieldChange, and mapBindings' 3
     * yields the view array indexed 0 to 2 below.
     */
    public ItemTwoLabelDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done, the root's tag is cleared, and the text views get the
        // tag_description and tag_label1 strings as their tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evlalin.widgets.AutoResizeTextView) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_description));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_label1));
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Placed after the views and the callback are assigned, because the rebind it requests
        // uses both.
        invalidateAll();
    }

    /**
     * Sets the word to flag 5 (0x20) only; every mask below includes 0x20, so each member is
     * re-read and the click listener is set. For example, 0x20 & 0x38 = 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A rebind is owed while any bit is set, including the initial value of -1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for id 3, which goes to setItem; other ids leave the binding unchanged. A
     * non-ItemViewModel value throws a ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                case 3 :
                    setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    /**
     * The item is stored first, then flag 4 (0x10) is raised, which every member mask shares, so
     * the whole row is refreshed from the new item. A null item unregisters all four slots and
     * sets both texts to null. notifyPropertyChanged(3) alerts this binding's observers, and then
     * a rebind is requested.
     */
    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot number passed to updateRegistration: 0 is the description, 1 is
     * label1, 2 is bindings and 3 is the onClickListener. A return of false means no rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value notice from an ObservableField, by setting flag 0
     * (0x1).
     */
    private boolean onChangeItemLabelDescription(android.databinding.ObservableField<java.lang.String> ItemLabelDescription, int fieldId) {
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
    /**
     * Sets flag 1 (0x2) on the same fieldId 0 notice, which affects only mboundView2's text.
     */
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
    /**
     * Map changes are reported with fieldId 0; flag 2 (0x4) makes both text views receive the map
     * again.
     */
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
    /**
     * Flag 3 (0x8) refreshes only the root's selectable background.
     */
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
        // The word is swapped to zero under the lock, so bits set during the view updates below
        // start another pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabelDescriptionGet = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        // Reading mItem once keeps all four members tied to one item, even if setItem runs at the
        // same moment.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabel1Get = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabelDescription = null;

        // Each inner mask is one member bit plus 0x30 (item and invalidate). When only label1
        // changed, the word is 0x2: 0x2 & 0x32 is non-zero, while 0x31, 0x34 and 0x38 give zero.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.labelDescription
                        itemLabelDescription = item.labelDescription;
                    }
                    // Moving slot 0 to the current field, or to null, stops changes from a
                    // previous item's field from raising flags.
                    updateRegistration(0, itemLabelDescription);


                    if (itemLabelDescription != null) {
                        // read item.labelDescription.get()
                        itemLabelDescriptionGet = itemLabelDescription.get();
                    }
            }
            // The map is only registered and passed on; its entries are not read here.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(2, itemBindings);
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
            // The listener's value is read now and stays null if the item or the field is null.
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
        // Set only on a full invalidate, since the listener object is fixed. Because it reads
        // mItem when clicked, it follows later setItem calls.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs on flag 3, 4 or 5 and receives the current listener value or null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemLabelDescriptionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both text views get the same map whenever flag 2, 4 or 5 is set.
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
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Reads the item at click time; without an item, the click is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // The clicked view and the item are both handed to the item's handler.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    /**
     * Delegates to the four-argument overload with the default DataBindingComponent.
     */
    public static ItemTwoLabelDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_two_label_detail and creates this binding; attachToRoot
     * controls whether the view is added to root.
     */
    public static ItemTwoLabelDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTwoLabelDetailBinding>inflate(inflater, R.layout.item_two_label_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemTwoLabelDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the view stays unattached, and then validates it through bind.
     */
    public static ItemTwoLabelDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_two_label_detail, null, false), bindingComponent);
    }
    public static ItemTwoLabelDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoLabelDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag, or any tag other than layout/item_two_label_detail_0, causes a
        // RuntimeException that reports the tag found.
        if (!"layout/item_two_label_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoLabelDetailBinding(bindingComponent, view);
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
