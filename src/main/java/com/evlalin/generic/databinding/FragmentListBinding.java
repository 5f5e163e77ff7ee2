/*
 * Binds a ListViewModel to a list screen. Only the FastScrollRecyclerView's adapter is driven by
 * data; the no-results text, search holder, search view and refresh layout are found by id and
 * exposed as fields for callers. Setting the view model, or a change of its adapterObservable
 * field or items list, sets a bit in mDirtyFlags and requests a rebind. Any set bit makes
 * executeBindings re-read itemView, adapterObservable and items together and pass them to
 * BindingRecyclerViewAdapters.setAdapter.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ListViewModel;
import com.evlalin.widgets.ManualSwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;

public class FragmentListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps views that have an id but no binding expression to their index in the bindings
        // array, so mapBindings places them at indexes 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_results_item, 2);
        sViewsWithIds.put(R.id.search_holder, 3);
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
    }
    @NonNull
    public final FastScrollRecyclerView list;
    @NonNull
    public final TextView noResultsItem;
    @NonNull
    public final ManualSwipeRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout searchHolder;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private ListViewModel mViewModel;
    /**
     * Bit map: 0x1 adapterObservable changed, 0x2 items changed, 0x4 view model replaced, 0x8 full
     * refresh. It starts as all ones until the constructor's invalidateAll leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentListBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for adapterObservable and 1 for items; itemView is read but
        // never observed.
        super(bindingComponent, root, 2);
        // Six views: 0 the root RelativeLayout, 1 the list, 2 to 5 the views listed in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.list = ((FastScrollRecyclerView) bindings[1]);
        this.list.setTag(null);

        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);

        // The views found only by id keep their tags and receive no bindings from this class.
        this.noResultsItem = ((TextView) bindings[2]);

        this.refreshLayout = ((ManualSwipeRefreshLayout) bindings[5]);

        this.searchHolder = ((LinearLayout) bindings[3]);

        this.searchView = ((SearchView) bindings[4]);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Id 4 is the only variable accepted; any other id returns false without changing
            // anything.
            case 4 :
                setViewModel((ListViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies within 0xf, so the next pass reads all three inputs from the new view model
            // and resets the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is adapterObservable and slot 1 is items; each handler sets its bit and returns
        // true only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapterObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapterObservable(ObservableField<String> ViewModelAdapterObservable, int fieldId) {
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
     * An items change reported with fieldId 0 sets 0x2, which makes the next pass call setAdapter
     * again with the same list.
     */
    private boolean onChangeViewModelItems(ObservableArrayList ViewModelItems, int fieldId) {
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
        synchronized(this) {
            // Flags are taken and cleared under the lock, so changes arriving during this pass set
            // new bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector viewModelItemView = null;
        java.lang.String viewModelAdapterObservableGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAdapterObservable = null;
        android.databinding.ObservableArrayList viewModelItems = null;
        com.evlalin.generic.ui.viewmodel.ListViewModel viewModel = mViewModel;

        // Every bit leads down the same path. For example, a change of adapterObservable alone
        // still re-reads items and itemView. Assigning a new itemView takes effect only when
        // something else dirties the binding, since it is not registered.
        if ((dirtyFlags & 0xfL) != 0) {








                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                    // read viewModel.adapterObservable
                    viewModelAdapterObservable = viewModel.adapterObservable;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Moves both listeners to the current objects, or removes them when the view model
                // is null, so later changes reach onFieldChange.
                updateRegistration(0, viewModelAdapterObservable);
                updateRegistration(1, viewModelItems);


                // The string stays null when there is no view model or no adapterObservable field.
                if (viewModelAdapterObservable != null) {
                    // read viewModel.adapterObservable.get()
                    viewModelAdapterObservableGet = viewModelAdapterObservable.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With a null view model every data argument is null. The adapterObservable string is
            // turned into an adapter factory by toRecyclerViewAdapterFactory; item ids and the
            // view-holder factory are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.list, BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItems, BindingRecyclerViewAdapters.toRecyclerViewAdapterFactory(viewModelAdapterObservableGet), (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding when a parent and attach flag
        // are given.
        return android.databinding.DataBindingUtil.<FragmentListBinding>inflate(inflater, com.evlalin.generic.R.layout.fragment_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and handed to bind, so the tag check
        // applies.
        return bind(inflater.inflate(com.evlalin.generic.R.layout.fragment_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentListBinding bind(@NonNull View view)  {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // The root must still carry its layout tag; a second bind on the same view throws, because
        // the constructor sets the root tag to null.
        if (!"layout/fragment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentListBinding(bindingComponent, view);
    }
}
