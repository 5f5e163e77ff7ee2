/*
 * Binds an ItemViewModel to a row with a LinearLayout root and two Buttons. The button1 and
 * button2 observables set the button texts, the bindings map is applied to both buttons, and taps
 * go to the item's onButton1Clicked or onButton2Clicked. Pending work is one bit mask,
 * mDirtyFlags: 0x1 button2, 0x2 bindings, 0x4 button1, 0x8 a new item and 0x10 a full refresh.
 * Setters and observable callbacks set bits under a lock and request a rebind. executeBindings
 * takes and clears the mask, re-reads and re-registers only the dirty observables, and updates
 * only the affected views.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;

public class ItemTwoButtonBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.Button mboundView1;
    private final android.widget.Button mboundView2;
    /**
     * Source ids 2 and 1 are what _internalCallbackOnClick switches on to pick the button handler.
     */
    private final android.view.View.OnClickListener mButton2Callback;
    private final android.view.View.OnClickListener mButton1Callback;

    public ItemTwoButtonBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 3 matches observable slots 0 to 2 used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Nulling the root tag means a second bind() on this view fails the layout tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_button1));
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_button2));
        setRootTag(root);
        // listeners
        mButton2Callback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mButton1Callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called last, so both buttons and both callbacks exist before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x19, 0x1a, 0x1c all contain
                // it), so it refreshes everything.
                mDirtyFlags = 0x10L;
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
        // Id 3 is item; other ids return false. A wrong type throws ClassCastException.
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
            // Bit 0x8 forces all three observables of the new item to be re-read and
            // re-registered.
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
        // Slots must match executeBindings: 0 button2, 1 bindings, 2 button1. A true return makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemButton2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 2 :
                return onChangeItemButton1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemButton2(android.databinding.ObservableField<java.lang.String> ItemButton2, int fieldId) {
        // Only fieldId 0 dirties the slot; other property ids are ignored.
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
    private boolean onChangeItemButton1(android.databinding.ObservableField<java.lang.String> ItemButton1, int fieldId) {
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
        // Swapping the mask out under the lock keeps changes made during this pass pending for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemButton2Get = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemButton1Get = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<java.lang.String> itemButton2 = null;
        android.databinding.ObservableField<java.lang.String> itemButton1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is button2 (0x1), new item (0x8) or full refresh (0x10). After button2.set()
            // only 0x1 is pending, so only mboundView2's text is rebound.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.button2
                        itemButton2 = item.button2;
                    }
                    // Called even with null, so changing to a null item unregisters the old
                    // observable and the button text becomes null.
                    updateRegistration(0, itemButton2);


                    if (itemButton2 != null) {
                        // read item.button2.get()
                        itemButton2Get = itemButton2.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // Registered so changes to the map re-run the binder calls below; the map
                    // itself is passed unread.
                    updateRegistration(1, itemBindings);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.button1
                        itemButton1 = item.button1;
                    }
                    updateRegistration(2, itemButton1);


                    if (itemButton1 != null) {
                        // read item.button1.get()
                        itemButton1Get = itemButton1.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh; clicks read mItem at click time, so a new
        // item needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mButton1Callback);
            this.mboundView2.setOnClickListener(mButton2Callback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemButton1Get);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // One map change reapplies the bindings to both buttons.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemButton2Get);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Any source id other than 1 or 2 does nothing. Each branch reads mItem at click time and
        // does nothing if no item is bound.
        switch(sourceId) {
            case 2: {
                // item
                com.evlalin.generic.ui.viewmodel.ItemViewModel item2 = mItem;
                // item != null
                boolean itemJavaLangObjectNull2 = false;
                itemJavaLangObjectNull2 = (item2) != (null);
                if (itemJavaLangObjectNull2) {




                    // Passes the tapped button and the item itself to the handler.
                    item2.onButton2Clicked(callbackArg_0, item2);
                }
                break;
            }
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onButton1Clicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    public static ItemTwoButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads fill in the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_two_button, root, attachToRoot, bindingComponent);
    }
    public static ItemTwoButtonBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoButtonBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied, then goes through
        // bind()'s tag check.
        return bind(inflater.inflate(R.layout.item_two_button, null, false), bindingComponent);
    }
    public static ItemTwoButtonBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoButtonBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its tag is nulled in the constructor),
        // throws here.
        if (!"layout/item_two_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoButtonBinding(bindingComponent, view);
    }
}
