/*
 * Maps each widget kind to a view-type string, and back through a case-insensitive lookup that
 * returns null when no constant matches.
 */
package com.evlalin.generic.ui;

import android.support.annotation.Nullable;

public enum WidgetType {
    LAST_NEWS("ArticleItemWidgetController"),
    MATCHES("MatchItemWidgetController"),
    SPONSOR("SponsorItemWidgetController");

    private String viewType;

    @Nullable
    static public WidgetType fromString(String viewType) {
        for (WidgetType widgetType : values()) {
            // Called on each constant's own string, so a null argument matches nothing instead of
            // throwing.
            if (widgetType.viewType.equalsIgnoreCase(viewType)) {
                return widgetType;
            }
        }

        return null;
    }

    WidgetType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewType() {
        return viewType;
    }
}
