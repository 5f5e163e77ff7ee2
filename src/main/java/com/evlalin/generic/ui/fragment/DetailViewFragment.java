/*
 * Base for fragments that show one stored record. When the view is created, it reads the view type
 * from the arguments and resolves its model class. It draws the current record once, then redraws
 * on each emission of the item stream until the view is destroyed. Subclasses draw through
 * updateItem, fed by getItemByUuid and getItemSubscriptionByUuid.
 */
package com.evlalin.generic.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalin.generic.R;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.util.ReflectionUtils;

import io.realm.RealmObject;

import rx.Subscription;

import timber.log.Timber;

public abstract class DetailViewFragment extends ViewTypeFragment {
    @BindView(R.id.content)
    protected LinearLayout content;
    @BindView(R.id.no_result_item)
    protected TextView noResultItem;

    /**
     * Made in onCreateView and released in onDestroyView, so bound views are not held after the
     * view is gone.
     */
    private Unbinder unbinder;
    /**
     * Stays null when the view type or model class can't be resolved, hence the null check on
     * teardown.
     */
    private Subscription itemSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        ViewConfig.ViewType viewType = getViewTypeFromArguments();
        if (viewType != null) {
            try {
                Class<?> clazz = ReflectionUtils.getModelObjectClassByName(viewType.getModelClass());
                // Only RealmObject subclasses are loaded; an unknown or other class leaves the
                // content empty and starts no subscription.
                if (clazz != null && RealmObject.class.isAssignableFrom(clazz)) {
                    Class<RealmObject> realmClass = (Class<RealmObject>) clazz;

                    // The first update draws the current record before the stream delivers any
                    // changes.
                    updateItem(getItemByUuid(realmClass));

                    itemSubscription = getItemSubscriptionByUuid(realmClass).subscribe(
                            object -> updateItem(object)
                    );

                }
            } catch (Exception e) {
                // Any failure in lookup or subscription is only printed; the view is still
                // returned and the title still refreshed.
                e.printStackTrace();
            }
        } else {
            Timber.d("ViewType not found!");
        }

        // Runs on every branch, so the host refreshes the title even when no item was found.
        notifyFragmentTitleChanged();

        return view;
    }

    public abstract void updateItem(RealmObject object);

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

        if (itemSubscription != null && !itemSubscription.isUnsubscribed()) {
            itemSubscription.unsubscribe();
        }
    }

    @Override
    public String getTitle(Context context) {
        String title = super.getTitle(context);
        // Falls back to a question mark when the base class gives no title.
        return (title != null) ? title : "?";
    }
}
