/*
 * Binds an ItemViewModel to a row layout holding a LinearLayout container and two text labels, and
 * keeps the views in step with the model's observable fields. Changes arrive either through
 * setItem or through onFieldChange callbacks from the four observables registered in
 * executeBindings. Each change sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock and refreshes only the views whose bits are set.
 * Clicks on the container go through mCallback1 to _internalCallbackOnClick, which forwards them
 * to the current item.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.widgets.AutoResizeTextView;

@SuppressWarnings("all")
public class ItemTwoTitleLabelBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final AutoResizeTextView label1View;
    private final TextView label2View;
    private ItemViewModel mItem;
    /**
     * One bit per source: 0x1 label2, 0x2 label1, 0x4 the bindings map, 0x8 the click-listener
     * field, 0x10 the item itself and 0x20 a full invalidation. It starts all-set and is read and
     * written only while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    /**
     * Created once with source id 1 and attached to the container only on a full pass; it calls
     * back into _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;

    public ItemTwoTitleLabelBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 4);
        // Collects the layout's 3 views into an array, with the root container at index 0 and the
        // labels at 1 and 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label1View = (AutoResizeTextView) bindings[1];
        // Each label gets a tag read from string resources, while the container's tag is cleared.
        this.label1View.setTag(this.label1View.getResources().getString(R.string.tag_label1));
        this.label2View = (TextView) bindings[2];
        this.label2View.setTag(this.label2View.getResources().getString(R.string.tag_label2));
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, yet every mask tested in executeBindings includes 0x20, so a full
            // invalidation refreshes every view and also reattaches the click listener, which no
            // other bit does.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the item; any other id is left alone and reported as not set.
        switch (variableId) {
            case 3:
                setItem((ItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ItemViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            // 0x10 is in every per-field mask, so a new item refreshes all four sources and
            // re-registers their observables.
            mDirtyFlags |= 0x10L;
        }
        // Announces the change and schedules a pass; the views are not touched until
        // executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and a
        // return of true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel2((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            case 3 :
                return onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel2(ObservableField<String> ItemLabel2, int fieldId) {
        // Only fieldId 0 marks the label2 bit; any other id returns false and triggers no pass.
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
    private boolean onChangeItemLabel1(ObservableField<String> ItemLabel1, int fieldId) {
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
    private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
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
    private boolean onChangeItemOnClickListener(ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> ItemOnClickListener, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means any change that arrives during
            // this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel item= mItem;
        String itemLabel2Get = null;
        ObservableField<String> itemLabel2 = null;
        String itemLabel1Get = null;
        ObservableField<String> itemLabel1 = null;
        ObservableMap<String, ItemViewModel.LinkedBinding> itemBindings = null;
        ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;

        // Example: a label1 change sets 0x2, which passes 0x3f and 0x32 only, so just label1 is
        // re-read and re-registered and only label1View's text is set. setItem's 0x10 passes all
        // four masks but not the 0x20 test for the click listener.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.label2
                        itemLabel2 = item.label2;
                    }
                    // Called even when the item or field is null, so the slot's registration
                    // follows the current item rather than a previous one.
                    updateRegistration(0, itemLabel2);


                    // A null item or field leaves the text null, and that null is what gets set on
                    // label2View.
                    if (itemLabel2 != null) {
                        // read item.label2.get()
                        itemLabel2Get = itemLabel2.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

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
            if ((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        // read item.bindings
                        itemBindings = item.bindings;
                    }
                    // The map is not read here; it is passed whole to StaticViewBinder.binding for
                    // both labels below.
                    updateRegistration(2, itemBindings);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (item != null) {
                        // read item.onClickListener
                        itemOnClickListener = item.onClickListener;
                    }
                    updateRegistration(3, itemOnClickListener);


                    if (itemOnClickListener != null) {
                        // read item.onClickListener.get()
                        itemOnClickListenerGet = itemOnClickListener.get();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The listener value, which may be null, is passed to
            // StaticViewBinder.selectableBackground for the container.
            com.evlalin.generic.binding.StaticViewBinder.selectableBackground(this.container, itemOnClickListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.label1View, itemLabel1Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.evlalin.generic.binding.StaticViewBinder.binding(this.label1View, itemBindings);
            com.evlalin.generic.binding.StaticViewBinder.binding(this.label2View, itemBindings);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.label2View, itemLabel2Get);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Reads the item at click time, so a click after setItem goes to the new item; with no
        // item the click is dropped. sourceId is not checked because only one callback exists.
        ItemViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onItemClickListener(view, item);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; attachToRoot decides whether
     * the layout is added to root.
     */
    public static ItemTwoTitleLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTwoTitleLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTwoTitleLabelBinding>inflate(inflater, R.layout.item_two_title_label, root, attachToRoot, bindingComponent);
    }

    public static ItemTwoTitleLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTwoTitleLabelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root directly.
        return bind(inflater.inflate(R.layout.item_two_title_label, null, false), bindingComponent);
    }

    public static ItemTwoTitleLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTwoTitleLabelBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root, throwing a
        // RuntimeException that includes the tag found.
        if (!"layout/item_two_title_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoTitleLabelBinding(bindingComponent, view);
    }
}
