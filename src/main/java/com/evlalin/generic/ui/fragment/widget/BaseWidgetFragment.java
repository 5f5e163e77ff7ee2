package com.evlalin.generic.ui.fragment.widget;

import com.evlalin.generic.ui.fragment.ViewTypeFragment;

/**
 * BaseWidgetFragment has all the basic functionality required for addition to the WidgetFragment
 */
public class BaseWidgetFragment extends ViewTypeFragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public BaseWidgetFragment() {
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }
}
