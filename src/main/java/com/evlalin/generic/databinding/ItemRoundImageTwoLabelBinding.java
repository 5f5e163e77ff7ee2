/*
 * Binds an ItemViewModel to a clickable LinearLayout root that holds two SimpleDraweeView images
 * and two TextView labels. Setting the item, or a change in one of its observed fields, sets a bit
 * in mDirtyFlags. executeBindings then takes and clears those bits under the object's lock. It
 * reads only the parts of the item whose bits are set, moves its observer registrations onto them
 * and pushes the values to the views. A click on the root goes through mCallback31 to
 * _internalCallbackOnClick, which forwards it to the current item, and the static inflate and bind
 * methods are the ways to create an instance.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;

/**
 * Implementing the click Listener interface lets the callback built with id 1 in the constructor
 * call back into _internalCallbackOnClick.
 */
public class ItemRoundImageTwoLabelBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings locates views by their binding tags alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    public final com.facebook.drawee.view.SimpleDraweeView imageView2;
    public final android.widget.TextView label1;
    public final android.widget.TextView label2;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback31;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemRoundImageTwoLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable local fields, ids 0 to 5, which match the ids used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // The 5 is the count of bound views; the array holds the root at index 0 and the other
        // views at indices 1 to 4, as cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // After mapping, each view's binding tag is replaced by a string-resource tag; the root's
        // tag is cleared, and setRootTag then attaches this binding to the root view.
        this.imageView.setTag(imageView.getResources().getString(R.string.tag_image1));
        this.imageView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.imageView2.setTag(imageView2.getResources().getString(R.string.tag_image2));
        this.label1 = (android.widget.TextView) bindings[2];
        this.label1.setTag(label1.getResources().getString(R.string.tag_label1));
        this.label2 = (android.widget.TextView) bindings[3];
        this.label2.setTag(label2.getResources().getString(R.string.tag_label2));
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view, registers every
        // observer and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, replacing the initial -1 with 0x80 (flag 7).
                // Every mask tested in executeBindings contains 0x80, so all branches run,
                // including the block that tests 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; any non-zero bit, even one left from a
            // change during a pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 3 is the item. Any other id returns false so the caller knows the
            // variable wasn't taken, and a value of the wrong type fails at the cast.
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 6 (0x40) is part of every mask except the 0x80-only one, so a new item re-reads
            // all of its fields and moves all six registrations to the new objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 label2, 1
        // image1, 2 image2, 3 label1, 4 bindings, 5 onClickListener. An unknown id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemImage1((android.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeItemImage2((android.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 3 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String,com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 5 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel2(android.databinding.ObservableField<java.lang.String> ItemLabel2, int fieldId) {
        // Only fieldId 0 (a change of the whole observable) marks label2 dirty and returns true;
        // any other property id returns false and leaves the flags unchanged.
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
    private boolean onChangeItemImage1(android.databinding.ObservableField<java.lang.Object> ItemImage1, int fieldId) {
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
    private boolean onChangeItemImage2(android.databinding.ObservableField<java.lang.Object> ItemImage2, int fieldId) {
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
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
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
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String,com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock, so a change arriving during this
        // pass sets new bits in mDirtyFlags and leads to another pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        java.lang.String itemLabel2Get = null;
        boolean itemHasLabel2 = false;
        boolean itemImage1GetJavaLangObjectNull = false;
        boolean itemHasLabel1 = false;
        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        java.lang.String itemLabel1Get = null;
        android.databinding.ObservableField<java.lang.Object> itemImage2 = null;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        int itemHasLabel2ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        java.lang.Object itemImage1Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        int itemHasLabel1ViewVISIBLEViewGONE = 0;
        java.lang.Object itemImage2Get = null;

        // 0xff covers flags 0 to 7, so the reads below are skipped entirely when none of the
        // item-related bits are set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: label2 is read again after invalidateAll, after a new
            // item, or when label2 itself changed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (item != null) {
                        // read item.label2
                        itemLabel2 = item.label2;
                    }
                    // The registration is updated even when item or its field is null. Later
                    // changes then arrive only from the object just read, as localFieldId 0.
                    updateRegistration(0, itemLabel2);


                    if (itemLabel2 != null) {
                        // read item.label2.get()
                        itemLabel2Get = itemLabel2.get();
                    }
            }
            // When image1 holds a value, for example a URL, the non-null test gives true and the
            // image is drawn rounded; an empty field gives false.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                    updateRegistration(1, itemImage1);


                    if (itemImage1 != null) {
                        // read item.image1.get()
                        itemImage1Get = itemImage1.get();
                    }


                    // read (item.image1.get()) == (null) ? false : true
                    itemImage1GetJavaLangObjectNull = (itemImage1Get) == (null) ? false : true;
            }
            // hasLabel1 and hasLabel2 are plain method calls with no observer, so label visibility
            // is recomputed only on invalidateAll or setItem, not when label1 or label2 changes.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (item != null) {
                        // read item.hasLabel2()
                        itemHasLabel2 = item.hasLabel2();
                        // read item.hasLabel1()
                        itemHasLabel1 = item.hasLabel1();
                    }
                // Bits 0x100 to 0x800 record which side of each visibility choice was taken; they
                // exist only in the local copy and are never stored back into mDirtyFlags.
                if((dirtyFlags & 0xc0L) != 0) {
                    if(itemHasLabel2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(itemHasLabel1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read itemHasLabel2 ? View.VISIBLE : View.GONE
                    itemHasLabel2ViewVISIBLEViewGONE = itemHasLabel2 ? View.VISIBLE : View.GONE;
                    // read itemHasLabel1 ? View.VISIBLE : View.GONE
                    itemHasLabel1ViewVISIBLEViewGONE = itemHasLabel1 ? View.VISIBLE : View.GONE;
            }
            // 0xc4 adds flag 2, so image2 is re-read when its own observable changes.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (item != null) {
                        // read item.image2
                        itemImage2 = item.image2;
                    }
                    updateRegistration(2, itemImage2);


                    if (itemImage2 != null) {
                        // read item.image2.get()
                        itemImage2Get = itemImage2.get();
                    }
            }
            // 0xc8 adds flag 3 for label1.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    updateRegistration(3, itemLabel1);


                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
            }
            // 0xd0 adds flag 4. The bindings map is only registered here and is not unwrapped,
            // because the whole map is passed on below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(4, itemBindings);
            }
            // 0xe0 adds flag 5; the listener value feeds only the root's background below, not the
            // click routing.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    }
                    updateRegistration(5, itemOnClickListener);


                    if (itemOnClickListener != null) {
                        // read item.onClickListener.get()
                        itemOnClickListenerGet = itemOnClickListener.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // Every one of the four views receives the same bindings map.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.imageView, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.imageView2, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label2, itemBindings);
        }
        // rounded runs before imageUrl for image1; both use values read in the 0xc2 block above,
        // so they always change together.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.rounded(this.imageView, itemImage1GetJavaLangObjectNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        // Only flag 7 reaches this block, so the two scale types and the root click listener are
        // applied after invalidateAll and not on setItem.
        if ((dirtyFlags & 0x80L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView, (com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP));
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView2, (com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER));
            // The root always gets mCallback31, whether or not the item has an onClickListener,
            // because the callback looks up the item only when clicked.
            this.mboundView0.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView2, itemImage2Get);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label1, itemLabel1Get);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Both visibilities are set together since they come from the same 0xc0 block: for
            // example hasLabel1 true and hasLabel2 false gives VISIBLE and GONE.
            this.label1.setVisibility(itemHasLabel1ViewVISIBLEViewGONE);
            this.label2.setVisibility(itemHasLabel2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, itemLabel2Get);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mItem is read at click time, so a click goes to whichever item is currently set; with no
        // item the click is ignored.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // The clicked view and the item itself are passed, so the listener can tell which row
            // was clicked.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemRoundImageTwoLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Both overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageTwoLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, optionally attaching the
        // result to root.
        return android.databinding.DataBindingUtil.<ItemRoundImageTwoLabelBinding>inflate(inflater, com.evlalin.generic.R.layout.item_round_image_two_label, root, attachToRoot, bindingComponent);
    }
    public static ItemRoundImageTwoLabelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageTwoLabelBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked and bound through
        // bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_round_image_two_label, null, false), bindingComponent);
    }
    public static ItemRoundImageTwoLabelBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageTwoLabelBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is compared against the tag, so a null tag or a tag from another layout (for
        // example "layout/item_section_header_0") throws RuntimeException instead of building a
        // mismatched binding.
        if (!"layout/item_round_image_two_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoundImageTwoLabelBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.label2
        flag 1 (0x2L): item.image1
        flag 2 (0x4L): item.image2
        flag 3 (0x8L): item.label1
        flag 4 (0x10L): item.bindings
        flag 5 (0x20L): item.onClickListener
        flag 6 (0x40L): item
        flag 7 (0x80L): null
        flag 8 (0x100L): item.hasLabel2() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): item.hasLabel2() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): item.hasLabel1() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): item.hasLabel1() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
