// Stand-in for binding-collection-adapter's BindingViewPagerAdapter (version 1 API), written for
// this app: a ViewPager adapter that inflates each page's layout through data binding and follows
// an ObservableList. Subclasses need a public (ItemViewArg) constructor to be named by class name.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A ViewPager adapter that, for each page, asks the item view arg to choose a layout, inflates and
 * binds that layout through data binding, adds its root to the container and records which item
 * the view shows, keyed by identity. getItemPosition uses that record to keep a page at its item's
 * current index, searched by identity, or drops the page once its item is gone. setItems moves the
 * weakly held callback between ObservableLists. Every list change only calls notifyDataSetChanged,
 * or unregisters the callback once the adapter is collected.
 */
public class BindingViewPagerAdapter<T> extends PagerAdapter implements BindingCollectionAdapter<T> {

    private final ItemViewArg<T> itemViewArg;
    private final ListCallback<T> callback = new ListCallback<>(this);
    /** The item each shown page was bound to. */
    private final Map<View, T> pageItems = new IdentityHashMap<>();
    private List<T> items;
    private PageTitles<T> pageTitles;

    public BindingViewPagerAdapter(ItemViewArg<T> arg) {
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

    public void setPageTitles(PageTitles<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles == null ? null : pageTitles.getPageTitle(position, getAdapterItem(position));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item = getAdapterItem(position);
        itemViewArg.select(position, item);
        ViewDataBinding binding = onCreateBinding(LayoutInflater.from(container.getContext()), itemViewArg.layoutRes(), container);
        onBindBinding(binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), position, item);
        View page = binding.getRoot();
        container.addView(page);
        pageItems.put(page, item);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageItems.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A page keeps its place while its item is still in the list, at the item's new position;
     * otherwise it is removed.
     */
    @Override
    public int getItemPosition(Object object) {
        if (items != null && pageItems.containsKey(object)) {
            T item = pageItems.get(object);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == item) {
                    return i;
                }
            }
        }
        return POSITION_NONE;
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

    public interface PageTitles<T> {
        CharSequence getPageTitle(int position, T item);
    }

    /**
     * Any list change redraws the pager. It holds the adapter weakly, so a view model that
     * outlives its views does not keep them.
     */
    private static class ListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingViewPagerAdapter<T>> adapterRef;

        ListCallback(BindingViewPagerAdapter<T> adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        private void changed(ObservableList<T> sender) {
            BindingViewPagerAdapter<T> adapter = adapterRef.get();
            if (adapter == null) {
                sender.removeOnListChangedCallback(this);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(ObservableList<T> sender) {
            changed(sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            changed(sender);
        }
    }
}
