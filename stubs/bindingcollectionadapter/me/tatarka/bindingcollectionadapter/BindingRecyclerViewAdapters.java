// Stand-in for binding-collection-adapter's BindingRecyclerViewAdapters (version 1 API), written
// for this app: the binding adapter the generated binding classes call to give a RecyclerView its
// items.
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class BindingRecyclerViewAdapters {

    private BindingRecyclerViewAdapters() {
    }

    /**
     * Shows items in recyclerView. The adapter is made once by factory (a plain
     * BindingRecyclerViewAdapter when null) and kept while the item view arg and the factory's
     * adapter class stay the same; later calls only hand it the items. A null arg removes the
     * adapter.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory,
                                      BindingRecyclerViewAdapter.ItemIds<T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (arg == null) {
            if (adapter != null) {
                adapter.setItems(null);
                recyclerView.setAdapter(null);
            }
            return;
        }
        if (adapter != null && adapter.getItemViewArg().equals(arg)
                && !AdapterClassName.differs(adapter, factory, BindingRecyclerViewAdapter.class)) {
            adapter.setItems(items);
            return;
        }
        if (adapter != null) {
            adapter.setItems(null);
        }
        adapter = factory == null ? new BindingRecyclerViewAdapter<>(arg) : factory.create(recyclerView, arg);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A factory that creates the adapter class named by className through its public
     * (ItemViewArg) constructor; null for a null name.
     */
    public static BindingRecyclerViewAdapterFactory toRecyclerViewAdapterFactory(String className) {
        return className == null ? null : new ClassNameFactory(className);
    }

    private static final class ClassNameFactory implements BindingRecyclerViewAdapterFactory, AdapterClassName.Named {
        private final String className;

        ClassNameFactory(String className) {
            this.className = className;
        }

        @Override
        public String className() {
            return className;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg) {
            return (BindingRecyclerViewAdapter<T>) AdapterClassName.create(className, arg);
        }
    }
}
