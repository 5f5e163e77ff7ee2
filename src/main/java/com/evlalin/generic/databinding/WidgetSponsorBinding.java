/*
 * Binds a sponsor widget layout so that its ViewPager shows one page per entry in a
 * ListViewModel's items list. The constructor maps the layout's views into fields and calls
 * invalidateAll, which sets a dirty bit and schedules a rebind. setViewModel and changes to the
 * observed items list also set bits in mDirtyFlags, which is guarded by synchronized(this).
 * executeBindings then takes a snapshot of those bits and clears them. It reads items and itemView
 * from the view model, moves the list observer to the current list, and installs a fresh adapter
 * on the ViewPager.
 */
package com.evlalin.generic.databinding;

import android.view.View;

import com.evlalin.generic.R;

public class WidgetSponsorBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the pager holder and the indicator are found by id, at binding indexes 2 and 3.
        // Indexes 0 (root) and 1 (viewpager) are found by their layout tags instead.
        sViewsWithIds.put(R.id.pager_holder, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    public final me.relex.circleindicator.CircleIndicator indicator;
    private final android.widget.RelativeLayout mboundView0;
    public final com.evlalin.widgets.AspectRatioFrameLayout pagerHolder;
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    private com.evlalin.generic.ui.viewmodel.ListViewModel mViewModel;

    public WidgetSponsorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can register; slot 0 is the items
        // list.
        super(bindingComponent, root, 1);
        // The 4 sizes the bindings array to cover indexes 0 through 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.indicator = (me.relex.circleindicator.CircleIndicator) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root was located by its tag, so the tag is cleared once it is mapped.
        this.mboundView0.setTag(null);
        this.pagerHolder = (com.evlalin.widgets.AspectRatioFrameLayout) bindings[2];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewpager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. This is harmless because 0x4
                // lies inside the 0x7 mask that executeBindings checks, so all bindings still
                // rerun.
                mDirtyFlags = 0x4L;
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
     * Only variable id 4 is accepted; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 4 :
                setViewModel((com.evlalin.generic.ui.viewmodel.ListViewModel) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.evlalin.generic.ui.viewmodel.ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 4, the same id that setVariable routes here, before scheduling the
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }
    /**
     * List change notifications arrive here with field id 0 and set bit 0x1. Any other field id
     * returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList ViewModelItems, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList ViewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector viewModelItemView = null;
        com.evlalin.generic.ui.viewmodel.ListViewModel viewModel = mViewModel;

        // Each of the three bits (list change 0x1, new view model 0x2, invalidateAll 0x4) leads to
        // the same work. For example, a list change gives 0x1 & 0x7 = 1, so both the items and
        // itemView are reread.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    ViewModelItems = viewModel.items;
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                }
                // Moves the observer in slot 0 to the current list; passing null (no view model)
                // removes it from the previous one.
                updateRegistration(0, ViewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter factory builds its adapter from the named class, no page titles are
            // supplied, and with a null view model the items and item view passed are null.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewpager, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), ViewModelItems, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toViewPagerAdapterFactory("com.evlalin.generic.ui.adapter.SponsorAdapter"), (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static WidgetSponsorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetSponsorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WidgetSponsorBinding>inflate(inflater, com.evlalin.generic.R.layout.widget_sponsor, root, attachToRoot, bindingComponent);
    }
    public static WidgetSponsorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetSponsorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.widget_sponsor, null, false), bindingComponent);
    }
    public static WidgetSponsorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetSponsorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag includes the prefix and the layoutname.
        final Object tag = view.getTag();
        // Any view not inflated from this layout fails fast here, because the constructor casts
        // the mapped views to fixed types.
        if (!("layout/widget_sponsor_0".equals(tag))) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new WidgetSponsorBinding(bindingComponent, view);
    }
}
