/*
 * Keeps an ItemViewModel shown in a three-view picker row made of a LinearLayout root, a
 * SimpleDraweeView image and a TextView that shows labelDescription. Setting the item or a change
 * in one of its five observables only records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then swaps the bits out under the lock, reads only the observables those bits
 * name, moves each registration to the current object and applies the values to the views. One
 * click callback on the root forwards the view and the item to item.onItemClickListener. Instances
 * are made through inflate or bind, and bind only accepts views tagged for
 * item_round_image_picker.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;

public class ItemRoundImagePickerBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, mapBindings returns just the three tagged
     * views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    /**
     * Bits 0x1 to 0x10 stand for the observables image1, labelDescription, bindings, image1Scaling
     * and onClickListener, 0x20 for a new item and 0x40 for full invalidation. The initial -1
     * makes hasPendingBindings true before the constructor's invalidateAll sets 0x40. It is read
     * and written only while holding this.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public ItemRoundImagePickerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five observable slots, matching onFieldChange cases 0 to 4 and the indices passed to
        // updateRegistration.
        super(bindingComponent, root, 5);
        // Three views: index 0 root, 1 image and 2 description text, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, now that mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The image gets its tag from tag_image1, the same as in the non-picker row, while the
        // text view below gets tag_description instead of a label tag.
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_image1));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_description));
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to attach the click listener and read all five
        // observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the bits is harmless because every mask tested in executeBindings
                // contains 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value, the initial -1 included, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the item; any other id returns false. Passing something that is not an
        // ItemViewModel throws ClassCastException.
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
        // Stored without the lock; readers take a single local copy, so each pass works on one
        // consistent item.
        this.mItem = Item;
        synchronized(this) {
            // Every group mask contains 0x20, so a new item re-reads and re-registers all five
            // observables and refreshes every view.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding about variable 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot given to updateRegistration: 0 image1, 1 labelDescription,
        // 2 bindings, 3 image1Scaling, 4 onClickListener. Other slots are not watched and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((android.databinding.ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemLabelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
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
        // Only fieldId 0 marks the observable dirty and returns true; any other fieldId returns
        // false and triggers nothing. The four handlers below work the same way.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeItemLabelDescription(android.databinding.ObservableField<java.lang.String> ItemLabelDescription, int fieldId) {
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
            // Copies then zeroes the bits atomically, so a change made during this pass sets new
            // bits and schedules a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mItem keeps all groups working on the same item during this pass.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableField<java.lang.String> itemLabelDescription = null;
        java.lang.Object itemImage1Get = null;
        boolean itemImage1GetJavaLangObjectNull = false;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        java.lang.String itemLabelDescriptionGet = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        android.databinding.ObservableField<Object> itemImage1 = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;

        // Example: when only labelDescription changes the flags are 0x2, which passes this check
        // and the 0x62 group but fails 0x61, 0x64, 0x68 and 0x70, so only the text view is updated
        // below.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                    // Registering even a null moves slot 0 off the previous item's image1, so that
                    // object's later changes no longer mark this binding.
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
                        // read item.labelDescription
                        itemLabelDescription = item.labelDescription;
                    }
                    // Slot 1 follows the current labelDescription; its changes come back as bit
                    // 0x2.
                    updateRegistration(1, itemLabelDescription);


                    if (itemLabelDescription != null) {
                        // read item.labelDescription.get()
                        itemLabelDescriptionGet = itemLabelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // The map itself is what is watched and passed on, and its entries are not
                    // read here.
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
        // Set only when 0x40 is present, because the callback reads the item at click time and
        // does not depend on which item is bound.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Receives the onClickListener value, null when there is no item or no listener.
            // Clicks are still delivered by mCallback6 either way.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Image and text view get the same bindings map, null without an item.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // rounded is true exactly when image1 holds a non-null value, and imageUrl receives
            // that value as an Object.
            com.evlalin.generic.binding.StaticViewBinder.rounded(this.mboundView1, itemImage1GetJavaLangObjectNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The text is set to null when there is no item or no labelDescription.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabelDescriptionGet);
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



        // Copying mItem once above means a concurrent setItem cannot turn it null between this
        // check and the call. A click with no item does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            // sourceId is not examined since id 1 is the only callback here. The clicked view and
            // the item are forwarded.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemRoundImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_round_image_picker into the parent, attaching it only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ItemRoundImagePickerBinding>inflate(inflater, com.evlalin.generic.R.layout.item_round_image_picker, root, attachToRoot, bindingComponent);
    }
    public static ItemRoundImagePickerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImagePickerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view stays unattached and the root's XML layout parameters
        // are not applied.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_round_image_picker, null, false), bindingComponent);
    }
    public static ItemRoundImagePickerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImagePickerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal layout/item_round_image_picker_0 exactly. A missing or different tag,
        // for example one from item_round_image, throws before any binding is built.
        if (!"layout/item_round_image_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoundImagePickerBinding(bindingComponent, view);
    }
}
