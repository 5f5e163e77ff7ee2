/*
 * Holds a screen layout description whose fields are marked with Gson's @Expose and filled from
 * JSON: a list of tabs and a tree of view types. Each view type nests child view types, widgets,
 * property bindings, header bindings, sorting rules, filter, scroll and search options, actions
 * and dialogs. Most members only return what was read. The logic lies in the ordered copies of
 * widgets and bindings, the header lookup by section, the case-insensitive view type lookups and
 * the tab icon lookup by drawable resource name. Callers own the returned lists, and changing them
 * changes this configuration.
 */
package com.evlalin.generic.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

@Keep
public class ViewConfig {

    /**
     * One configurable screen or widget. Children and widgets are themselves ViewTypes, so a
     * single instance can be the root of a deep tree.
     */
    public static class ViewType {

        @Expose
        private String controllerClass;

        @Expose
        private String identifier;

        @Expose
        private String type;

        @Expose
        private String title;

        @Expose
        private String cellClass;

        @Expose
        private String detailViewClass;

        /**
         * List fields start as empty lists, so when the JSON leaves a key out, the getter returns
         * an empty list rather than null; an explicit JSON null still replaces it.
         */
        @Expose
        private List<ViewType> children = new ArrayList<>();

        @Expose
        private List<Binding> bindings = new ArrayList<>();

        @Expose
        private List<Sorting> sorting = new ArrayList<>();

        @Expose
        private String modelClass;

        @Expose
        private List<TitleIcon> titleIcons = new ArrayList<>();

        @Expose
        private List<Action> actions = new ArrayList<>();

        @Expose
        private long sort;

        @Expose
        private boolean useFirstItem;

        @Expose
        private List<ScrollOption> scrollOptions = new ArrayList<>();

        @Expose
        private List<FilterOption> filterOptions = new ArrayList<>();

        @Expose
        private List<SearchOption> searchOptions = new ArrayList<>();

        /**
         * Defaults to true, so this view type persists unless the JSON sets the key to false.
         */
        @Expose
        private boolean persistAfterCreation = true;

        @Expose
        private List<HeaderBinding> headerBindings = new ArrayList<>();

        @Expose
        private List<CustomDialog> customDialogs = new ArrayList<>();

        @Expose
        private String buttonText;

        @Expose
        private String resourceHandler;

        @Expose
        private String singleResourceHandler;

        @Expose
        private String detailViewTypeId;

        @Expose
        private ViewTypeDetailInfo detailInfo;

        @Expose
        private String fastScrollProperty;

        @Expose
        private List<ViewType> widgets = new ArrayList<>();

        public List<ViewType> getWidgets() {
            return widgets;
        }

        /**
         * Returns a new sorted list and leaves the stored widgets list in its JSON order, so both
         * orders stay available.
         */
        public List<ViewType> getWidgetsOrdered() {
            List<ViewType> widgets = new ArrayList<>(getWidgets());
            // Sorts ascending by sort. Collections.sort is stable, so widgets with equal sort
            // values keep their JSON order: sorts 3, 1a, 1b come out as 1a, 1b, 3.
            Collections.sort(widgets, (lhs, rhs) -> Long.compare(lhs.getSort(), rhs.getSort()));
            return widgets;
        }

        public String getFastScrollProperty() {
            return fastScrollProperty;
        }

        public String getResourceHandler() {
            return resourceHandler;
        }

