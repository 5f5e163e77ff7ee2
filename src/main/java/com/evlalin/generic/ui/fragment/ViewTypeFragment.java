/*
 * Base for fragments whose screen is described by a configured view type, named by an identifier
 * in the arguments bundle. getViewTypeFromArguments looks the type up in the view configuration
 * and caches it in a field that other members read directly. onCreate triggers that lookup and
 * reports the opened view to the API and to analytics, before the base onCreate runs. From the
 * type it derives the title, whether the toolbar and the navigation bar show, custom dialog text,
 * and toolbar icons whose clicks open another view or ask to log out. The static put helpers write
 * the arguments, and the UUID and id list arguments select Realm items.
 */
package com.evlalin.generic.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageView;

import com.google.gson.JsonSyntaxException;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig.Action;
import com.evlalin.generic.config.ViewConfig.CustomDialog;
import com.evlalin.generic.config.ViewConfig.TitleIcon;
import com.evlalin.generic.config.ViewConfig.ViewType;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.util.Analytics;
import com.evlalin.utilities.StringUtils;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public abstract class ViewTypeFragment extends BaseFragment {
    /**
     * Argument keys for the type identifier, a single item id, a list of ids, and a flag that
     * hides the navigation bar.
     */
    public static final String ARG_TYPE = "argViewType";
    public static final String ARG_UUID = "argUUID";
    public static final String ARG_IDS = "argIds";
    public static final String ARGS_HIDE_NAVIGATION_BAR = "argsHideNavigationBar";

    /**
     * Cached result of the config lookup; it is set only once getViewTypeFromArguments has run, as
     * onCreate does.
     */
    private ViewType viewType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ViewType viewType = getViewTypeFromArguments();
        // When no UUID was put into the arguments, null is passed.
        if(viewType != null) Api.onViewOpen(viewType, getArguments().getString(ARG_UUID, null));
        if(viewType != null) Analytics.openView(viewType);

        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the custom dialog of this view's definition that matches the given type to the builder
     * @return true if the dialog has been overridden, false if not
     */
    @Nullable
    public boolean overrideDialog(AlertDialog.Builder builder, String type, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable DialogInterface.OnClickListener negativeListener, @Nullable DialogInterface.OnClickListener neutralListener) {
        // Reads the cached field, so it finds dialogs only after the type lookup has run. The
        // first dialog whose type matches, ignoring case, is used. Each field it leaves null
        // clears that part of the builder. So a match with only a title and an action button ends
        // up with no message, no cancel button and no neutral button.
        if(viewType != null) {
            for (CustomDialog customDialog : viewType.getCustomDialogs())
                if (customDialog.getType().equalsIgnoreCase(type)) {
                    // Each configured string goes through TypeResolver.resolveString with the
                    // fragment's context before it is set.
                    if(customDialog.getTitle() != null) builder.setTitle(TypeResolver.resolveString(customDialog.getTitle(), getContext()));
                    else builder.setTitle(null);

                    if(customDialog.getMessage() != null) builder.setMessage(TypeResolver.resolveString(customDialog.getMessage(), getContext()));
                    else builder.setMessage(null);

                    if(customDialog.getActionButton() != null) builder.setPositiveButton(TypeResolver.resolveString(customDialog.getActionButton(), getContext()), positiveListener);
                    else builder.setPositiveButton(null, null);

                    if(customDialog.getCancelButton() != null) builder.setNegativeButton(TypeResolver.resolveString(customDialog.getCancelButton(), getContext()), negativeListener);
                    else builder.setNegativeButton(null, null);

                    if(customDialog.getNeutralButton() != null) builder.setNeutralButton(TypeResolver.resolveString(customDialog.getNeutralButton(), getContext()), neutralListener);
                    else builder.setNeutralButton(null, null);

                    return true;
                }
        }

        // When there is no type, or no dialog of that type, the builder is left unchanged.
        return false;
    }

    /**
     * Writes the flag into the existing arguments bundle and returns this, cast to the caller's
     * type, so the call can be chained onto a factory result.
     */
    public <T extends ViewTypeFragment> T hideNavigation() {
        getArguments().putBoolean(ARGS_HIDE_NAVIGATION_BAR, true);
        return (T) this;
    }

    @Override
    public void updateToolbarActions(Toolbar toolbar) {
        // Uses this fragment's own view type, while TabFragment passes in a page's type instead.
        updateToolbarActions(toolbar, getViewTypeFromArguments());
    }

    protected void updateToolbarActions(Toolbar toolbar, ViewType viewType) {
        if(viewType != null) {
            // One padding value, taken from a dimension resource, is applied to all four sides of
            // every icon.
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_action);

            // Each action becomes a tinted ImageView on the toolbar. An action whose icon does not
            // resolve to a positive resource id is logged and skipped.
            for (Action action : viewType.getActions()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.navigation_main_textcolor));

                int action_icon = TypeResolver.resolveIconId(action.getIcon(), getContext());
                if(action_icon > 0) {
                    imageView.setImageResource(action_icon);

                    int gravity;

                    // A placement of "left", in any case, puts the icon on the left; any other
                    // value, null included, puts it on the right.
                    if ("left".equalsIgnoreCase(action.getPlacement())) {
                        gravity = Gravity.LEFT;
                    } else {
                        gravity = Gravity.RIGHT;
                    }

                    // The icon fills the toolbar's height, and its width follows the image.
                    Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = gravity;

                    imageView.setLayoutParams(layoutParams);

                    toolbar.addView(imageView);

                    imageView.setOnClickListener(view -> {
                        // The action type decides the click. "openview" looks up the view type
                        // named by the action's info and pushes a new fragment for it onto the
                        // back stack. "logout" asks for confirmation first. Any other type does
                        // nothing. Each step stops without effect when the manager, the type or
                        // the fragment is null.
                        if ("openview".equalsIgnoreCase(action.getType())) {
                            NavigationManager navigationManager = getNavigationManager();
                            if (navigationManager != null) {
                                ViewType openViewViewType = ConfigFactory.getViewConfig().getViewType(action.getInfo());
                                if (openViewViewType != null) {
                                    ViewTypeFragment openViewFragment = FragmentFactory.create(openViewViewType);
                                    if (openViewFragment != null) {
                                        navigationManager.addToBackStack(openViewFragment);
                                    }
                                }
                            }
                        } else if ("logout".equalsIgnoreCase(action.getType())) {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext())
                                    .setTitle(getString(R.string.view_profile_logout_title))
                                    .setMessage(getString(R.string.view_profile_logout_message));

                            // Logout runs only from the positive button; cancel just closes the
                            // dialog.
                            alertDialogBuilder.setPositiveButton(getString(R.string.action_ok), (dialogInterface, i) -> Api.logout());

                            alertDialogBuilder.setNegativeButton(getString(R.string.action_cancel), null);

                            alertDialogBuilder.show();

                        }
                    });
                } else Timber.w("Icon %s for ViewType Action not found", action.getIcon());
            }

            // Title icons are added the same way, but with no tint and no click handler, and they
            // may also be centred.
            for (TitleIcon icon : viewType.getTitleIcons()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(padding, padding, padding, padding);

                int titleIcon = TypeResolver.resolveIconId(icon.getIcon(), getContext());
                if(titleIcon > 0) {
                    imageView.setImageResource(titleIcon);

                    int gravity;

                    // "left" and "center" are compared ignoring case, and any other value goes to
                    // the right.
                    if ("left".equalsIgnoreCase(icon.getPlacement())) {
                        gravity = Gravity.LEFT;
                    } else if ("center".equalsIgnoreCase(icon.getPlacement())) {
                        gravity = Gravity.CENTER;
                    } else {
                        gravity = Gravity.RIGHT;
                    }

                    Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = gravity;

                    imageView.setLayoutParams(layoutParams);

                    toolbar.addView(imageView);
                } else Timber.w("Icon %s for ViewType TitleIcon not found", icon.getIcon());
            }
        }
    }

    @Override
    public boolean shouldShowToolbar() {
        // Called for its side effect: it fills the viewType field that the next line reads.
        getViewTypeFromArguments();
        // The toolbar is hidden when the type has no actions and no title icons, and either shows
        // tabs or has an empty title; otherwise the base class decides. Adding a single action
        // brings the decision back to the base class.
        return !(viewType != null && viewType.getActions().isEmpty() && viewType.getTitleIcons().isEmpty() && (shouldInitiallyShowTabs() || StringUtils.empty(getTitle(GenericApp.getInstance())))) && super.shouldShowToolbar();
    }

    @Override
    public boolean shouldShowNavigationbar() {
        // The flag set by hideNavigation hides the bar; without it, the base class decides.
        return !getArguments().getBoolean(ARGS_HIDE_NAVIGATION_BAR, false) && super.shouldShowNavigationbar();
    }

    @Nullable
    @Override
    public String getTitle(Context context) {
        if(getViewTypeFromArguments() != null) {
            // A configured title goes through resolveString, and a null or empty title falls back
            // to the base class title.
            String title = viewType.getTitle();
            if(StringUtils.notEmpty(title)) return TypeResolver.resolveString(title, context);
        }
        return super.getTitle(context);
    }

    protected static void put(Bundle args, ViewType type, String id) {
        args.putString(ARG_UUID, id);
        // Only the type's identifier is stored; getViewTypeFromArguments turns it back into a type
        // through the config.
        args.putString(ARG_TYPE, type.getIdentifier());
    }

    protected static void put(Bundle args, ViewType type) {
        args.putString(ARG_TYPE, type.getIdentifier());
    }

    protected static void put(Bundle args, ViewType type, ArrayList<String> ids) {
        args.putString(ARG_TYPE, type.getIdentifier());
        args.putStringArrayList(ARG_IDS, ids);
    }

    @Nullable
    protected List<String> getIdList() {
        // Null when no id list was put into the arguments.
        return getArguments().getStringArrayList(ARG_IDS);
    }

    @Nullable
    protected <T extends RealmObject> T getItemByUuid(@NonNull Class<T> tClass) {
        // Matches the Realm field "id" against the UUID argument and returns the first hit, or
        // null when nothing matches.
        return getRealm().where(tClass).equalTo("id", getArguments().getString(ARG_UUID)).findFirst();
    }

    protected <T extends RealmObject> Observable<T> getItemSubscriptionByUuid(@NonNull Class<T> tClass) {
        // The same query run with findFirstAsync, with its result exposed as an Observable.
        return getRealm().where(tClass).equalTo("id", getArguments().getString(ARG_UUID)).findFirstAsync().<T>asObservable();
    }

    @Nullable
    public ViewType getViewTypeFromArguments() {
        try {
            // The lookup runs only while the field is null, so a failed lookup is tried again on
            // the next call.
            if (viewType == null) {
                viewType = ConfigFactory.getViewConfig().getViewType(getArguments().getString(ARG_TYPE));
            }
        } catch (JsonSyntaxException e) {
            // A JSON syntax error from the config lookup is printed and treated as having no type.
            e.printStackTrace();
        }

        if(viewType == null) {
            // Logged on every call that ends without a type.
            Timber.w("getViewTypeFromArguments returns null!");
        }

        return viewType;
    }
}
