/*
 * Binds a RelativeLayout holding a paged list and a caption. The caption text follows item.label1,
 * and the ViewPager adapter follows viewModel.items and viewModel.itemView. Observable slot 0
 * watches the items list and slot 1 watches the label1 field, and their callbacks set dirty bits
 * 0x1 and 0x2. setItem sets 0x4, setViewModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings groups these bits under mask 0x26 for the caption and mask 0x31 for the pager. A
 * game can be stored and read back, but no binding uses it.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;

public class WidgetMatchPagerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The indicator and the two field containers are found by id, at indexes 3, 4 and 5, rather
     * than through a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator, 3);
            sViewsWithIds.put(R.id.field_holder, 4);
            sViewsWithIds.put(R.id.field, 5);
    }
    // views
    public final android.widget.LinearLayout field;
    public final android.widget.LinearLayout fieldHolder;
    public final me.relex.circleindicator.CircleIndicator indicator;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public final com.evlalin.generic.ui.widget.ChildMeasuredViewPager viewpager;
    // variables
    private com.evlalin.generic.ui.viewmodel.ItemViewModel mItem;
    private com.evlalin.generic.model.viewtype.Game mGame;
    private com.evlalin.generic.ui.viewmodel.ListViewModel mViewModel;

    /**
     * Bits: 0x1 items list changed, 0x2 label1 changed, 0x4 item set, 0x10 view model set, 0x20
     * full rebind. invalidateAll replaces the initial all-ones value in the constructor.
     */
    private long mDirtyFlags = -1L;

    public WidgetMatchPagerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 2 reserves the two observable slots used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Views found by id keep their tags. Only the tag-bound root, caption and pager have their
        // tags reset below.
        this.field = (android.widget.LinearLayout) bindings[5];
        this.fieldHolder = (android.widget.LinearLayout) bindings[4];
        this.indicator = (me.relex.circleindicator.CircleIndicator) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.viewpager = (com.evlalin.generic.ui.widget.ChildMeasuredViewPager) bindings[1];
        this.viewpager.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item and a null view model, so the caption text is null
        // and the pager receives a null list.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, which both masks 0x26 and 0x31 include, so one pass rebinds both the
     * caption and the pager.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, whether from a setter, invalidateAll or an observable
     * callback, until executeBindings zeroes the flags.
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
     * Ids 3, 2 and 4 go to setItem, setGame and setViewModel. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3 :
                setItem((com.evlalin.generic.ui.viewmodel.ItemViewModel) variable);
                break;
            case 2 :
                setGame((com.evlalin.generic.model.viewtype.Game) variable);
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
     * Sets bit 0x4, which only the caption mask 0x26 covers. A new item therefore rebinds the
     * caption and re-registers its label1 field but leaves the pager adapter alone.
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
     * Only stores the game: it sets no dirty bit, sends no notification and requests no rebind.
     * executeBindings never reads mGame.
     */
    public void setGame(com.evlalin.generic.model.viewtype.Game Game) {
            this.mGame = Game;
    }
    public com.evlalin.generic.model.viewtype.Game getGame() {
        return mGame;
    }

    /**
     * Sets bit 0x10, which only the pager mask 0x31 covers, so the adapter is set again from the
     * new view model's itemView and items.
     */
    public void setViewModel(com.evlalin.generic.ui.viewmodel.ListViewModel ViewModel) {
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
    }
    public com.evlalin.generic.ui.viewmodel.ListViewModel getViewModel() {
        return mViewModel;
    }



    /**
     * localFieldId is the slot index given to updateRegistration: 0 is the items list and 1 is the
     * label1 field. Any other slot returns false, meaning nothing needs rebinding.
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
        // Only fieldId 0 sets bit 0x1 and returns true. Any other id reports no change.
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
     * Follows the same pattern for label1 but sets bit 0x2, so only the caption is read again.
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
     * Flags are copied and zeroed under the lock, so callbacks that fire during the pass queue
     * another pass. Example: a list change sets 0x1. Then 0x1 & 0x26 is zero, so the caption is
     * untouched, while 0x1 & 0x31 is nonzero, so the pager adapter is set again.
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

        if ((dirtyFlags & 0x26L) != 0) {


                if (item != null) {
                    // read item.label1
                    itemLabel1AndroidDatabindingObservableFieldJavaLangString = item.label1;
                }
                // Moves slot 1 to the current label1 field, or to null when the item or its field
                // is null. Edits to a previous item's field then stop marking this binding dirty.
                updateRegistration(1, itemLabel1AndroidDatabindingObservableFieldJavaLangString);


                // A null field leaves the caption text null.
                if (itemLabel1AndroidDatabindingObservableFieldJavaLangString != null) {
                    // read item.label1.get()
                    itemLabel1Get = itemLabel1AndroidDatabindingObservableFieldJavaLangString.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Slot 0 likewise follows whichever items list the current view model holds,
                // including null.
                updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLabel1Get);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The item view selector is wrapped by toItemViewArg, and the adapter factory and page
            // titles are passed as null.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewpager, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
    }
    public static WidgetMatchPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetMatchPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.widget_match_pager under root. The overloads without a
        // component pass the default one.
        return android.databinding.DataBindingUtil.<WidgetMatchPagerBinding>inflate(inflater, R.layout.widget_match_pager, root, attachToRoot, bindingComponent);
    }
    public static WidgetMatchPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetMatchPagerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.widget_match_pager, null, false), bindingComponent);
    }
    public static WidgetMatchPagerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetMatchPagerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the widget_match_pager layout tag. Anything else, including a null
        // tag, throws RuntimeException.
        if (!"layout/widget_match_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetMatchPagerBinding(bindingComponent, view);
    }
}
