/*
 * Binds one list-item layout to an ItemViewModel: two images, four text labels and a clickable
 * container are kept in step with the model's observable fields. setItem or invalidateAll set bits
 * in mDirtyFlags and schedule a rebind, and executeBindings later reads those bits once, re-reads
 * only the affected fields and pushes their values to the views. Whenever a field is re-read it is
 * also registered for change callbacks, so later changes arrive in onFieldChange, set a single bit
 * and trigger a narrower rebind. Clicks on the container reach _internalCallbackOnClick, which
 * forwards them to the current item.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * Implementing the callback Listener lets clickCallback, built with id 1, route container clicks
 * back into _internalCallbackOnClick on this instance.
 */
public class ItemRoundImageThreeLabelShirtBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included-layout table and no id-to-index table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    public final com.facebook.drawee.view.SimpleDraweeView imageView2;
    public final android.widget.TextView label1;
    public final android.widget.TextView label2;
    public final android.widget.TextView label3;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView label4;
    /**
     * The current view model, which may be null; executeBindings and the click handler each read
     * it once into a local.
     */
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    /**
     * Built once in the constructor; it is attached to the container only when the 0x800 bit is
     * set.
     */
    private final android.view.View.OnClickListener clickCallback;
    /**
     * One bit per observed source, following the flag mapping at the end of the class; guarded by
     * this. The constructor's invalidateAll replaces the initial -1 with 0x800.
     */
    private long mDirtyFlags = -1L;

    public ItemRoundImageThreeLabelShirtBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observable fields this binding can watch, matching local ids 0 to 9
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 10);
        // 7 views are mapped; their indexes fix the casts below, with the container at index 0 and
        // label4 at index 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // After mapping, each child view's tag is replaced with a string resource, so the tag it
        // had from the layout is not kept.
        this.imageView.setTag(this.imageView.getResources().getString(R.string.tag_image1));

        this.imageView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.imageView2.setTag(this.imageView2.getResources().getString(R.string.tag_image2));

        this.label1 = (android.widget.TextView) bindings[2];
        this.label1.setTag(this.label1.getResources().getString(R.string.tag_label1));

        this.label2 = (android.widget.TextView) bindings[3];
        this.label2.setTag(this.label2.getResources().getString(R.string.tag_label2));

        this.label3 = (android.widget.TextView) bindings[4];
        this.label3.setTag(this.label3.getResources().getString(R.string.tag_label3));

        this.container = (android.widget.LinearLayout) bindings[0];
        // The container gets no tag of its own once it has been mapped.
        this.container.setTag(null);
        this.label4 = (android.widget.TextView) bindings[6];
        this.label4.setTag(this.label4.getResources().getString(R.string.tag_label4));

        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first pass so every view gets a value before
        // it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x800 lies in every mask tested in executeBindings
                // (0x800 & 0xc01 = 0x800, for example), so any bits it overwrites are covered by
                // the full pass.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the full-refresh bit left by construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returning false for unknown ids tells the caller the variable was not taken.
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable this layout accepts; the same id is used in setItem's
            // notifyPropertyChanged.
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No null check: a null item leaves every field and value null, so labels get null text and
     * every registration is cleared on the next pass.
     */
    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x400 appears in every field mask (0xc01 through 0xe00), so a new item makes
            // each field be re-read and re-registered against it.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        // Only schedules work; the views change when executeBindings runs.
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so case 0 is
        // item.label2 and case 9 is item.onClickListener. Unknown ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 2 :
                return onChangeItemLabel3((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemImage2((ObservableField<Object>) object, fieldId);
            case 4 :
                return onChangeItemImage2Scaling((ObservableField<ScalingUtils.ScaleType>) object, fieldId);
            case 5 :
                return onChangeItemLabel4((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 8 :
                return onChangeItemImage1Scaling((ObservableField<ScalingUtils.ScaleType>) object, fieldId);
            case 9 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel2(ObservableField<String> ItemLabel2, int fieldId) {
        // Only fieldId 0 counts as a change of the held value; any other id returns false and
        // leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 reruns only the blocks masked by 0xc01, so just label2 is read and
                    // set again.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<Object> ItemImage1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 matches mask 0xc02, which re-reads image1 and reapplies both the
                    // rounding and the image URL for imageView.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemLabel3(ObservableField<String> ItemLabel3, int fieldId) {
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
    private boolean onChangeItemImage2(ObservableField<Object> ItemImage2, int fieldId) {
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
    private boolean onChangeItemImage2Scaling(ObservableField<ScalingUtils.ScaleType> ItemImage2Scaling, int fieldId) {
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
    private boolean onChangeItemLabel4(ObservableField<String> ItemLabel4, int fieldId) {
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
    private boolean onChangeItemLabel1(ObservableField<String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
                    // Bit 0x80 matches mask 0xc80, which re-registers the map and passes it again
                    // to all six views.
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemImage1Scaling(ObservableField<ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x100 matches mask 0xd00, so only imageView's scale type is reapplied,
                    // without reloading its image.
                    mDirtyFlags |= 0x100L;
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
                    // Bit 0x200 matches mask 0xe00, which reapplies the container background from
                    // the listener value.
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel1Get = null;
        java.lang.Object itemImage1Get = null;
        java.lang.String itemLabel4Get = null;
        java.lang.String itemLabel3Get = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        // Read once so a concurrent setItem cannot mix fields from two items within one pass.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        boolean itemImage1GetJavaLangObjectNull = false;
        java.lang.Object itemImage2Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        ScalingUtils.ScaleType itemImage1ScalingGet = null;

        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        ScalingUtils.ScaleType itemImage2ScalingGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        java.lang.String itemLabel2Get = null;
        android.databinding.ObservableField<ScalingUtils.ScaleType> itemImage1Scaling = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> itemLabel4 = null;
        android.databinding.ObservableField<ScalingUtils.ScaleType> itemImage2Scaling = null;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        android.databinding.ObservableField<java.lang.String> itemLabel3 = null;
        android.databinding.ObservableField<java.lang.Object> itemImage2 = null;

        // 0xfff covers all twelve flags, so field reads are skipped only when nothing is pending.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (item != null) {
                        // read item.label2
                        itemLabel2 = item.label2;
                    }
                    // Registering under local id 0 sends later changes of this field to
                    // onFieldChange case 0; when item or the field is null, nothing is observed
                    // under that id.
                    updateRegistration(0, itemLabel2);


                    if (itemLabel2 != null) {
                        // read item.label2.get()
                        itemLabel2Get = itemLabel2.get();
                    }
            }
            // Besides the value, this block derives a boolean that is true only when image1 holds
            // a non-null value.
            if ((dirtyFlags & 0xc02L) != 0) {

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
                    itemImage1GetJavaLangObjectNull = itemImage1Get != null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {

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
            if ((dirtyFlags & 0xc08L) != 0) {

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
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (item != null) {
                        // read item.image2Scaling
                        itemImage2Scaling = item.image2Scaling;
                    }
                    updateRegistration(4, itemImage2Scaling);


                    if (itemImage2Scaling != null) {
                        // read item.image2Scaling.get()
                        itemImage2ScalingGet = itemImage2Scaling.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (item != null) {
                        // read item.label4
                        itemLabel4 = item.label4;
                    }
                    updateRegistration(5, itemLabel4);


                    if (itemLabel4 != null) {
                        // read item.label4.get()
                        itemLabel4Get = itemLabel4.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    }
                    updateRegistration(6, itemLabel1);


                    if (itemLabel1 != null) {
                        // read item.label1.get()
                        itemLabel1Get = itemLabel1.get();
                    }
            }
            // Only the map object itself is read and registered; its contents are handled by
            // StaticViewBinder.binding.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    updateRegistration(7, itemBindings);
            }
            // 0xd00 is 0x100 | 0x400 | 0x800: a scale change, a new item or a full refresh.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (item != null) {
                        // read item.image1Scaling
                        itemImage1Scaling = item.image1Scaling;
                    }
                    updateRegistration(8, itemImage1Scaling);


                    if (itemImage1Scaling != null) {
                        // read item.image1Scaling.get()
                        itemImage1ScalingGet = itemImage1Scaling.get();
                    }
            }
            // 0xe00 is 0x200 | 0x400 | 0x800, so the listener is read again on its own change, a
            // new item or a full refresh.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    }
                    updateRegistration(9, itemOnClickListener);


                    if (itemOnClickListener != null) {
                        // read item.onClickListener.get()
                        itemOnClickListenerGet = itemOnClickListener.get();
                    }
            }
        }
        // All six views get the same map, which may be null when there is no item.
        if ((dirtyFlags & 0xc80L) != 0) {

                StaticViewBinder.binding(this.imageView, itemBindings);
                StaticViewBinder.binding(this.imageView2, itemBindings);
                StaticViewBinder.binding(this.label1, itemBindings);
                StaticViewBinder.binding(this.label2, itemBindings);
                StaticViewBinder.binding(this.label3, itemBindings);
                StaticViewBinder.binding(this.label4, itemBindings);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                // itemImage1GetJavaLangObjectNull is true only when image1 holds a non-null value.
                // It is false when item, image1 or its value is null.
                StaticViewBinder.rounded(this.imageView, itemImage1GetJavaLangObjectNull);
                // Receives a raw Object, which is null when item, image1 or its value is null.
                StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                // Kept apart from the image URL so a scale change alone does not resend the image.
                StaticViewBinder.scaleType(this.imageView, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                // imageView2 gets no rounding call, unlike imageView.
                StaticViewBinder.imageUrl(this.imageView2, itemImage2Get);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                StaticViewBinder.scaleType(this.imageView2, itemImage2ScalingGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.label1, itemLabel1Get);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, itemLabel2Get);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.label3, itemLabel3Get);
        }
        // Attached only on a full refresh: the callback reads mItem when the click happens, so a
        // new item needs no new listener.
        if ((dirtyFlags & 0x800L) != 0) {

                this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                // The listener value, possibly null, is passed to selectableBackground.
                StaticViewBinder.selectableBackground(this.container, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                // label4 is set last, but each label is handled in its own block, so the order
                // between labels does not matter.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.label4, itemLabel4Get);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;

        boolean itemJavaLangObjectNull = false;

        // Clicks before any setItem, or after setItem(null), are ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // sourceId is not checked because clickCallback is the only callback; the item is
            // passed back as its own argument together with the clicked view.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    public static ItemRoundImageThreeLabelShirtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the next overload lets the caller supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageThreeLabelShirtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type; attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.<ItemRoundImageThreeLabelShirtBinding>inflate(inflater, com.evlalin.generic.R.layout.item_round_image_three_label_shirt, root, attachToRoot, bindingComponent);
    }
    public static ItemRoundImageThreeLabelShirtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageThreeLabelShirtBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through the same tag check in bind.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_round_image_three_label_shirt, null, false), bindingComponent);
    }
    public static ItemRoundImageThreeLabelShirtBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoundImageThreeLabelShirtBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the expected layout tag; a view inflated from another layout, or one
        // whose tag was already changed, fails with a RuntimeException.
        if (!"layout/item_round_image_three_label_shirt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding maps the views and schedules the first full pass, so the caller
        // only needs to call setItem.
        return new ItemRoundImageThreeLabelShirtBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.label2
        flag 1 (0x2L): item.image1
        flag 2 (0x4L): item.label3
        flag 3 (0x8L): item.image2
        flag 4 (0x10L): item.image2Scaling
        flag 5 (0x20L): item.label4
        flag 6 (0x40L): item.label1
        flag 7 (0x80L): item.bindings
        flag 8 (0x100L): item.image1Scaling
        flag 9 (0x200L): item.onClickListener
        flag 10 (0x400L): item
        flag 11 (0x800L): null
    flag mapping end*/
}
