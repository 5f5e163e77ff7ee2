/*
 * Binds one ItemViewModel to a row: a clickable LinearLayout holding a SimpleDraweeView and a
 * TextView. Setting the item, or a change in one of its four observable fields, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the values whose bits are set and re-registers listeners on them. It then pushes those
 * values to the views through StaticViewBinder and TextViewBindingAdapter. Row clicks go through
 * mCallback to _internalCallbackOnClick, which reads the item at click time; instances come from
 * the static inflate and bind methods.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

public class DetailItemMemberBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final TextView label1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private ItemViewModel mItem;
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * Bit map: 0x1 image1 changed, 0x2 label1 changed, 0x4 bindings changed, 0x8 onClickListener
     * changed, 0x10 item replaced, 0x20 full refresh from invalidateAll. It starts as all ones,
     * but the constructor's invalidateAll overwrites it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public DetailItemMemberBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4);
        // Collects the 3 views of the layout by index: 0 the root LinearLayout, 1 the image, 2 the
        // label.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.imageView = ((SimpleDraweeView) bindings[1]);
        // The layout tags on the image and label are replaced by string resources, and the root's
        // tag is cleared below; bind relies on the root tag, so it must run before this
        // constructor.
        this.imageView.setTag(imageView.getResources().getString(R.string.tag_image1));


        this.label1 = ((TextView) bindings[2]);
        this.label1.setTag(label1.getResources().getString(R.string.tag_label1));


        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        // Registers this binding on the root view after its plain tag has been cleared.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Leaves only 0x20 set, so the first pass also applies the fixed placeholder, scale type
        // and row click listener along with every item-dependent value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x20 is in every mask tested in executeBindings, so
                // the pending pass redoes all work anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one set after a pass took the flags, means the views
            // lag behind the item.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable this layout accepts; any other id leaves the binding
            // untouched and returns false so the caller can tell.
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
        // The bit is set under the same lock executeBindings uses to take the flags, so a pass in
        // progress cannot clear it unseen. Because 0x10 is in every read mask, the next pass
        // re-reads all fields of the new item.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // localFieldId is the slot given to updateRegistration: 0 image1, 1 label1, 2 bindings, 3
        // onClickListener. Each handler reacts only to fieldId 0, the id for a change of the whole
        // object, sets its slot's bit and returns true; other ids return false and leave the flags
        // alone.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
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
    private boolean onChangeItemLabel1(ObservableField<String> ItemLabel1, int fieldId) {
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
    private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> ItemOnClickListener, int fieldId) {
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
        // Flags are copied and cleared in one locked step; a change arriving while this pass runs
        // sets fresh bits that a later pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel item = mItem;
        int itemLabel1Visibility = 0;
        boolean itemImage1GetJavaLangObjectNull = false;
        android.databinding.ObservableField<Object> itemImage1 = null;
        java.lang.Object itemImage1Get = null;
        java.lang.String itemLabel1Get = null;
        boolean itemImage1NotNull = false;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        android.databinding.ObservableMap<java.lang.String, ItemViewModel.LinkedBinding> itemBindings = null;
        android.databinding.ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        boolean itemHasLabel1 = false;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;

        // Read phase. Each block re-reads one value when its own bit, 0x10 or 0x20 is set. For
        // example, a change of image1 alone (0x1) matches only 0x31, so label, bindings and
        // listener are not touched. With a null item every value stays null or false.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (((dirtyFlags & 0x31L) != 0)) {
                        if (item != null) {
                            // read Item.image1
                            itemImage1 = item.image1;
                        }
                    // Moves the slot-0 listener to the current image1 field, or drops it when
                    // there is none, so later changes of that field reach onChangeItemImage1.
                    updateRegistration(0, itemImage1);
                        if (itemImage1 != null) {
                            // read Item.image1.get()
                            itemImage1Get = itemImage1.get();
                        }


                        // itemImage1NotNull ends up true only when image1 currently holds a value;
                        // it is handed to rounded in the write phase.
                        if (itemImage1Get != null) {
                            // read Item.image1.get() != null
                            itemImage1GetJavaLangObjectNull = true;
                        }
                        // read Item.image1.get() != null ? true : false
                        itemImage1NotNull = itemImage1GetJavaLangObjectNull;
                }
                if (((dirtyFlags & 0x32L) != 0)) {
                        if (item != null) {
                            // read Item.label1
                            itemLabel1 = item.label1;
                        }
                    updateRegistration(1, itemLabel1);
                        if (itemLabel1 != null) {
                            // read Item.label1.get()
                            itemLabel1Get = itemLabel1.get();
                        }
                }
                if (((dirtyFlags & 0x34L) != 0)) {
                        if (item != null) {
                            // read Item.bindings
                            itemBindings = item.bindings;
                        }
                    updateRegistration(2, itemBindings);
                }
                if (((dirtyFlags & 0x38L) != 0)) {
                        if (item != null) {
                            // read Item.onClickListener
                            itemOnClickListener = item.onClickListener;
                        }
                    updateRegistration(3, itemOnClickListener);
                        if (itemOnClickListener != null) {
                            // read Item.onClickListener.get()
                            itemOnClickListenerGet = itemOnClickListener.get();
                        }
                }
                // hasLabel1() is a plain call, not an observable, so label visibility is
                // recomputed only when the item is replaced (0x10) or on a full refresh (0x20); a
                // change of label1 alone leaves it as it was.
                if (((dirtyFlags & 0x30L) != 0)) {
                        if (item != null) {
                            // read Item.hasLabel1()
                            itemHasLabel1 = item.hasLabel1();
                        }
                        if((dirtyFlags & 0x30L) != 0) {
                            if(itemHasLabel1) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read Item.hasLabel1() ? View.VISIBLE : View.GONE
                        itemLabel1Visibility = ((itemHasLabel1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Write phase: each block applies the values read above under the same mask. The bindings
        // map is passed to both the image and the label.
        if ((dirtyFlags & 0x34L) != 0) {



            com.evlalin.generic.binding.StaticViewBinder.binding(this.imageView, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label1, itemBindings);
        }
        if ((dirtyFlags & 0x31L) != 0) {



            // rounded gets whether an image value exists, imageUrl the value itself, which is null
            // when the item or its image1 field is absent.
            com.evlalin.generic.binding.StaticViewBinder.rounded(this.imageView, itemImage1NotNull);
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        // Fixed settings are applied only on a full refresh. The row's click listener needs no
        // update when the item changes, because mCallback looks up mItem at click time.
        if ((dirtyFlags & 0x20L) != 0) {



            com.evlalin.generic.binding.StaticViewBinder.placeholderImage(this.imageView, "profile_image_list_placeholder");
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {



            android.databinding.adapters.TextViewBindingAdapter.setText(this.label1, itemLabel1Get);
        }
        if ((dirtyFlags & 0x30L) != 0) {



            // With no item hasLabel1 stays false, so the label is set to GONE.
            this.label1.setVisibility(itemLabel1Visibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {



            // The onClickListener field only feeds selectableBackground here; the click itself
            // always goes through mCallback.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.rootLayout, itemOnClickListenerGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;



        // mItem is read once into a local, so a concurrent setItem(null) cannot land between the
        // null check and the call; a click with no item does nothing. sourceId is not checked
        // because mCallback, id 1, is the only callback.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.onItemClickListener(callbackArg_0, item);
        }
    }
    @NonNull
    public static DetailItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; this path is used when a
        // parent ViewGroup and attach flag are given.
        return android.databinding.DataBindingUtil.<DetailItemMemberBinding>inflate(inflater, com.evlalin.generic.R.layout.detail_item_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and handed to bind, so the tag check
        // below applies.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.detail_item_member, null, false), bindingComponent);
    }
    @NonNull
    public static DetailItemMemberBinding bind(@NonNull View view)  {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailItemMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // The root must still carry its layout tag; a view from another layout throws here. A
        // second bind on the same view also throws, since the constructor sets this tag to null.
        if (!"layout/detail_item_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new DetailItemMemberBinding(bindingComponent, view);
    }
}
