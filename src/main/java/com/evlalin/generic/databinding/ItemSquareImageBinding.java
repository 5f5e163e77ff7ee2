/*
 * Binds an ItemViewModel to a square image item: an AspectRatioFrameLayout holding a
 * SimpleDraweeView. Setting the item, or a change in one of its three observed members (image1,
 * bindings, onClickListener), sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock and re-reads only the members whose bits are
 * set, passing them to StaticViewBinder. Clicks on the container go through mCallback to
 * _internalCallbackOnClick, which forwards them to the item. The static inflate and bind methods
 * create instances after checking the root view's layout tag.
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
 * Dirty bits: 0x1 image1 changed, 0x2 bindings map changed, 0x4 onClickListener changed, 0x8 item
 * replaced, 0x10 full invalidation. Each view update tests a mask that combines its own bit with
 * 0x8 and 0x10.
 */
public class ItemSquareImageBinding extends ViewDataBinding implements OnClickListener.Listener{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final com.evlalin.widgets.AspectRatioFrameLayout mContainer;
    private final com.facebook.drawee.view.SimpleDraweeView mImage;
    // variables
    private ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemSquareImageBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots this binding tracks. Slots 0, 1 and 2 are filled
        // by updateRegistration and reported back through onFieldChange.
        super(bindingComponent, root, 3);
        // Maps the layout's 2 views: index 0 is the root container and index 1 the image, matching
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mContainer = (com.evlalin.widgets.AspectRatioFrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The image view's tag is replaced with the tag_image1 string resource, whereas the
        // container's tag is cleared.
        this.mImage.setTag(this.mImage.getResources().getString(R.string.tag_image1));
        setRootTag(root);
        // listeners
        this.mCallback = new OnClickListener(this, 1);
        // Sets the 0x10 bit, so the first executeBindings attaches the click listener and scale
        // type and reads every item member.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; no pending bit is lost, because 0x10 is contained in
                // every mask executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1L field default.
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
            // Variable id 3 is the item; any other id leaves the binding unchanged and returns
            // false.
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
            // Bit 0x8 alone reruns all three item reads but skips the 0x10-only block, so the
            // click listener and scale type are not set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is image1, 1 is bindings and 2
        // is onClickListener. An unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 2 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<Object> ItemImage1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks image1 dirty; a change reported with any other field id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
                        mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemImage1Get = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;

        // Example: a change to item.image1 sets only 0x1. 0x1 & 0x19 is nonzero while 0x1 & 0x1a
        // and 0x1 & 0x1c are zero, so only the image URL is re-read and reapplied.
        if (((dirtyFlags & 0x1fL) != 0)) {


            if (((dirtyFlags & 0x19L) != 0)) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                    // Still called when item is null; null is then registered in slot 0, so the
                    // previous image1 field is no longer observed.
                    updateRegistration(0, itemImage1);


                    // With a null item or a null image1, imageUrl receives null.
                    if (itemImage1 != null) {
                        // read item.image1.get()
                        itemImage1Get = itemImage1.get();
                    }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(1, itemBindings);
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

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
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener and the FIT_CENTER scale type do not depend on the item, so they are
            // applied only on full invalidation.
            this.mContainer.setOnClickListener(mCallback);
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mImage, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // selectableBackground receives the listener value, which is null when the item or its
            // onClickListener is null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mContainer, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The bindings map is passed as read, possibly null when no item is set.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mImage, itemBindings);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mImage, itemImage1Get);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem was copied into a local once, so a concurrent setItem(null) cannot null it between
        // this check and the call. With no item the click is dropped.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // Passes both the clicked view and the item itself.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemSquareImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSquareImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_square_image and builds this binding for its root.
        return DataBindingUtil.<ItemSquareImageBinding>inflate(inflater, com.evlalin.generic.R.layout.item_square_image, root, attachToRoot, bindingComponent);
    }
    public static ItemSquareImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSquareImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the root through bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_square_image, null, false), bindingComponent);
    }
    public static ItemSquareImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSquareImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_square_image layout tag, throwing
        // RuntimeException with the actual tag.
        if (!"layout/item_square_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSquareImageBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
