/*
 * Binds an ItemViewModel to a submit-button item: a LinearLayout containing a Button whose text
 * comes from item.button1 and whose extra bindings come from item.bindings. Setting the item, or a
 * change in either observed member, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the affected parts of
 * the button. Clicks on the button, not the container, reach _internalCallbackOnClick through
 * mCallback and are forwarded to item.onButton1Clicked. The static inflate and bind methods create
 * instances after checking the root view's layout tag.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Dirty bits: 0x1 bindings map changed, 0x2 button1 changed, 0x4 item replaced, 0x8 full
 * invalidation. The bit order differs from ItemSquareImageBinding, so masks cannot be copied
 * between the two classes.
 */
public class ItemSubmitButtonBinding extends ViewDataBinding implements OnClickListener.Listener{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mContainer;
    private final android.widget.Button mButton;
    // variables
    private ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemSubmitButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Tracks 2 observable slots: 0 for bindings and 1 for button1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mButton = (android.widget.Button) bindings[1];
        // The button's tag becomes the tag_button1 string resource, while the container's tag is
        // cleared.
        this.mButton.setTag(this.mButton.getResources().getString(R.string.tag_button1));
        setRootTag(root);
        // listeners
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask executeBindings tests, so assigning it makes every
                // update run on the next pass.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 3, the item, is accepted; any other id returns false.
            case 3 :
                setItem((ItemViewModel) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 re-reads bindings and button1 (masks 0xd and 0xe) but skips the 0x8-only
            // listener setup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 1 :
                return onChangeItemButton1((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
    private boolean onChangeItemButton1(ObservableField<String> ItemButton1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks button1 dirty.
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
        synchronized(this) {
            // Because the bits are taken and cleared under the lock, a change arriving mid-pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemButton1Get = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableField<java.lang.String> itemButton1 = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;

        // Example: a change to item.button1 gives 0x2. 0x2 & 0xe is nonzero and 0x2 & 0xd is zero,
        // so only the text is re-read and set.
        if (((dirtyFlags & 0xfL) != 0)) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // With a null item this registers null in slot 0, so the previous bindings map
                    // is no longer observed.
                    updateRegistration(0, itemBindings);
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (item != null) {
                        // read item.button1
                        itemButton1 = item.button1;
                    }
                    // With a null item this registers null in slot 1, so the previous button1
                    // field is no longer observed.
                    updateRegistration(1, itemButton1);


                    if (itemButton1 != null) {
                        // read item.button1.get()
                        itemButton1Get = itemButton1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener does not depend on the item, so it is attached only on full
            // invalidation.
            this.mButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null item or a null button1 passes null text to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mButton, itemButton1Get);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.binding(this.mButton, itemBindings);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem was copied into a local once, so a concurrent change cannot null it between this
        // check and the call. With no item the click is dropped.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onButton1Clicked(callbackArg_0, item);
        }
    }
    public static ItemSubmitButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_submit_button and builds this binding for its root.
        return DataBindingUtil.<ItemSubmitButtonBinding>inflate(inflater, com.evlalin.generic.R.layout.item_submit_button, root, attachToRoot, bindingComponent);
    }
    public static ItemSubmitButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitButtonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind for the tag check.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_submit_button, null, false), bindingComponent);
    }
    public static ItemSubmitButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the item_submit_button layout tag is accepted; anything else
        // throws RuntimeException.
        if (!"layout/item_submit_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubmitButtonBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
