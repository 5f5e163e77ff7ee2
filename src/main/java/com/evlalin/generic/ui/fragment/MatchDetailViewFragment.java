/*
 * Shows one Game as a match widget fragment followed by a formation widget, each placed in a
 * container built lazily inside the bound content layout. The first valid Game creates both
 * containers and widgets; later calls only pass the new game id to the existing widgets, first
 * moving the containers into the current content if it has changed. A null, unloaded, invalid or
 * non-Game object instead clears the title and shows the no-result view. The title change is
 * reported on both paths.
 */
package com.evlalin.generic.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evlalin.generic.R;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.ui.fragment.widget.MatchWidgetFragment;
import com.evlalin.generic.ui.widget.FormationWidget;
import com.evlalin.utilities.ViewUtils;

import io.realm.RealmObject;

public class MatchDetailViewFragment extends DetailViewFragment {

    @BindView(R.id.content)
    protected LinearLayout content;

    /**
     * Stay null until the first valid Game and outlive a recreated view, so later updates reuse
     * them instead of adding a second set.
     */
    protected LinearLayout match;
    protected LinearLayout formation;

    private MatchWidgetFragment matchWidgetFragment;
    private FormationWidget formationWidget;

    public static MatchDetailViewFragment newInstance(ViewConfig.ViewType viewType, String uuid) {

        Bundle arguments = new Bundle();
        put(arguments, viewType, uuid);
        MatchDetailViewFragment fragment = new MatchDetailViewFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override public void updateItem(RealmObject realmObject) {

        // Loaded and valid are checked before the type, so a deleted or not-yet-loaded Realm
        // object also takes the no-result path.
        if (realmObject != null && realmObject.isLoaded() && realmObject.isValid() && realmObject instanceof Game) {
            noResultItem.setVisibility(View.GONE);
            Game game = (Game) realmObject;

            if (match == null) {
                match = new LinearLayout(getContext());
                // The generated id lets the child fragment transaction name this container;
                // commit() schedules the add rather than running it at once.
                match.setId(ViewUtils.generateViewId());
                match.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content.addView(match);
                matchWidgetFragment = MatchWidgetFragment.newInstance(getViewTypeFromArguments(), game.getId());
                getChildFragmentManager().beginTransaction().add(match.getId(), matchWidgetFragment).commit();

                formation = new LinearLayout(getContext());
                formation.setId(ViewUtils.generateViewId());
                formation.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content.addView(formation);
                formationWidget = new FormationWidget(getContext(), getViewTypeFromArguments(), game.getId());
                formation.addView(formationWidget);
            } else {
                // A view recreated from the back stack has a new content: the containers move into
                // it, and the match fragment finds its container there again by id.
                if (match.getParent() != content) {
                    ((ViewGroup) match.getParent()).removeView(match);
                    ((ViewGroup) formation.getParent()).removeView(formation);
                    content.addView(match);
                    content.addView(formation);
                }
                // The widgets keep their state and are only pointed at the new game id.
                matchWidgetFragment.updateItemUuid(game.getId());
                formationWidget.updateItemUuid(game.getId());
            }
        } else {
            setTitle(null);
            noResultItem.setVisibility(View.VISIBLE);
        }
        // Called on both paths so that listeners read the title after either outcome.
        notifyFragmentTitleChanged();
    }
}
