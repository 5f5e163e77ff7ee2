/*
 * Binds one ItemViewModel to a clickable LinearLayout that holds two Fresco SimpleDraweeViews and
 * three TextViews. Setting the item, or a change in one of its observed fields, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * only the parts of the item whose bits are set, re-registers observers on them, and pushes the
 * values into the views through StaticViewBinder and TextViewBindingAdapter. A click on the root
 * view goes through _internalCallbackOnClick to the item's onItemClickListener. The static inflate
 * and bind factories are the ways to build an instance.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.BR;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Implements the generated click Listener so that mCallback35 can route root clicks back into
 * _internalCallbackOnClick.
 */
public class ItemRoundImageThreeLabelBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null: the layout has no included layouts and no views found by id, so every
     * view is reached through the tag-indexed bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView2;
    @NonNull
    public final android.widget.TextView label1;
    @NonNull
    public final android.widget.TextView label2;
    @NonNull
    public final android.widget.TextView label3;
    /**
     * The root of the layout, at bindings[0]; it receives the click callback and the selectable
     * background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ItemViewModel mItem;
    /**
     * Created once in the constructor with source id 1 and attached to the root only on a full
     * invalidation (bit 0x100).
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback35;

    /**
     * Dirty bits: 0x1 label2, 0x2 image1, 0x4 label3, 0x8 image2, 0x10 label1, 0x20 bindings, 0x40
     * onClickListener, 0x80 item variable, 0x100 full invalidation. Starts at -1 (all bits set),
     * and the constructor's invalidateAll then replaces that with 0x100.
     */
    private   long mDirtyFlags = -1L;

    public ItemRoundImageThreeLabelBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root0) {
        // The 7 passed here is the number of observable slots, matching localFieldId 0 to 6 in
        // onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root0, 7);
        // Walks the view tree and fills 6 slots indexed by the views' tags: root at 0, imageView
        // 1, labels 2 to 4, imageView2 5.
        final Object[] bindings = mapBindings(bindingComponent, root0, 6, sIncludes, sViewsWithIds);
        this.imageView = ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        // Each child gets its tag from a string resource; StaticViewBinder.binding later receives
        // these views together with the item's bindings map.
        this.imageView.setTag((imageView.getResources().getString(R.string.tag_image1)));
        this.imageView2 = ((com.facebook.drawee.view.SimpleDraweeView) bindings[5]);
        this.imageView2.setTag((imageView2.getResources().getString(R.string.tag_image2)));
        this.label1 = ((android.widget.TextView) bindings[2]);
        this.label1.setTag((label1.getResources().getString(R.string.tag_label1)));
        this.label2 = ((android.widget.TextView) bindings[3]);
        this.label2.setTag((label2.getResources().getString(R.string.tag_label2)));
        this.label3 = ((android.widget.TextView) bindings[4]);
        this.label3.setTag((label3.getResources().getString(R.string.tag_label3)));
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // The root tag is cleared first and then the binding is stored on the root, so the root
        // view can lead back to this object.
        setRootTag(root0);
        // listeners
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings so that every view is filled even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x100 rather than OR-ing it loses nothing, because every mask tested in
            // executeBindings includes 0x100, so every branch runs on the next pass.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a field change, an item change or a full invalidation, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 is the only one accepted and maps to setItem; any other id returns false and
     * changes nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x80 is part of every mask except the 0x100-only one, so a new item (or null) makes
            // every item-derived value be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id 3 that setVariable accepts, so observers of this binding see the item
        // change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ItemViewModel getItem() {
        return mItem;
    }

    /**
     * localFieldId is the slot number that executeBindings gave updateRegistration for that
     * observable. For example, a change in the item's label1 field arrives as slot 4 and sets bit
     * 0x10. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemImage1((android.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeItemLabel3((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemImage2((android.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 4 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemBindings((android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding>) object, fieldId);
            case 6 :
                return onChangeItemOnClickListener((android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the whole-field change notification; any other fieldId returns false
     * and leaves the dirty bits untouched. The same pattern holds for the six handlers below.
     */
    private boolean onChangeItemLabel2(android.databinding.ObservableField<java.lang.String> ItemLabel2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemLabel3(android.databinding.ObservableField<java.lang.String> ItemLabel3, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemImage2(android.databinding.ObservableField<java.lang.Object> ItemImage2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemLabel1(android.databinding.ObservableField<java.lang.String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemBindings(android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemOnClickListener(android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> ItemOnClickListener, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Copying and clearing under the lock means a change that arrives while the views are
            // being bound sets fresh bits and causes another pass, not a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item.label2
        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        // item.hasLabel2()
        boolean itemHasLabel2 = (false);
        // item.hasLabel3() ? View.VISIBLE : View.GONE
        int itemHasLabel3ViewVISIBLEViewGONE = 0;
        // item.hasLabel3()
        boolean itemHasLabel3 = (false);
        // item.hasLabel1() ? View.VISIBLE : View.GONE
        int itemHasLabel1ViewVISIBLEViewGONE = 0;
        // item.image1.get()
        java.lang.Object itemImage1Get = null;
        // item.hasLabel2() ? View.VISIBLE : View.GONE
        int itemHasLabel2ViewVISIBLEViewGONE = 0;
        // item.hasLabel1()
        boolean itemHasLabel1 = (false);
        // item.image2.get()
        java.lang.Object itemImage2Get = null;
        // item.label3
        android.databinding.ObservableField<java.lang.String> itemLabel3 = null;
        // item.image1.get() != null
        boolean itemImage1GetJavaLangObjectNull = false;
        // item.label1
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        // item.label1.get()
        java.lang.String itemLabel1Get = null;
        // item.bindings
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        // item.label3.get()
        java.lang.String itemLabel3Get = null;
        // item.onClickListener.get()
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        // item.onClickListener
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        // item.label2.get()
        java.lang.String itemLabel2Get = null;
        // item.image2
        android.databinding.ObservableField<java.lang.Object> itemImage2 = null;
        // item.image1
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;

        // 0x1ff covers all nine dirty bits. For example, if only label1 changed (0x10), just the
        // 0x190 block below passes, so only label1's text is re-read and reset. With a null item
        // the locals keep their defaults: null text and images, no listener, and every label GONE.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1c0 covers the listener field, the item and a full invalidation.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    }
                // Moves the observer in slot 6 to the current onClickListener field, or drops it
                // when the field is null, so a later set on that field reaches onFieldChange.
                updateRegistration(6, itemOnClickListener);


                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (itemOnClickListener != null) {
                            // read item.onClickListener.get()
                            itemOnClickListenerGet = itemOnClickListener.get();
                        }
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                updateRegistration(5, itemBindings);
            }
            // Visibility is worked out only when the item is replaced or everything is
            // invalidated; hasLabelN() is not an observed field, so label changes alone never
            // reach this block.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (item != null) {
                        // read item.hasLabel3()
                        itemHasLabel3 = item.hasLabel3();
                        // read item.hasLabel2()
                        itemHasLabel2 = item.hasLabel2();
                        // read item.hasLabel1()
                        itemHasLabel1 = item.hasLabel1();
                    }


                if ((dirtyFlags & 0x180L) != 0) {
                    // These extra bits live only in the local dirtyFlags copy and never reach
                    // mDirtyFlags.
                    if(itemHasLabel3) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read item.hasLabel3() ? View.VISIBLE : View.GONE
                    itemHasLabel3ViewVISIBLEViewGONE = ((itemHasLabel3) ? (View.VISIBLE) : (View.GONE));


                if ((dirtyFlags & 0x180L) != 0) {
                    if(itemHasLabel2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read item.hasLabel2() ? View.VISIBLE : View.GONE
                    itemHasLabel2ViewVISIBLEViewGONE = ((itemHasLabel2) ? (View.VISIBLE) : (View.GONE));


                if ((dirtyFlags & 0x180L) != 0) {
                    if(itemHasLabel1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read item.hasLabel1() ? View.VISIBLE : View.GONE
                    itemHasLabel1ViewVISIBLEViewGONE = ((itemHasLabel1) ? (View.VISIBLE) : (View.GONE));
            }
            // Each block below follows one pattern: fetch the field from the item, re-register its
            // slot, then read its current value if the field is not null.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                updateRegistration(4, itemLabel1);


                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (item != null) {
                        // read item.image2
                        itemImage2 = item.image2;
                    }
                updateRegistration(3, itemImage2);


                    if (itemImage2 != null) {
                        // read item.image2.get()
                        itemImage2Get = itemImage2.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (item != null) {
                        // read item.label3
                        itemLabel3 = item.label3;
                    }
                updateRegistration(2, itemLabel3);


                    if (itemLabel3 != null) {
                        // read item.label3.get()
                        itemLabel3Get = itemLabel3.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    }
                updateRegistration(1, itemImage1);


                    if (itemImage1 != null) {
                        // read item.image1.get()
                        itemImage1Get = itemImage1.get();
                    }


                    // read item.image1.get() != null
                    itemImage1GetJavaLangObjectNull = (itemImage1Get) != (null);
            }
            // Slot 0 and bit 0x1 belong to label2, so a label2 change runs only this read and its
            // setText below.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (item != null) {
                        // read item.label2
                        itemLabel2 = item.label2;
                    }
                updateRegistration(0, itemLabel2);


                    if (itemLabel2 != null) {
                        // read item.label2.get()
                        itemLabel2Get = itemLabel2.get();
                    }
            }
        }
        // The bindings map goes to all five child views, identified by the tags set in the
        // constructor.
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.binding(this.imageView, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.imageView2, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label2, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label3, itemBindings);
        }
        // image1 drives two adapters: rounded receives only whether image1's value is non-null,
        // and imageUrl receives the value itself.
        if ((dirtyFlags & 0x182L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.rounded(this.imageView, itemImage1GetJavaLangObjectNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        // Only a full invalidation reaches this block, so the scale types and the root click
        // listener are applied once and not on every item change.
        if ((dirtyFlags & 0x100L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView2, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
            this.mboundView0.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // This runs on image2 changes, item changes and invalidation, with a null value when
            // the item or its image2 field is null.
            com.evlalin.generic.binding.StaticViewBinder.loadImageAndHideOnFail(this.imageView2, itemImage2Get);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label1, itemLabel1Get);
        }
        // All three visibilities are set together, from the values computed in the 0x180 block.
        if ((dirtyFlags & 0x180L) != 0) {

            this.label1.setVisibility(itemHasLabel1ViewVISIBLEViewGONE);
            this.label2.setVisibility(itemHasLabel2ViewVISIBLEViewGONE);
            this.label3.setVisibility(itemHasLabel3ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, itemLabel2Get);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label3, itemLabel3Get);
        }
        // The background is chosen from the listener value, which is null when the item or its
        // listener field is missing.
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The item is read at click time, not at bind time, so a click goes to whatever item is
        // current. When there is none, nothing happens. sourceId is not consulted, since 1 is the
        // only source.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Passes both the clicked view and the item itself to the item's handler.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    @NonNull
    public static ItemRoundImageThreeLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRoundImageThreeLabelBinding inflate(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds this binding, attaching to
        // root only when attachToRoot is true.
        return DataBindingUtil.<ItemRoundImageThreeLabelBinding>inflate(inflater, R.layout.item_round_image_three_label, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRoundImageThreeLabelBinding inflate(final @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRoundImageThreeLabelBinding inflate(final @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_round_image_three_label, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRoundImageThreeLabelBinding bind(final @NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRoundImageThreeLabelBinding bind(final @NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root is expected to carry this exact tag. A view from any other layout, or
        // with no tag, throws with the tag it actually has.
        if (!"layout/item_round_image_three_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoundImageThreeLabelBinding(bindingComponent, view);
    }

}
