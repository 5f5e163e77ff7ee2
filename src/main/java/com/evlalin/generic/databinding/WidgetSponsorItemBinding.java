/*
 * Binds a sponsor item layout to an ItemViewModel: a clickable root, an image view and a label.
 * Five observable fields of the item each own a dirty bit: image1 0x1, label1 0x2, bindings 0x4,
 * image1Scaling 0x8, onClickListener 0x10. setItem adds 0x20 and invalidateAll sets 0x40.
 * executeBindings rereads, re-registers and applies only the groups whose own bit, the new-item
 * bit or the invalidate bit is set. Root clicks go through mCallback32 into
 * _internalCallbackOnClick, which reads mItem at click time and forwards the click to it.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;

public class WidgetSponsorItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; the three mapped views are all located by tag.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback32;

    public WidgetSponsorItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, ids 0 through 4, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Unlike the root, the image and label views keep a tag taken from string resources rather
        // than having it cleared.
        this.mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_image1));
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_label1));
        setRootTag(root);
        // listeners
        mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x40, but every group mask below includes that bit, so a full pass
                // still runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted; other ids return false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 is part of all five group masks, so a new item rereads and re-registers
            // every observable field.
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
        switch (localFieldId) {
            case 0 :
                // Each slot id matches the one passed to updateRegistration in executeBindings; a
                // mismatch would set the wrong dirty bit.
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
            // Field id 0 is the value-changed notification for these observables. Other ids return
            // false and trigger no rebind, which holds for each onChange method below.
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
            // The bits are snapshotted and cleared under the lock, so changes during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        java.lang.String itemLabel1Get = null;
        android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel>> itemOnClickListener = null;
        java.lang.Object itemImage1Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<com.evlalin.generic.ui.viewmodel.ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;

        // 0x7f is the union of all seven bits, so the whole read phase is skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines invalidate, new item and the image1 bit. For example, an image1 change
            // sets 0x1, so 0x1 & 0x61 = 1 runs this group, while 0x1 & 0x62 = 0 leaves the label
            // untouched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.image1
                    itemImage1 = item.image1;
                }
                // Re-registering slot 0 moves the observer to the current field; a null item
                // passes null and drops the old registration.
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
            // The map itself is passed to the views below, not a value read from it, so there is
            // no get() step here.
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
            // The listener field is read only to style the root background; the click itself goes
            // through the callback.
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
        // The root listener does not depend on the item, so it is attached only on invalidateAll
        // and not on every item change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Receives null when the item or its listener field is null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The same map is applied to both the image and the label, so both rerun whenever
            // either the map or the item changes.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The scale type is applied before the image URL when both groups are dirty.
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null label, from a missing item or an unset field, is passed through to the
            // adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel1Get);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull1 = false;



        // With no item bound, a click does nothing; the sourceId argument is not consulted.
        itemJavaLangObjectNull = (item) != (null);


        if (itemJavaLangObjectNull) {



            itemJavaLangObjectNull1 = (item) != (null);
            if (itemJavaLangObjectNull1) {


                // The view that was clicked and the bound item are both passed on.
                item.onItemClickListener(callbackArg_0, item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static WidgetSponsorItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetSponsorItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WidgetSponsorItemBinding>inflate(inflater, com.evlalin.generic.R.layout.widget_sponsor_item, root, attachToRoot, bindingComponent);
    }
    public static WidgetSponsorItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetSponsorItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag is verified.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.widget_sponsor_item, null, false), bindingComponent);
    }
    public static WidgetSponsorItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetSponsorItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag includes the prefix and the layoutname.
        final Object tag = view.getTag();
        // A view from any other layout throws rather than being cast to the wrong view types.
        if (!("layout/widget_sponsor_item_0".equals(tag))) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new WidgetSponsorItemBinding(bindingComponent, view);
    }
}
