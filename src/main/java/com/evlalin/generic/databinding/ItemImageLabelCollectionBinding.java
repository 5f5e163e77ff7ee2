/*
 * Binds one ItemViewModel to a layout with a clickable aspect-ratio root that holds an image view
 * and a text view. setItem and the observable-field callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits, re-reads only the item
 * properties whose bits are set, moves its observers onto them and pushes the values into the
 * views through StaticViewBinder and TextViewBindingAdapter. A click on the root goes to whichever
 * item is bound at the moment of the click. Instances come from the static inflate and bind
 * methods, which check the root view's tag first.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Implements the click Listener so the one callback object built in the constructor can send root
 * clicks back into _internalCallbackOnClick.
 */
public class ItemImageLabelCollectionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: this layout has no included layouts and no extra views looked up by id for
     * mapBindings to collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.evlalin.widgets.AspectRatioRelativeLayout mboundView0;
    /**
     * Image view at bindings[1]; it receives image1, image1Scaling and the bindings map.
     */
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    /**
     * Text view at bindings[2]; it receives label1 and the bindings map.
     */
    private final android.widget.TextView mboundView2;
    // variables
    private ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 5 passed to super reserves observer slots 0 to 4. These are the localFieldIds used by
     * updateRegistration and onFieldChange. mapBindings then collects the 3 bound views into
     * bindings[0..2].
     */
    public ItemImageLabelCollectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.evlalin.widgets.AspectRatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The image and label views get tags read from string resources, while the root's tag is
        // cleared. setRootTag then associates this binding with the root view.
        this.mboundView1.setTag(mboundView1.getResources().getString(com.evlalin.generic.R.string.tag_image1));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(com.evlalin.generic.R.string.tag_label1));
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues a full rebind so the views are filled on the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits of mDirtyFlags are 0x1 image1, 0x2 label1, 0x4 bindings, 0x8 image1Scaling and
            // 0x10 onClickListener changed, 0x20 item replaced, and 0x40 full refresh. Plain
            // assignment is enough because every mask tested in executeBindings includes 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 3 is recognised and routed to setItem; any other id returns false
            // and changes nothing.
            case 3 :
                setItem((ItemViewModel) variable);
                break;
            default :
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(ItemViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x20 is in every property mask (0x61 through 0x70), so all five item properties
            // are re-read and their observers are moved to the new item's fields. The root click
            // listener bit 0x40 is not needed, because the callback reads mItem when clicked.
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 image1, 1
        // label1, 2 bindings, 3 image1Scaling, 4 onClickListener. An unknown slot returns false,
        // meaning nothing became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((android.databinding.ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((android.databinding.ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemImage1Scaling((android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType>) object, fieldId);
            case 4 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(android.databinding.ObservableField<Object> ItemImage1, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x2 for label1.
     */
    private boolean onChangeItemLabel1(android.databinding.ObservableField<String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x4 for the bindings map.
     */
    private boolean onChangeItemBindings(android.databinding.ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x8 for image1Scaling.
     */
    private boolean onChangeItemImage1Scaling(android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x10 for onClickListener.
     */
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableMap<String, ItemViewModel.LinkedBinding> itemBindings = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        ItemViewModel item = mItem;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        java.lang.String itemLabel1Get = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        java.lang.Object itemImage1Get = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;

        // 0x7f covers every bit, so with no bits set nothing is read here. Every setter block
        // below is skipped as well, since each of their masks lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Runs on an image1 change, item replacement or full refresh. For example, if only
            // image1 fires, flags are 0x1: 0x1 & 0x61 is nonzero, while 0x62, 0x64, 0x68 and 0x70
            // all give 0, so only imageUrl is applied again.
            if ((dirtyFlags & 0x61L) != 0) {


                if (item != null) {
                    // read item.image1
                    itemImage1 = item.image1;
                }
                // Runs even when item or image1 is null. It points observer slot 0 at the current
                // field, or clears it for null, so the previous item's field stops triggering
                // rebinds.
                updateRegistration(0, itemImage1);


                // A null item or field leaves itemImage1Get null, and that null is still passed to
                // imageUrl.
                if (itemImage1 != null) {
                    // read item.image1.get()
                    itemImage1Get = itemImage1.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (item != null) {
                    // read item.label1
                    itemLabel1 = item.label1;
                }
                // Slot 1 follows label1; a missing item or field leaves the label text null.
                updateRegistration(1, itemLabel1);


                if (itemLabel1 != null) {
                    // read item.label1.get()
                    itemLabel1Get = itemLabel1.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (item != null) {
                    // read item.bindings
                    itemBindings = item.bindings;
                }
                // The map itself is only registered here, not read; StaticViewBinder.binding
                // receives the whole map.
                updateRegistration(2, itemBindings);
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (item != null) {
                    // read item.image1Scaling
                    itemImage1Scaling = item.image1Scaling;
                }
                updateRegistration(3, itemImage1Scaling);


                if (itemImage1Scaling != null) {
                    // read item.image1Scaling.get()
                    itemImage1ScalingGet = itemImage1Scaling.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                if (item != null) {
                    // read item.onClickListener
                    itemOnClickListener = item.onClickListener;
                }
                // Slot 4; this listener value only feeds selectableBackground, while click
                // delivery goes through mCallback9.
                updateRegistration(4, itemOnClickListener);


                if (itemOnClickListener != null) {
                    // read item.onClickListener.get()
                    itemOnClickListenerGet = itemOnClickListener.get();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on the start value or invalidateAll, since the same callback serves
            // every item.
            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Receives null when the item or its listener field is null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The same map is applied to both the image and the label view.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel1Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        ItemViewModel item = mItem;
        // Item != null
        boolean itemJavaLangObjectNull = false;



        // mItem is read once into a local, so the null check and the call use the same item. A
        // click with no item bound does nothing, and sourceId is not checked because only callback
        // id 1 exists.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // The item is both the receiver and the argument, along with the clicked view.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemImageLabelCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageLabelCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and builds the binding for this layout.
        return DataBindingUtil.inflate(inflater, com.evlalin.generic.R.layout.item_image_label_collection, root, attachToRoot, bindingComponent);
    }
    public static ItemImageLabelCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageLabelCollectionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the root through bind for the tag
        // check.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_image_label_collection, null, false), bindingComponent);
    }
    public static ItemImageLabelCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageLabelCollectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view, or one with no tag, throws
        // RuntimeException before any view is mapped.
        if (!"layout/item_image_label_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageLabelCollectionBinding(bindingComponent, view);
    }
}
