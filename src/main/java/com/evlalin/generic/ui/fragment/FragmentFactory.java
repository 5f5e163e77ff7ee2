/*
 * Maps a configured view type to the fragment that displays it. For "custom" types it first picks
 * by controller class, then by the type string; both comparisons ignore case. Unmatched or null
 * view types are logged and give null, so callers must check the result.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.Nullable;

import com.evlalin.generic.config.ViewConfig;

import java.util.List;

import timber.log.Timber;

public final class FragmentFactory {
    private FragmentFactory() {
    }

    @Nullable
    public static ViewTypeFragment create(ViewConfig.ViewType viewType) {
        // Delegates with no item id and no type filter.
        return create(viewType, null);
    }

    @Nullable
    public static ViewTypeFragment create(ViewConfig.ViewType viewType, @Nullable String itemId) {
        return create(viewType, itemId, null);
    }

    public static ViewTypeFragment create(ViewConfig.ViewType viewType, @Nullable String itemId,
                                          List<String> allowedItemTypes) {
        if (viewType != null) {
            // A custom type with none of the three known controllers falls through to the type
            // checks below. None of them matches "custom", so it ends in the error log.
            if ("custom".equalsIgnoreCase(viewType.getType())) {
                if ("ImageItemViewController".equalsIgnoreCase(viewType.getControllerClass())) {
                    return NewsDetailViewFragment.newInstance(viewType, itemId);
                } else if ("CalendarItemViewController".equalsIgnoreCase(viewType.getControllerClass())) {
                    return CalendarDetailViewFragment.newInstance(viewType, itemId);
                } else if ("GameViewController".equalsIgnoreCase(viewType.getControllerClass())) {
                    return MatchDetailViewFragment.newInstance(viewType, itemId);
                }
            }

            // The plain, edit and create detail list variants share one fragment, which receives
            // the item id.
            if ("detaillist".equalsIgnoreCase(viewType.getType()) ||
                    "detaillistedit".equalsIgnoreCase(viewType.getType()) ||
                    "detaillistcreate".equalsIgnoreCase(viewType.getType())) {
                return ItemDetailFragment.newInstance(viewType, itemId);

            } else if ("widgetscontainer".equalsIgnoreCase(viewType.getType())) {
                return WidgetFragment.newInstance(viewType);

            } else if ("list".equalsIgnoreCase(viewType.getType()) ||
                    "gridlist".equalsIgnoreCase(viewType.getType())) {
                // Only list fragments receive allowedItemTypes; every other branch ignores it.
                return ListFragment.newInstance(viewType, allowedItemTypes);

            } else if ("tabbedviewcontainer".equalsIgnoreCase(viewType.getType())) {
                return TabFragment.newInstance(viewType);
            }

            Timber.e("Failed to create fragment for '%s' (%s, %s)", viewType.getType(),
                    viewType.getIdentifier(), viewType.getControllerClass());
        } else {
            Timber.e("Failed to create fragment as given ViewType is null");
        }

        return null;
    }
}
