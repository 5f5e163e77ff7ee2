/*
 * Binds an ItemViewModel to a three-view row made of a LinearLayout root, a SimpleDraweeView image
 * and a TextView label. setItem and the onChange handlers only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, re-reads just the
 * affected observables from the item, re-registers them in slots 0 to 4 and pushes the values to
 * the views through StaticViewBinder and TextViewBindingAdapter. A click on the root goes through
 * one callback that passes the clicked view and the item to the item's onItemClickListener.
 * Instances come from the static inflate and bind methods, and bind rejects any view not inflated
 * from item_round_image.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;

public class ItemRoundImageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Both are null: the layout has no included layouts and no views mapped by id, so mapBindings
     * fills its array with the three bound views alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    /**
     * One bit per source of change: 0x1 image1, 0x2 label1, 0x4 bindings, 0x8 image1Scaling and
     * 0x10 onClickListener (the five observable slots), 0x20 the item itself, and 0x40 a full
     * invalidation. It starts at -1 so every bit reads as set until the constructor's
     * invalidateAll replaces it with 0x40. Every access is guarded by this.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public ItemRoundImageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 5 is the number of observable slots. It must match the localFieldId cases 0 to 4 in
        // onFieldChange and the updateRegistration indices in executeBindings.
        super(bindingComponent, root, 5);
        // The 3 is the view count: indices 0, 1 and 2 are the root, the image and the label, as
        // cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked now that the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Gives the image a tag from the string resource tag_image1; the label below gets
        // tag_label1.
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_image1));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_label1));
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets the click listener and reads
        // every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. That is harmless because 0x40 is in every mask tested
                // in executeBindings, so any bits it overwrites would be handled anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the item, is known. Other ids return false so the caller can tell
        // the variable was not taken. A value of the wrong type throws ClassCastException at the
        // cast.
        switch (variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        // The reference is written outside the lock; executeBindings and the click callback each
        // copy mItem once into a local.
        this.mItem = Item;
        synchronized(this) {
            // 0x20 is in every group mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new item makes all
            // five observables be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration in executeBindings: 0 is
        // item.image1, 1 label1, 2 bindings, 3 image1Scaling and 4 onClickListener. An unknown
        // slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((android.databinding.ObservableField<Object>) object, fieldId);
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
    private boolean onChangeItemImage1(android.databinding.ObservableField<Object> ItemImage1, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets the bit and returns true. Any
        // other fieldId is ignored and returns false, and the four handlers below follow the same
        // rule.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeItemImage1Scaling(android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while the views
            // are being set adds fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every group below sees the same item even if setItem runs meanwhile.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabel1Get = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        boolean itemImage1GetJavaLangObjectNull = false;
        android.databinding.ObservableField<Object> itemImage1 = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        java.lang.Object itemImage1Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;

        // 0x7f covers all seven bits, and each inner check runs its group only if the group's own
        // bit, 0x20 or 0x40 is set. For example, a label1 change alone leaves flags at 0x2, so
        // only the 0x62 group runs and only setText is called further down.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                    // Runs even when item or its field is null, so the slot drops the observable
                    // of a previous item.
                    updateRegistration(0, itemImage1);


                    if (itemImage1 != null) {
                        // read item.image1.get()
                        itemImage1Get = itemImage1.get();
                    }


                    // read item.image1.get() != null
                    itemImage1GetJavaLangObjectNull = (itemImage1Get) != (null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    // Slot 1 now watches the current label1, whose changes return through
                    // onFieldChange case 1 as bit 0x2.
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
                    // Only the map object is registered and handed on; its entries are not read
                    // here.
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
        // The click listener is set only on a full invalidation, because it reads mItem at click
        // time and needs no renewal per item.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The root background gets the onClickListener value, which is null when item or its
            // field is null. The click itself is still handled by mCallback5, not by this value.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Both child views receive the same bindings map, which is null when there is no item.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // rounded gets true exactly when image1 holds a non-null value, and imageUrl gets that
            // value unchanged as an Object.
            com.evlalin.generic.binding.StaticViewBinder.rounded(this.mboundView1, itemImage1GetJavaLangObjectNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The label is set to null when there is no item or no label1.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel1Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // item is read once into a local, so a concurrent setItem cannot null it between the check
        // and the call. A null item ignores the click.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            // The clicked view and the item itself are passed on. sourceId goes unchecked because
            // id 1 is this binding's only callback.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemRoundImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_round_image into the given parent, attaching the result only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemRoundImageBinding>inflate(inflater, com.evlalin.generic.R.layout.item_round_image, root, attachToRoot, bindingComponent);
    }
    public static ItemRoundImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached and the root's layout parameters
        // from the XML are not applied.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_round_image, null, false), bindingComponent);
    }
    public static ItemRoundImageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly layout/item_round_image_0 is accepted. A null or any
        // other tag throws, so a view from another layout, such as item_round_image_picker, cannot
        // be bound here.
        if (!"layout/item_round_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoundImageBinding(bindingComponent, view);
    }
}
