/*
 * Binds a titled pager: the title TextView shows item.label1, and the ViewPager adapter is built
 * from viewModel.items with viewModel.itemView. Observable slot 0 tracks the items list and slot 1
 * the label1 field, and their callbacks set dirty bits 0x1 and 0x2. setItem sets 0x4, setViewModel
 * sets 0x8 and invalidateAll sets 0x10. executeBindings splits its work by mask 0x16 for the title
 * and 0x19 for the pager, so each change touches only its own views. Every static inflate and bind
 * helper finishes in the constructor once the root's tag has been checked.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;

public class WidgetPagerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the indicator is found by id, at index 3, so it needs no tag reset in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    public final me.relex.circleindicator.CircleIndicator indicator;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView title;
    public final com.evlalin.generic.ui.widget.ChildMeasuredViewPager viewpager;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    private com.evlalin.generic.ui.viewmodel.ListViewModel mViewModel;

    /**
     * Bits: 0x1 items changed, 0x2 label1 changed, 0x4 item set, 0x8 view model set, 0x10 full
     * rebind. The constructor replaces the initial all-ones value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WidgetPagerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two observable slots, matching the two updateRegistration indexes used in
        // executeBindings.
        super(bindingComponent, root, 2);
        // Four slots: the root at 0, the pager at 1, the title at 2 and the indicator at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.indicator = (me.relex.circleindicator.CircleIndicator) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.viewpager = (com.evlalin.generic.ui.widget.ChildMeasuredViewPager) bindings[1];
        this.viewpager.setTag(null);
        setRootTag(root);
        // The first pass binds a null item and a null view model, so the title text and the pager
        // items start out null.
        invalidateAll();
    }

    /**
     * Bit 0x10 is in both 0x16 and 0x19, so a full rebind runs every block in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, until executeBindings zeroes the flags.
     */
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
     * Ids 3 and 4 go to setItem and setViewModel. This layout takes no game, so id 2 and every
     * other id return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            case 4 :
                setViewModel((com.evlalin.generic.ui.viewmodel.ListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is only in the title mask 0x16, so the title and its label1 registration are
     * refreshed while the pager is not.
     */
    public void setItem(com.evlalin.generic.ui.viewmodel.ItemViewModel Item) {
            this.mItem = Item;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ItemViewModel getItem() {
        return mItem;
    }

    /**
     * Bit 0x8 is only in the pager mask 0x19, so the adapter is set again from the new view model.
     * A null view model gives null items and a null item view.
     */
    public void setViewModel(com.evlalin.generic.ui.viewmodel.ListViewModel ViewModel) {
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ListViewModel getViewModel() {
        return mViewModel;
    }



    /**
     * Slot 0 holds the items list and slot 1 the label1 field. Unknown slots return false and mark
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeItemLabel1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList ViewModelItems, int fieldId) {
        // Only fieldId 0 counts as a change here, and it sets 0x1. Other ids return false.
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
    /**
     * fieldId 0 on label1 sets 0x2, which only the title mask covers.
     */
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

    /**
     * Example: with dirtyFlags 0x2 from a label1 change, 0x2 & 0x16 is nonzero, so label1 is read
     * again and set as the title. Meanwhile 0x2 & 0x19 is zero, so the adapter is untouched. The
     * copy-and-clear under the lock keeps changes that arrive mid-pass for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector viewModelItemView = null;
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        android.databinding.ObservableArrayList viewModelItems = null;
        com.evlalin.generic.ui.viewmodel.ListViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> itemLabel1AndroidDatabindingObservableFieldJavaLangString = null;
        java.lang.String itemLabel1Get = null;

        if ((dirtyFlags & 0x16L) != 0) {


                if (item != null) {
                    // read item.label1
                    itemLabel1AndroidDatabindingObservableFieldJavaLangString = item.label1;
                }
                // Re-registers slot 1 on the current item's label1 field before reading its value,
                // or drops the registration when that field is null.
                updateRegistration(1, itemLabel1AndroidDatabindingObservableFieldJavaLangString);


                if (itemLabel1AndroidDatabindingObservableFieldJavaLangString != null) {
                    // read item.label1.get()
                    itemLabel1Get = itemLabel1AndroidDatabindingObservableFieldJavaLangString.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Slot 0 follows whichever list the current view model holds, including null.
                updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemLabel1Get);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The item view selector is wrapped by toItemViewArg, and the adapter factory and page
            // titles are passed as null.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewpager, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
    }
    public static WidgetPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WidgetPagerBinding>inflate(inflater, R.layout.widget_pager, root, attachToRoot, bindingComponent);
    }
    public static WidgetPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.widget_pager with no parent and no attach, then sends the root through
     * bind's tag check.
     */
    public static WidgetPagerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.widget_pager, null, false), bindingComponent);
    }
    public static WidgetPagerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetPagerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the widget_pager layout tag, throwing a
        // RuntimeException that quotes the tag it found.
        if (!"layout/widget_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetPagerBinding(bindingComponent, view);
    }
}
