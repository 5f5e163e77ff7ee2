/*
 * Binds one ItemViewModel to a RelativeLayout container that holds a square SimpleDraweeView and a
 * title TextView, both clickable. The item's four observable fields (image1, label1, image1Scaling
 * and onClickListener) and the item itself each own a bit in mDirtyFlags. setItem or a field
 * change sets the bit and requests a rebind, and executeBindings clears the bits under the lock
 * and pushes only the affected values to the views. A sixth bit, set only by invalidateAll,
 * attaches the two click callbacks and the fixed 1.0 aspect ratio. Clicks on either view are
 * routed through _internalCallbackOnClick to whatever item is current at click time.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

public class WidgetPagerItemFormationBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    public final SimpleDraweeView imageView;
    private final RelativeLayout container;
    public final TextView title;
    // variables
    private ItemViewModel mItem;
    // listeners
    private final View.OnClickListener imageClickCallback;
    private final View.OnClickListener titleClickCallback;
    
    public WidgetPagerItemFormationBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one for each item field, even though only three views are mapped
        // below.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        
        // Index 0 of the mapped array is the container, 1 the image view and 2 the title.
        this.imageView = (SimpleDraweeView) bindings[1];
        // The image view and the title get tags from string resources, unlike the container, whose
        // tag is cleared.
        this.imageView.setTag(imageView.getResources().getString(R.string.tag_image1));
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(title.getResources().getString(R.string.tag_label1));
        setRootTag(root);
        // listeners
        this.imageClickCallback = new OnClickListener(this, 1);
        this.titleClickCallback = new OnClickListener(this, 2);
        // invalidate
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x20 is set. Every mask in executeBindings includes it, so a full pass
            // re-reads all four fields and also runs the one-time setup block. It also replaces
            // the all-ones starting value of mDirtyFlags.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new item, a field change or a full invalidation, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only variable id 3 maps to the item; other ids return false without touching state.
            case 3: {
                setItem((ItemViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }
    
    public void setItem(ItemViewModel item) {
        this.mItem = item;
        synchronized(this) {
            // 0x10 belongs to each of the masks 0x31, 0x32, 0x34 and 0x38, so a new item refreshes
            // all four fields but skips the click and aspect-ratio setup under 0x20.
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
        // Slots 0 to 3 are image1, label1, image1Scaling and onClickListener, in the order they
        // are registered in executeBindings. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemImage1Scaling((ObservableField<ScalingUtils.ScaleType>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<Object> image1, int fieldId) {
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
    private boolean onChangeItemLabel1(ObservableField<String> label1, int fieldId) {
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
    private boolean onChangeItemImage1Scaling(ObservableField<ScalingUtils.ScaleType> image1Scaling, int fieldId) {
        switch (fieldId) {
            // As in the other handlers, only fieldId 0 marks the field dirty and returns true to
            // get a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> onClickListener, int fieldId) {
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
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps a change flagged during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // lookup
        java.lang.Object itemImage1Get = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        android.databinding.ObservableField<java.lang.String> itemLabel1;
        android.databinding.ObservableField<java.lang.Object> itemImage1;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling;
        java.lang.String itemLabel1Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        // item.image1.get() != null
        boolean itemImage1GetJavaLangObjectNull = false;
        ItemViewModel item = mItem;
        
        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            
            
            // Example: when label1 changes, onChangeItemLabel1 sets 0x2. Here 0x31 & 0x2 is zero,
            // so this block is skipped. 0x32 & 0x2 is nonzero, so the label is read, and later
            // only setText runs.
            if ((dirtyFlags & 0x31L) != 0) {
                
                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    } else {
                        itemImage1 = null;
                    }
                    // Slot 0 is re-pointed at the current item's image1, or at nothing when the
                    // item is null, so an earlier item's field no longer triggers rebinds.
                    updateRegistration(0, itemImage1);
                
                if (itemImage1 != null) {
                    // read item.image1.get()
                    itemImage1Get = itemImage1.get();
                }

            // This is set only in this block and read only under the same 0x31 mask, so rounded
            // gets true exactly when the image value read here is non-null.
            itemImage1GetJavaLangObjectNull = (itemImage1Get) != (null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                
                    if (item != null) {
                        // read item.label1
                        itemLabel1 = item.label1;
                    } else {
                        itemLabel1 = null;
                    }
                    updateRegistration(1, itemLabel1);
                
                if (itemLabel1 != null) {
                    // read item.label1.get()
                    itemLabel1Get = itemLabel1.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                
                    if (item != null) {
                        // read item.image1Scaling
                        itemImage1Scaling = item.image1Scaling;
                    } else {
                        itemImage1Scaling = null;
                    }
                    // Registering slot 2 lets a later scale change call onChangeItemImage1Scaling
                    // and set bit 0x4.
                    updateRegistration(2, itemImage1Scaling);
                
                if (itemImage1Scaling != null) {
                    // read item.image1Scaling.get()
                    itemImage1ScalingGet = itemImage1Scaling.get();
                }
            }
            // 0x38 is the onClickListener bit 0x8 plus the item and full-invalidation bits.
            if ((dirtyFlags & 0x38L) != 0) {
                
                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    } else {
                        itemOnClickListener = null;
                    }
                    updateRegistration(3, itemOnClickListener);
                
                if (itemOnClickListener != null) {
                    // read item.onClickListener.get()
                    itemOnClickListenerGet = itemOnClickListener.get();
                }
            }
        }
        // Runs only on a full invalidation. The listeners read mItem at click time, so they stay
        // valid across setItem calls, and the 1.0f ratio is constant.
        if ((dirtyFlags & 0x20L) != 0) {

            this.imageView.setOnClickListener(imageClickCallback);
            com.evlalin.generic.binding.StaticViewBinder.aspectRation(this.imageView, 1.0f);
            this.title.setOnClickListener(titleClickCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // rounded receives whether an image is present before imageUrl receives the value
            // itself; both run under the same mask.
            com.evlalin.generic.binding.StaticViewBinder.rounded(this.imageView, itemImage1GetJavaLangObjectNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The scale type is null when the item or its image1Scaling field is null.
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The selectable background goes on the container, while the click callbacks sit on
            // the image and the title.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.container, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.title, itemLabel1Get);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches do the same thing: read mItem once into a local so the null check and the
        // call see one object, then hand the clicked view and the item to onItemClickListener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ItemViewModel item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    item.onItemClickListener(callbackArg_0, item);
                }
                // Any source id other than 1 or 2 matches no case and does nothing.
                break;
            }
            case 2: {
                // localize variables for thread safety
                ItemViewModel item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    item.onItemClickListener(callbackArg_0, item);
                }
                break;
            }
        }
    }

    public static WidgetPagerItemFormationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPagerItemFormationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates widget_pager_item_formation into root; attachToRoot decides whether the new
        // view is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.widget_pager_item_formation, root, attachToRoot, bindingComponent);
    }

    public static WidgetPagerItemFormationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPagerItemFormationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.widget_pager_item_formation, null, false), bindingComponent);
    }

    public static WidgetPagerItemFormationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPagerItemFormationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the tag "layout/widget_pager_item_formation_0" throws a RuntimeException
        // that names the tag found, before any view is cast.
        if (!"layout/widget_pager_item_formation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetPagerItemFormationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.image1
        flag 1 (0x2L): item.label1
        flag 2 (0x4L): item.image1Scaling
        flag 3 (0x8L): item.onClickListener
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
