// Stand-in for binding-collection-adapter's BindingRecyclerViewAdapter (version 1 API), written
// for this app: a RecyclerView adapter that inflates each item's layout through data binding and
// follows an ObservableList. Subclasses need a public (ItemViewArg) constructor to be named by
// class name.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A RecyclerView adapter that asks the item view arg to choose a layout for each item, uses that
 * layout id as the view type, inflates it through data binding and binds the item to the chosen
 * variable. setItems moves the weakly held callback from an old ObservableList to the new one and
 * redraws every row. The callback then turns each list change into the matching notify call, or
 * unregisters itself once the adapter is collected. An optional ItemIds supplies stable ids, and
 * an optional ViewHolderFactory replaces the plain holder.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BindingCollectionAdapter<T> {

    private final ItemViewArg<T> itemViewArg;
    private final ListCallback<T> callback = new ListCallback<>(this);
    private List<T> items;
    private ItemIds<T> itemIds;
    private ViewHolderFactory viewHolderFactory;

    public BindingRecyclerViewAdapter(ItemViewArg<T> arg) {
        if (arg == null) {
            throw new IllegalArgumentException("itemViewArg must not be null");
        }
        this.itemViewArg = arg;
    }

    @Override
    public ItemViewArg<T> getItemViewArg() {
        return itemViewArg;
    }

    @Override
    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public T getAdapterItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The view type is the item's layout.
     */
    @Override
    public int getItemViewType(int position) {
        itemViewArg.select(position, getAdapterItem(position));
        return itemViewArg.layoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        ViewDataBinding binding = onCreateBinding(LayoutInflater.from(parent.getContext()), layoutRes, parent);
        if (viewHolderFactory != null) {
            return viewHolderFactory.createViewHolder(binding);
        }
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getAdapterItem(position);
        itemViewArg.select(position, item);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        onBindBinding(binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), position, item);
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutRes, ViewGroup viewGroup) {
        return DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, T item) {
        if (!binding.setVariable(bindingVariable, item)) {
            throw new IllegalStateException("Could not bind variable " + bindingVariable + " in layout 0x"
                    + Integer.toHexString(layoutRes));
        }
        binding.executePendingBindings();
    }

    /**
     * Stable ids come from itemIds; set it before the adapter is attached.
     */
    public void setItemIds(ItemIds<T> itemIds) {
        this.itemIds = itemIds;
        setHasStableIds(itemIds != null);
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? RecyclerView.NO_ID : itemIds.getItemId(position, getAdapterItem(position));
    }

    public void setViewHolderFactory(ViewHolderFactory factory) {
        this.viewHolderFactory = factory;
    }

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public interface ViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }

    private static class BindingViewHolder extends RecyclerView.ViewHolder {
        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Passes list changes on to the adapter. It holds the adapter weakly, so a view model that
     * outlives its views does not keep them.
     */
    private static class ListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterRef;

        ListCallback(BindingRecyclerViewAdapter<T> adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        private BindingRecyclerViewAdapter<T> adapter(ObservableList<T> sender) {
            BindingRecyclerViewAdapter<T> adapter = adapterRef.get();
            if (adapter == null) {
                sender.removeOnListChangedCallback(this);
            }
            return adapter;
        }

        @Override
        public void onChanged(ObservableList<T> sender) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) adapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) {
                for (int i = 0; i < itemCount; i++) {
                    adapter.notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            BindingRecyclerViewAdapter<T> adapter = adapter(sender);
            if (adapter != null) adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
