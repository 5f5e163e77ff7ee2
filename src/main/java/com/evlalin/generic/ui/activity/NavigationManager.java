/*
 * Declares what a hosting screen offers its fragments: title, options menu and action refresh, the
 * shared tab bar, and back-stack control.
 */
package com.evlalin.generic.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

public interface NavigationManager {
    void requestTitleUpdate();

    void invalidateOptionsMenu();

    void requestActionsUpdate();

    TabLayout getTabLayout();

    void popFragment();

    void addToBackStack(Fragment fragment);

    void setBackStack(Fragment fragment);

    void clearMainStack();
}
