/*
 * Binds one ItemViewModel to a layout with a clickable LinearLayout root, an image view and two
 * text views, named date and title. Changes to the item or its observable fields only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, re-reads just
 * the matching properties, re-registers observers on them and writes the values into the views. A
 * root click goes through one callback object to the item bound at click time. The static inflate
 * and bind methods create instances, and bind checks the root's tag.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Acts as the Listener behind mCallback27, so root clicks arrive in _internalCallbackOnClick.
 */
public class ItemImageTwoLabelBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views for
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView date;
    /**
     * Image view at bindings[1]; it gets image1, image1Scaling and the bindings map.
     */
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view at bindings[3]. It shows label2, while date at bindings[2] shows label1.
     */
    public final android.widget.TextView title;
    // variables
    private ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 6 given to super reserves observer slots 0 to 5 for the six observable item properties.
     * mapBindings gathers the 4 views into bindings[0..3].
     */
    public ItemImageTwoLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.date = (android.widget.TextView) bindings[2];
        // The three child views are tagged from string resources (label1, image1, label2), and the
        // root's tag is set to null before setRootTag links the root to this binding.
        this.date.setTag(date.getResources().getString(com.evlalin.generic.R.string.tag_label1));
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.imageView.setTag(imageView.getResources().getString(com.evlalin.generic.R.string.tag_image1));
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(title.getResources().getString(com.evlalin.generic.R.string.tag_label2));
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass so every view gets its value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits of mDirtyFlags are 0x1 label2, 0x2 image1, 0x4 label1, 0x8 bindings, 0x10
            // image1Scaling and 0x20 onClickListener changed, 0x40 item replaced, and 0x80 full
            // refresh. Overwriting with 0x80 loses nothing, since every mask in executeBindings
            // contains 0x80.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start at -1L, so a fresh binding reports pending work until its first
            // executeBindings pass.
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
            // Variable id 3 is the only one handled; other ids return false without touching
            // mItem.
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
            // 0x40 appears in all six property masks (0xc1 to 0xe0), so replacing the item
            // re-reads every property and moves all six observers. It leaves out 0x80, so the root
            // click listener is not set again.
            mDirtyFlags |= 0x40L;
        }
        // Reports the change under the same id 3 that setVariable matches.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 label2, 1 image1, 2 label1, 3
        // bindings, 4 image1Scaling, 5 onClickListener. Unknown slots return false, so nothing is
        // marked.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemImage1((android.databinding.ObservableField<Object>) object, fieldId);
            case 2 :
                return onChangeItemLabel1((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemBindings((android.databinding.ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 4 :
                return onChangeItemImage1Scaling((android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType>) object, fieldId);
            case 5 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel2(android.databinding.ObservableField<String> ItemLabel2, int fieldId) {
        // Reacts only to fieldId 0, setting bit 0x1; any other id returns false with no flag
        // change.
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
     * As above, with bit 0x2 for image1.
     */
    private boolean onChangeItemImage1(android.databinding.ObservableField<Object> ItemImage1, int fieldId) {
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
     * As above, with bit 0x4 for label1.
     */
    private boolean onChangeItemLabel1(android.databinding.ObservableField<String> ItemLabel1, int fieldId) {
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
     * As above, with bit 0x8 for the bindings map.
     */
    private boolean onChangeItemBindings(android.databinding.ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
     * As above, with bit 0x10 for image1Scaling.
     */
    private boolean onChangeItemImage1Scaling(android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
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
    /**
     * As above, with bit 0x20 for onClickListener.
     */
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a field change that lands mid-pass sets new
        // bits and causes another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableMap<String, ItemViewModel.LinkedBinding> itemBindings = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        java.lang.String itemLabel1Get = null;
        ItemViewModel item = mItem;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        java.lang.String itemLabel2Get = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        java.lang.Object itemImage1Get = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;

        // 0xff is the union of all bits. With no bits set, no property is read, and each setter
        // block below is skipped too, because every mask there lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: label2 alone fires, so flags are 0x1. 0x1 & 0xc1 is nonzero, while 0xc2,
            // 0xc4, 0xc8, 0xd0 and 0xe0 all give 0, so only title's text is set again.
            if ((dirtyFlags & 0xc1L) != 0) {


                if (item != null) {
                    // read item.label2
                    itemLabel2 = item.label2;
                }
                // Registered even when null, which moves slot 0 off any field from a previous
                // item.
                updateRegistration(0, itemLabel2);


                // A null item or label2 field leaves itemLabel2Get null, and that null is passed
                // to setText.
                if (itemLabel2 != null) {
                    // read item.label2.get()
                    itemLabel2Get = itemLabel2.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                if (item != null) {
                    // read item.image1
                    itemImage1 = item.image1;
                }
                // Slot 1 follows image1; its value, possibly null, goes to imageUrl.
                updateRegistration(1, itemImage1);


                if (itemImage1 != null) {
                    // read item.image1.get()
                    itemImage1Get = itemImage1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (item != null) {
                    // read item.label1
                    itemLabel1 = item.label1;
                }
                // Slot 2 follows label1, whose value ends up in date.
                updateRegistration(2, itemLabel1);


                if (itemLabel1 != null) {
                    // read item.label1.get()
                    itemLabel1Get = itemLabel1.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (item != null) {
                    // read item.bindings
                    itemBindings = item.bindings;
                }
                // Only the map reference is registered; the map is handed whole to
                // StaticViewBinder.binding.
                updateRegistration(3, itemBindings);
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                if (item != null) {
                    // read item.image1Scaling
                    itemImage1Scaling = item.image1Scaling;
                }
                // Slot 4 follows image1Scaling; a missing item or field passes a null scale type.
                updateRegistration(4, itemImage1Scaling);


                if (itemImage1Scaling != null) {
                    // read item.image1Scaling.get()
                    itemImage1ScalingGet = itemImage1Scaling.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                if (item != null) {
                    // read item.onClickListener
                    itemOnClickListener = item.onClickListener;
                }
                // Slot 5 follows onClickListener. Its value only feeds selectableBackground;
                // clicks themselves go through mCallback27.
                updateRegistration(5, itemOnClickListener);


                if (itemOnClickListener != null) {
                    // read item.onClickListener.get()
                    itemOnClickListenerGet = itemOnClickListener.get();
                }
            }
        }
        // date displays label1, matching the tag_label1 resource set on it in the constructor.
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemLabel1Get);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The same map is applied to all three child views, but not to the root.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.date, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.imageView, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.title, itemBindings);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives null when the item or image1 is missing.
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Set only on the start value or invalidateAll; the callback reads mItem at click
            // time, so it need not change when the item does.
            this.mboundView0.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Receives null when no item or listener is present.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // title displays label2, matching its tag_label2 resource.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemLabel2Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item != null
        boolean itemJavaLangObjectNull = false;
        // Item
        ItemViewModel item = mItem;



        // The item is taken from mItem once, so the null check and the call act on the same
        // object. Without an item the click is dropped, and sourceId goes unchecked because only
        // id 1 is used.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Hands over the clicked view and the item itself as both receiver and argument.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    /**
     * Delegates using the default binding component.
     */
    public static ItemImageTwoLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageTwoLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and returns this layout's binding.
        return DataBindingUtil.inflate(inflater, com.evlalin.generic.R.layout.item_image_two_label, root, attachToRoot, bindingComponent);
    }
    public static ItemImageTwoLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageTwoLabelBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes the view through bind so the tag is checked.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_image_two_label, null, false), bindingComponent);
    }
    public static ItemImageTwoLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemImageTwoLabelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from another layout, or an untagged
        // one, throws RuntimeException and no binding is created.
        if (!"layout/item_image_two_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageTwoLabelBinding(bindingComponent, view);
    }
}
