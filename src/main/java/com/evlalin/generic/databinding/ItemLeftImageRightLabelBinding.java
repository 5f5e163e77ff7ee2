/*
 * Binds an item view model to a row with an image on the left and a text label on the right: a
 * LinearLayout root, an image view and a TextView. The view model is passed in through setItem.
 * Its observable fields register change listeners that set bits in mDirtyFlags. Each change
 * schedules executeBindings, which takes and clears those bits, re-reads only the affected fields
 * and pushes them into the views. Clicks on the root are routed through _internalCallbackOnClick
 * back into the current item.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;

import com.evlalin.generic.R;

public class ItemLeftImageRightLabelBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The image and label views get their tags from string resources in the constructor, so code
     * holding only the view can look these two views up by tag.
     */
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.TextView mboundView2;
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    /**
     * The single click wrapper, created with source id 1, that forwards root clicks to
     * _internalCallbackOnClick; it is attached during the first binding pass.
     */
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Bit set of pending work: bits 0-4 are the item's image1, label1, bindings, image1Scaling and
     * onClickListener, bit 5 (0x20) is a new item and bit 6 (0x40) is a full invalidate; guarded
     * by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemLeftImageRightLabelBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The 5 is the number of observable local fields, matching the registration slots 0-4 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 5);
        // Collects the 3 tagged views of this layout into an array indexed 0 to 2, which the casts
        // below rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_image1));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_label1));
        setRootTag(root);
        // listeners
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 6 is set, yet every read mask in executeBindings includes 0x40, so a
                // full invalidate still re-reads every field and also rebinds the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a change that arrived during a binding pass, means the views
            // may still show stale values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout accepts; any other id returns false and is
        // ignored.
        switch (variableId) {
            case 3: {
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        // Bit 5 is part of every field mask, so a new item, or null, re-reads and re-registers all
        // five fields on the next pass. Bit 6 stays clear, so the click listener is not attached
        // again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings (0 image1 up to
        // 4 onClickListener). Returning true marks the binding dirty, so a rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((android.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemImage1Scaling((android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType>) object, fieldId);
            case 4 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(android.databinding.ObservableField<java.lang.Object> ItemImage1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value notification an ObservableField sends from set,
            // marks image1 dirty; other ids are ignored.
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
    private boolean onChangeItemImage1Scaling(android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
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
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving while the views
            // are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemImage1Get = null;
        java.lang.String itemLabel1Get = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;

        // 0x7f covers all seven bits; when any is set the needed fields are read here, before any
        // view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 is image1 (0x1) or a new item (0x20) or a full invalidate (0x40). For
                // example, image1.set(url) alone gives dirtyFlags 0x1, and only this block and the
                // imageUrl call below run.
                if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                    // Registering null, when item or image1 is null, drops the listener from an
                    // earlier item, so that old item's changes no longer dirty this binding.
                    updateRegistration(0, itemImage1);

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
                    updateRegistration(1, itemLabel1);

                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
                }
                // Only the map itself is passed on, not a value read from it, so any change to the
                // map rebinds both views.
                if ((dirtyFlags & 0x64L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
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
                        updateRegistration(4, itemOnClickListener);

                        if (itemOnClickListener != null) {
                            // read item.onClickListener.get()
                            itemOnClickListenerGet = itemOnClickListener.get();
                        }
                }
        }
        // Only a full invalidate attaches the click listener; after that it stays on the root and
        // reads mItem at click time, so replacing the item needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback17);
        }
        // Runs whenever the onClickListener value may have changed, and receives null when the
        // item or its field is null.
        if ((dirtyFlags & 0x70L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        // The one bindings map is applied to both the image and the label view.
        if ((dirtyFlags & 0x64L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null label, from a missing item or field, is passed on as null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel1Get);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // The item receives the clicked view and itself.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemLeftImageRightLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeftImageRightLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemLeftImageRightLabelBinding>inflate(inflater, com.evlalin.generic.R.layout.item_left_image_right_label, root, attachToRoot, bindingComponent);
    }
    public static ItemLeftImageRightLabelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeftImageRightLabelBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks and binds the new view through
        // bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_left_image_right_label, null, false), bindingComponent);
    }
    public static ItemLeftImageRightLabelBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeftImageRightLabelBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, which is how a view from another layout is
        // rejected before any casts are made.
        if (!"layout/item_left_image_right_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeftImageRightLabelBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.image1
        flag 1 (0x2L): item.label1
        flag 2 (0x4L): item.bindings
        flag 3 (0x8L): item.image1Scaling
        flag 4 (0x10L): item.onClickListener
        flag 5 (0x20L): item
        flag 6 (0x40L): null
    flag mapping end*/
}
