/*
 * Shows one Game in a data-binding layout, found in Realm by the id kept in the arguments under
 * ARG_UUID. onCreateView inflates the binding and starts the query subscription. updateItemUuid
 * writes a new id and subscribes again, and onDestroyView ends the subscription. The binding and
 * the single live subscription are the state shared by the query callback and the lifecycle
 * methods.
 */
package com.evlalin.generic.ui.fragment.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.WidgetMatchBinding;
import com.evlalin.generic.model.viewtype.Game;

import rx.Subscription;

/**
 * Widget for a Match
 */
public class MatchWidgetFragment extends BaseWidgetFragment {

    private Subscription itemSubscription;
    private WidgetMatchBinding widgetMatchBinding;

    public static MatchWidgetFragment newInstance(ViewConfig.ViewType viewType, String uuid) {
        Bundle bundle = new Bundle();
        put(bundle, viewType, uuid);
        MatchWidgetFragment f = new MatchWidgetFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        widgetMatchBinding = WidgetMatchBinding.inflate(inflater, container, false);
        recreateSubscriptions();
        return widgetMatchBinding.getRoot();
    }

    /**
     * Needs the arguments bundle that newInstance sets; because the new id is stored there, it is
     * kept in the fragment's arguments.
     */
    public void updateItemUuid(String uuid) {
        getArguments().putString(ARG_UUID, uuid);
        recreateSubscriptions();
    }

    private void recreateSubscriptions() {

        // Cancels the previous query first, so only one subscription feeds the binding at a time.
        if(itemSubscription != null && !itemSubscription.isUnsubscribed()) {
            itemSubscription.unsubscribe();
        }
        itemSubscription = getRealm()
                .where(Game.class)
                .equalTo("id", getArguments().getString(ARG_UUID))
                .findAll()
                .asObservable()
                .subscribe(games -> {
                    // Emissions are ignored when there is no binding yet, when the results are no
                    // longer valid or when no Game matched; otherwise the first match is shown.
                    if(widgetMatchBinding == null || !games.isValid() || games.size() <= 0) {
                        return;
                    }

                    Game game = games.get(0);
                    widgetMatchBinding.setGame(game);
                });
    }

    @Override
    public void onDestroyView() {
        if(itemSubscription != null && !itemSubscription.isUnsubscribed()) {
            itemSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
