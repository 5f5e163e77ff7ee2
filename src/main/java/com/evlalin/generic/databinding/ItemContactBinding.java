/*
 * Binds an ItemViewModel to a row made of a LinearLayout, a SimpleDraweeView and an EditText.
 * Setting the item, or a change in any of its five observable members, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits, re-registers the
 * observables it reads, and pushes only the affected values to the views through StaticViewBinder
 * and TextViewBindingAdapter. Clicks on the root row go through mCallback11 into
 * _internalCallbackOnClick, which forwards them to whatever item is current. Instances come from
 * the inflate and bind factories, and bind checks the root tag first.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

public class ItemContactBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit map: 0x1 image1, 0x2 bindings, 0x4 image1Scaling, 0x8 onClickListener, 0x10 textField1,
     * 0x20 item replaced, 0x40 full invalidation. It starts as -1 (every bit) until invalidateAll
     * in the constructor sets it to 0x40, and every read or write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    private final EditText mboundView2;

    // variables
    private ItemViewModel mItem;

    // runtime
    private final View.OnClickListener mCallback11;

    public ItemContactBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 5 is the number of observable slots; it matches localFieldId 0 to 4 in onFieldChange
        // and the slot ids passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 5);

        // bindings
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // views
        mboundView0 = (LinearLayout) views[0];

        mboundView0.setTag(null);

        mboundView1 = (SimpleDraweeView) views[1];
        mboundView1.setTag(mboundView1.getResources().getString(R.string.tag_image1));

        mboundView2 = (EditText) views[2];
        mboundView2.setTag(mboundView2.getResources().getString(R.string.tag_textfield1));

        // root
        setRootTag(root);

        // listeners
        mCallback11 = new OnClickListener(this, 1);

        // Makes the first executeBindings run every section, because 0x40 is part of every mask
        // tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x40 alone selects every branch in
            // executeBindings, so no earlier bit is needed.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        switch (variableId) {
            // Id 3 is the item variable, the same id later passed to notifyPropertyChanged. Any
            // other id returns false, which tells the caller the variable does not belong to this
            // binding.
            case 3: {
                setItem(((ItemViewModel) variable));
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable final ItemViewModel Item) {
        mItem = Item;
        synchronized (this) {
            // 0x20 is part of all five field masks, so a new item re-reads and re-registers every
            // observable. It is not part of 0x40, so the click listener is not set again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable final Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each slot sets
        // exactly one dirty bit. Returning true is what lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 2 :
                return onChangeItemImage1Scaling((ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
            case 4 :
                return onChangeItemTextField1((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage1(ObservableField<Object> image1, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks image1 dirty; any other id
        // returns false and requests nothing.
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
    private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> bindings, int fieldId) {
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
    private boolean onChangeItemImage1Scaling(ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> image1Scaling, int fieldId) {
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
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> onClickListener, int fieldId) {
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
    private boolean onChangeItemTextField1(ObservableField<String> textField1, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that lands while binding
        // runs sets a fresh bit and causes another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // local variables
        ItemViewModel item = mItem;
        // observable fields
        ObservableField<Object> itemImage1 = null;
        ObservableMap<String, ItemViewModel.LinkedBinding> itemBindings = null;
        ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        ObservableField<String> itemTextField1 = null;
        
        // getters
        Object itemImage1Get = null;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        String itemTextField1Get = null;
        
        // 0x7f covers all seven bits; when none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // watch for changes of field members
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    itemImage1 = item.image1;
                }
                // get ObservableField<Object>: item.image1
                updateRegistration(0, itemImage1);
                if (itemImage1 != null) {
                    itemImage1Get = itemImage1.get();
                }
            }
            // The map is not unwrapped with get; the whole ObservableMap is passed on to
            // StaticViewBinder.binding below.
            if ((dirtyFlags & 0x62L) != 0) {
                if (item != null) {
                    itemBindings = item.bindings;
                }
                // get ObservableMap<String, ItemViewModel.LinkedBinding>: item.bindings
                updateRegistration(1, itemBindings);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (item != null) {
                    itemImage1Scaling = item.image1Scaling;
                }
                // get ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType>: item.image1Scaling
                updateRegistration(2, itemImage1Scaling);
                if (itemImage1Scaling != null) {
                    itemImage1ScalingGet = itemImage1Scaling.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (item != null) {
                    itemOnClickListener = item.onClickListener;
                }
                // get ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>: item.onClickListener
                updateRegistration(3, itemOnClickListener);
                if (itemOnClickListener != null) {
                    itemOnClickListenerGet = itemOnClickListener.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (item != null) {
                    itemTextField1 = item.textField1;
                }
                // get ObservableField<String>: item.textField1
                updateRegistration(4, itemTextField1);
                if (itemTextField1 != null) {
                    itemTextField1Get = itemTextField1.get();
                }
            }
        }

        // The listener object never changes, and it reads mItem only at click time, so it is
        // attached on full invalidation alone and not when the item is replaced.
        if ((dirtyFlags & 0x40L) != 0) {
            mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // itemOnClickListenerGet stays null when the item or its onClickListener field is
            // null, and that null is passed on as is.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Both bound views receive the same bindings map, and both are refreshed whenever that
            // map changes.
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView1, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.mboundView2, itemBindings);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs on 0x61 only, so a change to image1Scaling does not reload the image, and a
            // change to the image does not reapply scaling.
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.mboundView1, itemImage1Get);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.mboundView1, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // With a null item or field the EditText is given null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTextField1Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        final ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // mItem is read once into a local, so a setItem on another thread cannot clear it between
        // this check and the call below.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // Passes both the clicked view and the item itself. sourceId is not checked because
            // only one callback, id 1, is created.
            item.onItemClickListener(callbackArg_0, item);
        }
    }
    // Inflate
    @NonNull
    public static ItemContactBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_contact and returns the binding for its root view.
        return DataBindingUtil.<ItemContactBinding>inflate(inflater, com.evlalin.generic.R.layout.item_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemContactBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and does not attach, then binds the new root.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.item_contact, null, false), bindingComponent);
    }
    @NonNull
    public static ItemContactBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/item_contact_0". Any other view, including one
        // with no tag, gets a RuntimeException that shows the tag it actually had.
        if (!"layout/item_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContactBinding(bindingComponent, view);
    }
}
