// Stand-in for binding-collection-adapter's BindingCollectionAdapters (version 1 API), written for
// this app: the binding adapters the generated binding classes call to give a ViewPager its items,
// and the conversions they apply to their arguments.
package me.tatarka.bindingcollectionadapter;

import android.support.v4.view.ViewPager;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory;

public final class BindingCollectionAdapters {

    private BindingCollectionAdapters() {
    }

    /**
     * Shows items in viewPager. The adapter is made once by factory (a plain
     * BindingViewPagerAdapter when null) and kept while the item view arg and the factory's
     * adapter class stay the same; later calls only hand it the items and titles. A null arg
     * removes the adapter.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(ViewPager viewPager, ItemViewArg<T> arg, List<T> items,
                                      BindingViewPagerAdapterFactory factory,
                                      BindingViewPagerAdapter.PageTitles<T> pageTitles) {
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        if (arg == null) {
            if (adapter != null) {
                adapter.setItems(null);
                viewPager.setAdapter(null);
            }
            return;
        }
        if (adapter != null && adapter.getItemViewArg().equals(arg)
                && !AdapterClassName.differs(adapter, factory, BindingViewPagerAdapter.class)) {
            adapter.setPageTitles(pageTitles);
            adapter.setItems(items);
            return;
        }
        if (adapter != null) {
            adapter.setItems(null);
        }
        adapter = factory == null ? new BindingViewPagerAdapter<>(arg) : factory.create(viewPager, arg);
        adapter.setPageTitles(pageTitles);
        adapter.setItems(items);
        viewPager.setAdapter(adapter);
    }

    /**
     * Wraps a selector for the adapters; null stays null.
     */
    public static <T> ItemViewArg<T> toItemViewArg(ItemViewSelector<T> selector) {
        return selector == null ? null : ItemViewArg.of(selector);
    }

    /**
     * A factory that creates the adapter class named by className through its public
     * (ItemViewArg) constructor; null for a null name.
     */
    public static BindingViewPagerAdapterFactory toViewPagerAdapterFactory(String className) {
        return className == null ? null : new ClassNameFactory(className);
    }

    private static final class ClassNameFactory implements BindingViewPagerAdapterFactory, AdapterClassName.Named {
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
        public <T> BindingViewPagerAdapter<T> create(ViewPager viewPager, ItemViewArg<T> arg) {
            return (BindingViewPagerAdapter<T>) AdapterClassName.create(className, arg);
        }
    }
}
