/*
 * Binds one ItemViewModel to a layout whose root is a single SimpleDraweeView, showing the item's
 * image1 value and applying its bindings map through StaticViewBinder. Setting the item, or a
 * change in image1 or bindings, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits, re-reads the matching values and re-registers listeners on them. A
 * full refresh, triggered from the constructor, also sets the FIT_CENTER scale type.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

public class FragmentFullscreenImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final SimpleDraweeView mImageView;
    @Nullable
    private ItemViewModel mItem;
    /**
     * Bit map: 0x1 image1 changed, 0x2 bindings changed, 0x4 item replaced, 0x8 full refresh. It
     * starts as all ones until the constructor's invalidateAll leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentFullscreenImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for image1 and 1 for bindings, matching onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 2);
        // The layout has one view: index 0 is both root and image. Its layout tag, already checked
        // in bind, is replaced below by the tag_image1 string.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.mImageView = ((SimpleDraweeView) bindings[0]);
        this.mImageView.setTag(mImageView.getResources().getString(R.string.tag_image1));

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so overwriting is enough to
                // make the next pass redo all work.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable accepted; any other id returns false without changing
            // anything.
            case 3 :
                setItem((ItemViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 lies in both read masks (0xd and 0xe), so the next pass re-reads image1 and
            // bindings from the new item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is image1 and slot 1 is bindings; each handler sets its bit and returns true only
        // for fieldId 0, the whole-object change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<Object> ItemImage1, int fieldId) {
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
    private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes arriving during this pass set new
        // bits for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableField<Object> itemImage1 = null;
        java.lang.Object itemImage1Get = null;
        android.databinding.ObservableMap<java.lang.String, ItemViewModel.LinkedBinding> itemBindings = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd means image1, item or full refresh. For example, a bindings change alone
                // (0x2) skips this block and leaves the image as it is.
                if (((dirtyFlags & 0xdL) != 0)) {
                        if (item != null) {
                            // read Item.image1
                            itemImage1 = item.image1;
                        }
                    // Moves the slot-0 listener to the current image1 field, or removes it when
                    // the item has none.
                    updateRegistration(0, itemImage1);
                        if (itemImage1 != null) {
                            // read Item.image1.get()
                            itemImage1Get = itemImage1.get();
                        }
                }
                if (((dirtyFlags & 0xeL) != 0)) {
                        if (item != null) {
                            // read Item.bindings
                            itemBindings = item.bindings;
                        }
                    updateRegistration(1, itemBindings);
                }
        }
        // Write phase, using the same masks as the reads. With a null item both calls receive
        // null.
        if ((dirtyFlags & 0xeL) != 0) {



            com.evlalin.generic.binding.StaticViewBinder.binding(this.mImageView, itemBindings);
        }
        if ((dirtyFlags & 0xdL) != 0) {



            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mImageView, itemImage1Get);
        }
        // The scale type is fixed and reapplied only on a full refresh, not when the item changes.
        if ((dirtyFlags & 0x8L) != 0) {



            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mImageView, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
        }
    }
    @NonNull
    public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFullscreenImageBinding>inflate(inflater, com.evlalin.generic.R.layout.fragment_fullscreen_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evlalin.generic.R.layout.fragment_fullscreen_image, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFullscreenImageBinding bind(@NonNull View view)  {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFullscreenImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // The view must still carry its layout tag; a second bind on the same view throws, because
        // the constructor replaced that tag with the tag_image1 string.
        if (!"layout/fragment_fullscreen_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentFullscreenImageBinding(bindingComponent, view);
    }
}
