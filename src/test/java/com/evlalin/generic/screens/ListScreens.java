package com.evlalin.generic.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.TabFragment;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapter;

import org.robolectric.android.controller.ActivityController;

/** What the list, tab and widget screen tests share: reaching the screens and reading what they show. */
final class ListScreens {

    private ListScreens() {
    }

    /** The app started as the launcher does, with anna logged in through the login screen. */
    static ActivityController<MainActivity> startLoggedIn() throws Exception {
        ActivityController<MainActivity> app = TestSupport.startApp();
        TestSupport.logIn(app.get(), "anna@example.com", "anna-pass");
        return app;
    }

    /** Waits until the after-login fetch has stored this many rows of the model. */
    static void waitForStored(Class<? extends RealmObject> model, int count) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            TestSupport.waitFor(count + " stored " + model.getSimpleName(), () -> realm.where(model).findAll().size() == count);
        } finally {
            realm.close();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void write(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a changed copy of the stored object with this id, as a sync that brings new values does. */
    static <T extends RealmObject> void update(Class<T> model, String id, Consumer<T> change) {
        write(realm -> {
            T copy = realm.copyFromRealm(realm.where(model).equalTo("id", id).findFirst());
            change.accept(copy);
            realm.copyToRealmOrUpdate(copy);
        });
    }

    /** Taps the navigation bar item of the views.json tab with this title. */
    static void openSection(MainActivity activity, String title) {
        BottomNavigationView navigationBar = (BottomNavigationView) activity.findViewById(R.id.navigation_bar);
        Menu menu = navigationBar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                ((ViewGroup) navigationBar.getChildAt(0)).getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no section " + title);
    }

    static Fragment shown(MainActivity activity) {
        return TestSupport.currentFragment(activity);
    }

    /** The child of the shown tabbed screen that its pager shows. */
    static ViewTypeFragment shownTab(MainActivity activity) {
        ViewPager pager = (ViewPager) shown(activity).getView().findViewById(R.id.view_pager);
        return ((TabFragment.TabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Taps the tab at this index in MainActivity's tab bar. */
    static void clickTab(MainActivity activity, int index) {
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tab_layout);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.list);
    }

    /** The adapter's items: ItemViewModels for model rows, Views for headers and widgets. */
    static List<Object> items(RecyclerView list) {
        List<Object> items = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(((BindingCollectionAdapter<?>) adapter).getAdapterItem(i));
        }
        return items;
    }

    static void waitForRows(RecyclerView list, int count) throws Exception {
        TestSupport.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Measures and lays out the whole window at 480 x height, as a screen shows it. */
    static void layout(MainActivity activity, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown texts of the laid out rows, in adapter order: each row's texts joined by " | ". */
    static List<String> rowTexts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? null : texts(holder.itemView));
        }
        return rows;
    }

    static View rowView(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The non-empty texts of the visible TextViews in the view, joined by " | ". */
    static String texts(View view) {
        return String.join(" | ", DetailScreens.texts(view));
    }

    /** The first view of this class in the tree, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
