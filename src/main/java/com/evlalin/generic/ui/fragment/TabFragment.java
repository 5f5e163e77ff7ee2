/*
 * Shows the children of a configured view type as swipeable pages, with one child fragment per
 * tab. getViews resolves the children from the view type stored in the arguments and caches them.
 * onCreateView wraps them in a TabAdapter and attaches it to the pager. When a NavigationManager
 * exists, onCreateView also links that manager's tab layout to the pager and sets each tab's
 * custom view and title. Selecting a page asks the manager to refresh the toolbar actions, which
 * are then taken from the current page's fragment.
 */
package com.evlalin.generic.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ViewConfig.ViewType;
import com.evlalin.generic.ui.activity.NavigationManager;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends ViewTypeFragment {

    @BindView(R.id.view_pager) protected ViewPager viewPager;

    private TabAdapter tabAdapter;
    /**
     * Cached children; this stays null while the view type cannot be found, so getViews tries to
     * resolve them again on later calls.
     */
    private List<ViewType> views;

    public static TabFragment newInstance(ViewType viewType) {
        Bundle args = new Bundle();
        put(args, viewType);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public List<ViewType> getViews() {
        if(views == null) {
            ViewType viewType = getViewTypeFromArguments();
            if(viewType != null) {
                views = TypeResolver.getResolvedChildren(viewType);
            }
        }
        return views;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void updateToolbarActions(Toolbar toolbar) {
        // Toolbar actions can be requested before onCreateView has bound the pager. Until then,
        // and while there is no tab, nothing is added.
        if(viewPager != null && tabAdapter.getCount() > 0) {
            // The actions come from the view type of the page now shown, not from this fragment's
            // own type. For example, on page 1 of three, the actions of child 1 appear.
            updateToolbarActions(toolbar, tabAdapter.getItem(viewPager.getCurrentItem()).getViewTypeFromArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ButterKnife.bind(this, view);

        List<ViewType> views = getViews();

        // A view type that cannot be resolved has no children, so no tabs.
        tabAdapter = new TabAdapter(getChildFragmentManager(), views != null ? views : new ArrayList<ViewType>());
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NavigationManager navigationManager = getNavigationManager();
                // Changing the page triggers an action refresh, which comes back into
                // updateToolbarActions for the newly selected page.
                if(navigationManager != null) navigationManager.requestActionsUpdate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        NavigationManager navigationManager = getNavigationManager();
        if(navigationManager != null) {
            // setupWithViewPager builds the tabs from the adapter, so the custom views must be
            // applied after it, in the loop below.
            navigationManager.getTabLayout().setupWithViewPager(viewPager);

            // For example, three children give tabs 0 to 2, each titled through getPageTitle.
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                TabLayout.Tab tab = navigationManager.getTabLayout().getTabAt(i);
                if(tab != null) {
                    tab.setCustomView(R.layout.tab_text);
                    tab.setText(viewPager.getAdapter().getPageTitle(i));
                }
            }
            // Invalidated after the tabs exist, so the menu is rebuilt for the current page.
            navigationManager.invalidateOptionsMenu();
        }

        return view;
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        List<ViewType> views = getViews();
        // A single child gives one page with no tab strip, and no children or null also hides the
        // tabs.
        return views != null && views.size() > 1;
    }

    /**
     * Pager adapter over a fixed list of view types; it creates each page's fragment on its first
     * request and keeps it in an array of the same size.
     */
    public static class TabAdapter extends FragmentPagerAdapter {

        private List<ViewType> views;
        /**
         * One slot per view type, filled on demand by getItem.
         */
        private ViewTypeFragment[] fragments;

        public TabAdapter(FragmentManager fm, List<ViewType> views) {
            super(fm);
            this.views = views;
            fragments = new ViewTypeFragment[views.size()];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is read from the page's fragment, so asking for a title builds that
            // fragment if it does not exist yet; the application serves as the context.
            return getItem(position).getTitle(GenericApp.getInstance());
        }

        @Override
        public ViewTypeFragment getItem(int position) {
            // Later calls for the same position return the same instance, so titles and toolbar
            // actions all read the same page fragment.
            if(fragments[position] == null) {
                fragments[position] = FragmentFactory.create(views.get(position), null);
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return views.size();
        }
    }
}
