/*
 * Binds one ItemViewModel to a clickable aspect-ratio container that holds a SimpleDraweeView
 * image and a TextView title. Calling setItem, or changing the item's observable image1, label1 or
 * onClickListener field, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object's lock and refreshes only the views whose bits are
 * set. Clicks on the container come back through _internalCallbackOnClick, which forwards them to
 * the current item. Instances come from the static inflate and bind methods, and bind checks the
 * root view's tag before constructing.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.widgets.AspectRatioRelativeLayout;

public class WidgetPagerImageBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final AspectRatioRelativeLayout aspectRatioLayout;
    private final SimpleDraweeView image;
    public final TextView title;
    // variables
    private ItemViewModel mItem;
    // listeners
    private final View.OnClickListener clickCallback;
    
    public WidgetPagerImageBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the localFieldId values 0 to 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        // In the mapped array, index 0 is the root container, 1 the image and 2 the title; each
        // view's tag is set to null once the view is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        
        this.aspectRatioLayout = (AspectRatioRelativeLayout) bindings[0];
        this.aspectRatioLayout.setTag(null);
        this.image = (SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new OnClickListener(this, 1);
        // invalidate
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing into them, and sets only bit 0x10. That is
            // enough because every mask in executeBindings includes 0x10, so a full pass re-reads
            // all three fields and attaches the click listener. It also overwrites the all-ones
            // starting value of mDirtyFlags, since that initializer runs before the constructor
            // body.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a field change that has not
            // been bound yet.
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
            // Variable id 3 is the only one accepted; any other id returns false and leaves the
            // binding untouched.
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
            // Bit 0x8 on its own re-reads image1, label1 and onClickListener, because the masks
            // 0x19, 0x1a and 0x1c all contain it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemViewModel getItem() {
        return mItem;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for image1, 1
        // for label1, 2 for onClickListener. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<Object> image1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit. Returning true asks for a rebind, while any other id
            // returns false and changes nothing.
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
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> onClickListener, int fieldId) {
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
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a change flagged while this
        // pass runs lands in mDirtyFlags and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // lookup
        android.databinding.ObservableField<java.lang.Object> itemImage1;
        android.databinding.ObservableField<java.lang.String> itemLabel1;
        java.lang.String itemLabel1Get = null;
        java.lang.Object itemImage1Get = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener;
        ItemViewModel item = mItem;
        
        // 0x1f covers every bit, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            
            
            // Example: a new value in image1 sets 0x1. Since 0x19 & 0x1 is nonzero, image1 is read
            // here, while 0x1a and 0x1c give zero, so the label and listener reads are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                
                    if (item != null) {
                        // read item.image1
                        itemImage1 = item.image1;
                    } else {
                        itemImage1 = null;
                    }
                    // Re-registering slot 0 moves the change listener to the current item's
                    // image1, or to nothing when item is null, so a replaced item's old field
                    // stops triggering rebinds here.
                    updateRegistration(0, itemImage1);
                
                // If the item or its field is null, itemImage1Get stays null and imageUrl receives
                // null.
                if (itemImage1 != null) {
                    // read item.image1.get()
                    itemImage1Get = itemImage1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                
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
            if ((dirtyFlags & 0x1cL) != 0) {
                
                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    } else {
                        itemOnClickListener = null;
                    }
                    updateRegistration(2, itemOnClickListener);
                
                if (itemOnClickListener != null) {
                    // read item.onClickListener.get()
                    itemOnClickListenerGet = itemOnClickListener.get();
                }
            }
        }
        // This runs only on a full invalidation. The callback reads mItem at click time, so it
        // need not be reattached when the item changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.aspectRatioLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives the listener value, which is null when the item or its onClickListener
            // field is null.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.aspectRatioLayout, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.image, itemImage1Get);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.title, itemLabel1Get);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // mItem is copied to a local first, so the null check and the call see the same object
        // even if setItem runs meanwhile.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            // sourceId is not checked, since the only callback in this binding was created with id
            // 1.
            item.onItemClickListener(callbackArg_0, item);
        }
    }

    public static WidgetPagerImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPagerImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates widget_pager_image into root; attachToRoot decides whether the new view is
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.widget_pager_image, root, attachToRoot, bindingComponent);
    }

    public static WidgetPagerImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPagerImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind for the tag check.
        return bind(inflater.inflate(R.layout.widget_pager_image, null, false), bindingComponent);
    }

    public static WidgetPagerImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPagerImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/widget_pager_image_0" is rejected with a
        // RuntimeException before any view is cast.
        if (!"layout/widget_pager_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetPagerImageBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.image1
        flag 1 (0x2L): item.label1
        flag 2 (0x4L): item.onClickListener
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
