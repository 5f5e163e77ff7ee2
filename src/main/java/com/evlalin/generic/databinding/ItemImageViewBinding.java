/*
 * Connects the item_image_view layout, a LinearLayout holding one SimpleDraweeView, to an
 * ItemViewModel through the Android data binding library. setItem (or setVariable with id 3)
 * stores the model and sets a dirty bit, and each observable of the model that later changes sets
 * its own bit through onFieldChange. executeBindings then reads only the parts whose bits are set
 * and hands them to StaticViewBinder. mDirtyFlags is the state shared by these methods, and every
 * access to it is guarded by synchronized(this). Clicks on the row reach the current model through
 * _internalCallbackOnClick.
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
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Implements OnClickListener.Listener so the listener created in the constructor calls back into
 * _internalCallbackOnClick.
 */
public class ItemImageViewBinding extends ViewDataBinding implements OnClickListener.Listener {

    public static ItemImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout under root and build this binding, so no tag check
     * happens here.
     */
    public static ItemImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.evlalin.generic.R.layout.item_image_view, root, attachToRoot, bindingComponent);
    }
    public static ItemImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, then routes the view through bind
     * for the tag check.
     */
    public static ItemImageViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_image_view, null, false), bindingComponent);
    }
    public static ItemImageViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root carrying this layout's marker tag, so a view from another layout is
     * never cast into these fields; a null tag also fails, because equals returns false.
     */
    public static ItemImageViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_image_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageViewBinding(bindingComponent, view);
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 image1, 0x2 bindings map, 0x4 image1Scaling, 0x8 onClickListener field, 0x10 item
     * replaced, 0x20 full rebind. The initial -1 is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private ItemViewModel mItem;
    private final LinearLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    /**
     * The one click listener, with source id 1; it is attached to the root only when the 0x20 bit
     * is set.
     */
    private final View.OnClickListener mCallback3;

    public ItemImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots, 0 to 3, that updateRegistration and onFieldChange
        // share.
        super(bindingComponent, root, 4);
        // Collects the two tagged views into bindings[0] (root) and bindings[1] (image).
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        // The image view is not cleared like the root; it is given a tag read from the tag_image1
        // string resource.
        this.mboundView1.setTag(this.mboundView1.getResources().getString(R.string.tag_image1));
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 1);
        // Schedules the first bind with only 0x20 set, which still applies every value and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x20 is in every mask executeBindings tests and so on
        // its own forces all parts to update.
        synchronized(this) {
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets 0x10, which is part of each per-field mask, so a new item rereads all four observables
     * and moves their registrations to it; the click listener is not reattached, because it reads
     * mItem itself.
     */
    public void setItem(ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeItemBindings((ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 2 :
                return onChangeItemImage1Scaling((ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<java.lang.Object> ItemImage1, int fieldId) {
        // Only field id 0, which a whole-value change reports, sets the bit; any other id is
        // ignored and returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemBindings(ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemImage1Scaling(ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel item = mItem;
        boolean itemImage1GetJavaLangObjectNull = false;
        java.lang.Object itemImage1Get = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        ObservableField<java.lang.Object> itemImage1 = null;
        ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;

        // Each inner mask is one field's bit plus 0x10 and 0x20. Example: with only image1
        // changed, dirtyFlags is 0x1, so only the 0x31 block runs and the scale type, bindings and
        // background are left alone; after setItem it is 0x10, so all four blocks run.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                    // Runs even when itemImage1 is null, so slot 0 follows the current item rather
                    // than the previous item's field.
                    updateRegistration(0, itemImage1);


                if (itemImage1 != null) {
                    // read item.image1.get()
                    itemImage1Get = itemImage1.get();
                }


                    // True only when image1 holds a value; it is false when the item, the field or
                    // its value is null. It is passed to rounded below.
                    itemImage1GetJavaLangObjectNull = (itemImage1Get) != (null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(1, itemBindings);

            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        // read item.image1Scaling
                        itemImage1Scaling = item.image1Scaling;
                    }
                    updateRegistration(2, itemImage1Scaling);


                if (itemImage1Scaling != null) {
                    // read item.image1Scaling.get()
                    itemImage1ScalingGet = itemImage1Scaling.get();
                }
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
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        // itemOnClickListenerGet is null when there is no item, no field or no value, and it is
        // passed on as null in those cases.
        if ((dirtyFlags & 0x38L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.rounded(this.mboundView1, itemImage1GetJavaLangObjectNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads mItem when the click happens, so the click follows the latest setItem. sourceId is
        // not checked, since mCallback3 is the only callback.
        ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // With no item the click is dropped; otherwise the item receives both the clicked view and
        // itself.
        if (itemJavaLangObjectNull) {



            item.onItemClickListener(callbackArg_0, item);
        }
    }
}
