package com.evlalin.generic.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.evlalin.generic.ui.activity.NavigationManager;

import io.realm.Realm;

/**
 * Base of every screen. It holds a Realm that is open from onCreate to onDestroy, and it tells the
 * host (a NavigationManager) what to show around the screen: the title, the toolbar and its
 * actions, the tabs and the navigation bar.
 */
public abstract class BaseFragment extends Fragment {

    private Realm realm;
    @Nullable
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRealm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * The Realm of this fragment, on the UI thread. Objects read from it stay usable until
     * onDestroy.
     */
    public Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    /**
     * The hosting activity when it is a NavigationManager, otherwise null (also while detached).
     */
    @Nullable
    public NavigationManager getNavigationManager() {
        return getActivity() instanceof NavigationManager ? (NavigationManager) getActivity() : null;
    }

    /**
     * Stores the title that getTitle returns. The host reads it when the fragment is shown or
     * after notifyFragmentTitleChanged.
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Asks the host to show the current title again.
     */
    public void notifyFragmentTitleChanged() {
        NavigationManager navigationManager = getNavigationManager();
        if (navigationManager != null) {
            navigationManager.requestTitleUpdate();
        }
    }

    @Nullable
    public String getTitle(Context context) {
        return title;
    }

    /**
     * Whether the host shows its tab bar when this fragment is shown.
     */
    public abstract boolean shouldInitiallyShowTabs();

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean shouldShowNavigationbar() {
        return true;
    }

    /**
     * Adds this screen's views (actions, icons) to the host's toolbar. The host removes the views
     * added here before it calls this again.
     */
    public void updateToolbarActions(Toolbar toolbar) {
    }

    /**
     * @return true when the back press has been handled here, false to let the host go back
     */
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Runs the action on the UI thread: at once when called there, otherwise posted. It does not
     * need the fragment to be attached.
     */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
