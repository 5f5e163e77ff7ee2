package com.evlalin.generic.binding;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evlalin.generic.R;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.ui.decorator.GridSpacingItemDecoration;
import com.evlalin.generic.ui.decorator.VerticalSeparatorDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Convenience class for (re)solving values in generic adapter types
 */
@SuppressWarnings("unused")
public class TypeResolver {

    /**
     * Get a valid List of the children of a ViewType, it a) resolves the (related) ViewTypes and b) sorts them
     *
     * @param viewType Parent ViewType
     * @return sorted and resolved children (ViewTypes)
     */
    public static List<ViewConfig.ViewType> getResolvedChildren(ViewConfig.ViewType viewType) {
        // The sort below reorders the parent's own children list in place.
        List<ViewConfig.ViewType> unresolvedChildren = viewType.getChildren();
        List<ViewConfig.ViewType> resolvedChildren = new ArrayList<>();

        // sort the children
        Collections.sort(unresolvedChildren, (lhs, rhs) -> (int) (lhs.getSort() - rhs.getSort()));

        // resolve children
        for (ViewConfig.ViewType unresolvedChild : unresolvedChildren) {
            // Children are only references. Each is replaced by the full ViewType registered under
            // its identifier, and unknown ones are dropped, so the result can be shorter.
            ViewConfig.ViewType viewChild = ConfigFactory.getViewConfig().getViewType(unresolvedChild.getIdentifier());
            if (viewChild != null) {
                resolvedChildren.add(viewChild);
            } else {
                Timber.e("Child ViewType is referring to a non-resolvable ViewType ('%s')", unresolvedChild.getIdentifier());
            }
        }
        return resolvedChildren;
    }

    /**
     * Get a real String from a string resource identifier
     *
     * @param text    Identifier/String resource
     * @param context To get a hold of the app resources
     * @return A String value
     */
    public static String resolveString(String text, Context context) {
        int resID = context.getResources().getIdentifier(text, "string", context.getPackageName());
        // Resource ID 0 means not found. The input text is then returned unchanged, so plain text
        // passes through.
        if (resID > 0) {
            return context.getString(resID);
        } else {
            Timber.e("String '%s' remains unresolved", text);
        }
        return text;
    }

    /**
     * Get an icon drawable ID from an icon identifier
     *
     * @param icon identifier of the icon (or ic_$value)
     * @return resource ID of the icon (drawable), -1 if not found.
     */
    public static int resolveIconId(String icon, Context context) {
        // Tries the exact name first and then the "ic_" prefix, for example "home" and then
        // "ic_home"; -1 if neither exists.
        int resID = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        if (resID <= 0) {
            resID = context.getResources().getIdentifier("ic_" + icon, "drawable", context.getPackageName());
            if (resID <= 0) {
                Timber.e("DrawableID for '%s' remains unresolved", icon);
                resID = -1;
            }
        }
        return resID;
    }

    /**
     * Get an itemView layout ID of a ViewType
     *
     * @param layout name
     * @return R.layout value
     */
    public static int getLayoutId(String layout, int defaultLayout) {
        // The first CellType in declaration order that matches wins. A null or unmatched name
        // yields defaultLayout.
        if (layout != null) {
            for (BindingEnum.CellType cellType : BindingEnum.CellType.values()) {
                if (cellType.is(layout)) {
                    return cellType.getLayoutId();
                }
            }
            Timber.e("Layout not found '%s'", layout);
        }
        return defaultLayout;
    }

    /**
     * Convenience method to prepare a RecyclerView using a ViewType
     *
     * @param context context
     * @param viewType type definition
     * @param recyclerView list (this is where we add stuff)
     * @return true if the list was prepared
     */
    public static boolean prepare(Context context, ViewConfig.ViewType viewType, RecyclerView recyclerView) {
        if (viewType != null) {
            // Item decorations are added, not replaced, so this should run once per RecyclerView.
            if (BindingEnum.ControllerType.GRID_LIST.is(viewType.getType())) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, context.getResources().getDimensionPixelSize(R.dimen.spacing_grid), true));
                return true;
            } else if (BindingEnum.ControllerType.LIST.is(viewType.getType())) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new VerticalSeparatorDecorator(context, R.drawable.line_divider));
                return true;
            } else {
                Timber.e("Type not found for recyclerview '%s'", viewType.getType());
            }
        }
        // Returns false for a null or unknown type, and in that case no layout manager is set.
        return false;
    }
}
