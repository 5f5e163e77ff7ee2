/*
 * Shows a pager with at most two games, the latest one before now and the earliest one after now,
 * below a label that says whether the selected game is previous or next, plus a formation view for
 * the selected game. init builds the bindings and a page change listener that updates the label
 * and the formation view. recreateSubscriptions runs a live Realm query and, after each update,
 * calls that listener directly so the page shown is reflected even without a swipe. A Realm
 * instance is opened on attach and closed on detach, and the query is cancelled along with it.
 */
package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evlalin.generic.BR;
import com.evlalin.generic.R;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.WidgetMatchPagerBinding;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.viewmodel.ListViewModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapter;

import rx.Subscription;

public class MatchItemWidget extends FrameLayout {
    private WidgetMatchPagerBinding pagerBinding;
    /**
     * Set only by the first constructor, before init runs; the XML constructors leave it null, so
     * the formation widget built in init then receives null.
     */
    private ViewConfig.ViewType viewType;

    private Realm realm;
    private Subscription itemSubscription;
    private ListViewModel<Game> listViewModel;
    /**
     * Kept as a field so recreateSubscriptions can invoke onPageSelected after each data update.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public MatchItemWidget(Context context, ViewConfig.ViewType viewType) {
        super(context);
        this.viewType = viewType;
        init(context, null);
    }

    public MatchItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attributeSet) {
        // A local that the page change listener captures, so that the listener can rebind its
        // label whenever the selected page changes.
        ItemViewModel itemViewModel = new ItemViewModel();
        itemViewModel.bind("label1", getContext().getString(R.string.view_matches_next), "title");
        listViewModel = new ListViewModel<Game>(BR.game, R.layout.widget_match);
        pagerBinding = WidgetMatchPagerBinding.inflate(LayoutInflater.from(context), this, false);
        pagerBinding.setViewModel(listViewModel);
        pagerBinding.setItem(itemViewModel);
        pagerBinding.executePendingBindings();
        pagerBinding.indicator.setViewPager(pagerBinding.viewpager);
        pagerBinding.viewpager.getAdapter().registerDataSetObserver(pagerBinding.indicator.getDataSetObserver());

        FormationWidget formationWidget = new FormationWidget(context, viewType, null);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cast to BindingCollectionAdapter so the Game at the selected position can be
                // looked up.
                BindingCollectionAdapter<Game> adapter = (BindingCollectionAdapter) pagerBinding.viewpager.getAdapter();
                if (listViewModel.items.size() > 0) {
                    Game item = adapter.getAdapterItem(position);
                    if (item != null) {
                        // next match always means the next upcoming match
                        if (item.getDateTime().before(new Date())) {
                            itemViewModel.bind("label1", getContext().getString(R.string.view_matches_previous), "title");
                        } else {
                            itemViewModel.bind("label1", getContext().getString(R.string.view_matches_next), "title");
                        }

                        // The formation view is pointed at the selected game's id on every
                        // selection, including the direct calls from recreateSubscriptions.
                        formationWidget.updateItemUuid(item.getId());
                    }
                    // Shown only for a game that has formations; when the list is empty this line
                    // is skipped, so the holder keeps its last visibility.
                    pagerBinding.fieldHolder.setVisibility(item != null && !item.getFormations().isEmpty() ? VISIBLE : GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pagerBinding.viewpager.addOnPageChangeListener(pageChangeListener);
        pagerBinding.executePendingBindings();
        pagerBinding.field.addView(formationWidget);

        addView(pagerBinding.getRoot());
    }

    private void recreateSubscriptions() {
        if (itemSubscription != null && !itemSubscription.isUnsubscribed()) itemSubscription.unsubscribe();
        // Games are queried newest first, but the loop below compares dates directly, so which
        // games are picked does not depend on that order.
        itemSubscription = realm.where(Game.class).findAllSortedAsync("dateTime", Sort.DESCENDING).asObservable().subscribe(games -> {
            if (games.isLoaded() && games.isValid()) {
                pagerBinding.getRoot().setVisibility(games.isEmpty() ? GONE : VISIBLE);
                List<Game> shownGames = new ArrayList<>();
                Game previous = null;
                Game next = null;
                // Leaves previous as the latest game strictly before now and next as the earliest
                // strictly after now. With now on the 15th and games on the 10th, 14th, 20th and
                // 25th, previous is the 14th and next the 20th. A game dated exactly now is in
                // neither, and among equal dates the first one seen wins because the comparisons
                // are strict.
                for (Game game : games) {
                    if (previous == null || game.getDateTime().after(previous.getDateTime())) {
                        if (game.getDateTime().before(new Date())) {
                            // found previous match
                            previous = game;
                        }
                    }
                    if (next == null || game.getDateTime().before(next.getDateTime())) {
                        if (game.getDateTime().after(new Date())) {
                            // found next match
                            next = game;
                        }
                    }
                }
                // Previous is added before next, so the past game comes first in the pager.
                if (previous != null) shownGames.add(previous);
                if (next != null) shownGames.add(next);
                listViewModel.items.addAll(shownGames);

                // Removes the entries of earlier updates, which sit before the games just added
                // (a stored game can be the very object picked again). Only this update's games
                // remain.
                listViewModel.items.subList(0, listViewModel.items.size() - shownGames.size()).clear();

                pagerBinding.viewpager.getAdapter().notifyDataSetChanged();
                pagerBinding.indicator.setVisibility(listViewModel.items.size() <= 1 ? GONE : VISIBLE);

                // Called directly so the label and formation view follow the new data for the page
                // currently shown.
                pageChangeListener.onPageSelected(pagerBinding.viewpager.getCurrentItem());
            } else {
                // no games loaded yet
                pagerBinding.getRoot().setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach opens its own instance, which onDetachedFromWindow closes before the query
        // is cancelled.
        realm = Realm.getDefaultInstance();
        recreateSubscriptions();
    }

    @Override
    protected void onDetachedFromWindow() {
        realm.close();
        if (itemSubscription != null && !itemSubscription.isUnsubscribed()) itemSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }
}