        public String getSingleResourceHandler() {
            return singleResourceHandler;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getTitle() {
            return title;
        }

        public List<HeaderBinding> getHeaderBindings() {
            return headerBindings;
        }

        public List<CustomDialog> getCustomDialogs() {
            return customDialogs;
        }

        /**
         * Returns null when no header binding carries this section, so callers must treat a
         * section without a header as normal.
         */
        @Nullable
        public HeaderBinding getHeaderBinding(int section) {
            // Scans in list order and returns the first match, so a later duplicate for the same
            // section is never returned.
            for (HeaderBinding binding : headerBindings) {
                // The null check comes first because comparing a null Integer with the int section
                // would unbox it and throw. With a non-null value, == unboxes, so the values are
                // compared, not the object identities.
                if (binding.getSection() != null && binding.getSection() == section) {
                    return binding;
                }
            }
            return null;
        }

        public boolean isPersistAfterCreation() {
            return persistAfterCreation;
        }

        public List<SearchOption> getSearchOptions() {
            return searchOptions;
        }

        public List<FilterOption> getFilterOptions() {
            return filterOptions;
        }

        public List<ScrollOption> getScrollOptions() {
            return scrollOptions;
        }

        public boolean isUseFirstItem() {
            return useFirstItem;
        }

        public long getSort() {
            return sort;
        }

        public List<TitleIcon> getTitleIcons() {
            return titleIcons;
        }

        public List<Action> getActions() {
            return actions;
        }

        public String getDetailViewClass() {
            return detailViewClass;
        }

        public List<Sorting> getSorting() {
            return sorting;
        }

        public String getModelClass() {
            return modelClass;
        }

        public List<Binding> getBindings() {
            return bindings;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getType() {
            return type;
        }

        public String getControllerClass() {
            return controllerClass;
        }

        public List<ViewType> getChildren() {
            return children;
        }

        public String getCellClass() {
            return cellClass;
        }

        public ViewTypeDetailInfo getDetailInfo() {
            return detailInfo;
        }

        public String getDetailViewTypeId() {
            return detailViewTypeId;
        }

        /**
         * Copies the bindings and sorts the copy by section, then by row within a section. The
         * stored list is left untouched.
         */
        public List<Binding> getBindingsOrdered() {
            List<Binding> bindings = new ArrayList<>(getBindings());
            Collections.sort(bindings, (lhs, rhs) -> {
                // Bindings without a section go after every binding that has one, and two
                // section-less bindings compare equal and keep their relative order.
                if (lhs.getSection() == null && rhs.getSection() == null) {
                    return 0;
                } else if (lhs.getSection() == null) {
                    return 1;
                } else if (rhs.getSection() == null) {
                    return -1;
                } else if (lhs.getSection().equals(rhs.getSection())) {
                    if (lhs.getSectionRow() == null && rhs.getSectionRow() == null) {
                        return 0;
                    } else if (lhs.getSectionRow() == null) {
                        return 1;
                    } else if (rhs.getSectionRow() == null) {
                        return -1;
                    } else {
                        return lhs.getSectionRow().compareTo(rhs.getSectionRow());
                    }
                }
                // Different non-null sections are ordered by their number ascending, whatever
                // their rows are.
                return lhs.getSection().compareTo(rhs.getSection());
            });
            return bindings;
        }
    }

    /**
     * Detail settings shared by view types and bindings; both fields come straight from the JSON.
     */
    public static class ViewTypeDetailInfo {

        @Expose
        private boolean showDetailSelection;

        @Expose
        private String propertyName;

        public boolean isShowDetailSelection() {
            return showDetailSelection;
        }

        public String getPropertyName() {
            return propertyName;
        }
    }

    /**
     * Maps one model property onto a cell, with optional section placement, one-to-many list
     * settings, input types and placeholder content. getBindingsOrdered uses its section and
     * sectionRow for ordering.
     */
    public static class Binding {

        @Expose
        private String propertyName;

        @Expose
        private String descriptionName;

        @Expose
        private String cellClass;

        @Expose
        private String detailViewClass;

        @Expose
        private ViewTypeDetailInfo detailInfo;

        @Expose
        private String detailViewTypeId;

        @Expose
        private String oneToManyProperty;

        public String getPlaceholderImage() {
            return placeholderImage;
        }

        public String getPlaceholderText() {
            return placeholderText;
        }

        @Expose
        private List<Sorting> oneToManySorting = new ArrayList<>();

        @Expose
        private boolean showOneManyNewList;

        @Expose
        private List<String> inputTypes = new ArrayList<>();

        @Expose
        private String urlType;

        @Expose
        private String placeholderImage;

        @Expose
        private String placeholderText;

        public String getUrlType() {
            return urlType;
        }

        public List<String> getInputTypes() {
            return inputTypes;
        }

        public boolean isShowOneManyNewList() {
            return showOneManyNewList;
        }

        /**
         * A boxed Integer, so an absent key stays null. A null section means the binding is
         * outside any section and is sorted last.
         */
        @Expose
        @Nullable
        private Integer section;

        /**
         * Only compared between bindings of the same section; a null row goes after the numbered
         * rows.
         */
        @Expose
        @Nullable
        private Integer sectionRow;

        @Expose
        private String bindingTag;

        public String getDetailViewClass() {
            return detailViewClass;
        }

        public String getOneToManyProperty() {
            return oneToManyProperty;
        }

        public List<Sorting> getOneToManySorting() {
            return oneToManySorting;
        }

        public String getDetailViewTypeId() {
            return detailViewTypeId;
        }

        public ViewTypeDetailInfo getDetailInfo() {
            return detailInfo;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getDescriptionName() {
            return descriptionName;
        }

        public String getCellClass() {
            return cellClass;
        }

        /**
         * @return the section or null if no section is used
         */
        @Nullable
        public Integer getSection() {
            return section;
        }

        /**
         * @return the row inside the section or null if no section is used
         */
        @Nullable
        public Integer getSectionRow() {
            return sectionRow;
        }

        public String getBindingTag() {
            return bindingTag;
        }
    }

    public static class TitleIcon {

        @Expose
        private String placement;

        @Expose
        private String icon;

        public String getPlacement() {
            return placement;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class Action {

        @Expose
        private String placement;

        @Expose
        private String type;

        @Expose
        private String icon;

        @Expose
        private String info;

        public String getPlacement() {
            return placement;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }

        public String getInfo() {
            return info;
        }
    }

    /**
     * Header settings for one section. getHeaderBinding matches them against a section number.
     */
    public static class HeaderBinding {

        @Expose
        private String descriptionName;

        @Expose
        private String headerClass;

        /**
         * May be null when the JSON omits it; getHeaderBinding then never matches this header.
         */
        @Expose
        private Integer section;

        public Integer getSection() {
            return section;
        }

        public String getDescriptionName() {
            return descriptionName;
        }

        public String getHeaderClass() {
            return headerClass;
        }
    }

    public static class SearchOption {

        @Expose
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }

    /**
     * A filter described by a property path, an operator and a value string.
     */
    public static class FilterOption {

        /**
         * Fixed string tokens defined for date values. ScrollOption defines the same three strings
         * under the same names.
         */
        public static final String VALUE_DATE_NOW = "date.now";

        public static final String VALUE_DATE_BEGIN_OF_DAY = "date.beginningofday";

        public static final String VALUE_DATE_END_OF_DAY = "date.endofday";

        @Expose
        private String propertyPath;

        @Expose
        private String operator;

        @Expose
        private String propertyValue;

        public String getPropertyPath() {
            return propertyPath;
        }

        public String getOperator() {
            return operator;
        }

        public String getPropertyValue() {
            return propertyValue;
        }
    }

    /**
     * Has the same three fields as FilterOption: property path, operator and value string.
     */
    public static class ScrollOption {

        public static final String VALUE_DATE_NOW = "date.now";

        public static final String VALUE_DATE_BEGIN_OF_DAY = "date.beginningofday";

        public static final String VALUE_DATE_END_OF_DAY = "date.endofday";

        @Expose
        private String propertyPath;

        @Expose
        private String operator;

        @Expose
        private String propertyValue;

        public String getPropertyPath() {
            return propertyPath;
        }

        public String getOperator() {
            return operator;
        }

        public String getPropertyValue() {
            return propertyValue;
        }
    }

    /**
     * One sort rule: a type, a property and an order string. The constants name the values this
     * class defines for type and sortingOrder.
     */
    public static class Sorting {

        public static final String TYPE_NULLCHECK = "nullcheck";

        public static final String SORTING_DESCENDING = "desc";

        public static final String SORTING_ASCENDING = "asc";

        @Expose
        private String type;

        @Expose
        private String property;

        @Expose
        private String sortingOrder;

        public String getType() {
            return type;
        }

        public String getProperty() {
            return property;
        }

        public String getSortingOrder() {
            return sortingOrder;
        }
    }

    public static class CustomDialog {

        @Expose
        private String title;

        @Expose
        private String type;

        @Expose
        private String message;

        @Expose
        private String actionButton;

        @Expose
        private String cancelButton;

        @Expose
        private String neutralButton;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getActionButton() {
            return actionButton;
        }

        public String getCancelButton() {
            return cancelButton;
        }

        public String getNeutralButton() {
            return neutralButton;
        }
    }

    /**
     * A tab entry naming the view type it shows through viewIdentifier, with an icon resource
     * name, a title and a sort value.
     */
    public static class Tab {

        /**
         * Static, so the counter is shared by every Tab in the process and is never reset. Each
         * new configuration read keeps counting from the last id handed out.
         */
        private static int incrementId = 0;

        @Expose
        private long sort;

        @Expose
        private String icon;

        @Expose
        private String viewIdentifier;

        @Expose
        private String title;

        private int id;

        /**
         * Each construction, including one Gson makes through this no-arg constructor, takes the
         * next counter value. The first three tabs built get ids 0, 1 and 2.
         */
        public Tab() {
            this.id = incrementId++;
        }

        public int getId() {
            return id;
        }

        public long getSort() {
            return sort;
        }

        public String getIcon() {
            return icon;
        }

        public String getViewIdentifier() {
            return viewIdentifier;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Looks the icon name up as a drawable in the app's own package. Resources.getIdentifier
         * returns 0 when no drawable has that name, and this method passes that 0 on unchanged.
         */
        public int getIconResource(Context context) {
            return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        }

        @Nullable
        public Drawable getIconDrawable(Context context) {
            Drawable icon;
            // Uses the same lookup as getIconResource. A result of 0 means no drawable with this
            // name exists.
            int id = context.getResources().getIdentifier(this.icon, "drawable", context.getPackageName());
            // A missing icon is logged at debug level and returned as null rather than thrown, so
            // callers must handle a tab without an icon.
            if (id == 0) {
                Timber.d("Failed to find icon %s for tab %s", this.icon, viewIdentifier);
                icon = null;
            } else {
                icon = context.getResources().getDrawable(id);
            }
            return icon;
        }
    }

    /**
     * Neither top-level list has a default value, so it is null when the JSON omits the key.
     */
    @Expose
    private List<Tab> tabs;

    @Expose
    private List<ViewType> viewTypes;

    /**
     * Searches only the top-level view types, not their children. viewTypes and each identifier
     * must be non-null, or the loop throws.
     */
    @Nullable
    public ViewType getViewType(String identifier) {
        for (ViewType viewType : viewTypes) {
            // Identifiers are matched ignoring case, and the first match in list order wins, so
            // "Home" and "home" find the same entry.
            if (viewType.getIdentifier().equalsIgnoreCase(identifier)) {
                return viewType;
            }
        }
        // Logged at warning level because the caller asked for an identifier that is not
        // configured; null is returned after the log.
        Timber.w("Tried to retrieve ViewType '%s' but was not found", identifier);
        return null;
    }

    /**
     * Searches the whole tree below parent, depth first, but never compares parent itself. Unlike
     * the top-level lookup, a miss returns null without logging.
     */
    @Nullable
    public ViewType getViewType(ViewType parent, String identifier) {
        // Each child is checked before its own subtree, and its subtree is searched before the
        // next sibling. With children B (holding D) and C, a search for "d" checks B, finds D and
        // never reaches C.
        for (ViewType subViewType : parent.getChildren()) {
            if (subViewType.getIdentifier().equalsIgnoreCase(identifier)) {
                return subViewType;
            } else {
                // The recursion stops at view types with no children, because their empty children
                // list ends the loop at once.
                ViewType childViewType = getViewType(subViewType, identifier);
                if (childViewType != null) {
                    return childViewType;
                }
            }
        }
        return null;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public List<ViewType> getViewTypes() {
        return viewTypes;
    }
}
