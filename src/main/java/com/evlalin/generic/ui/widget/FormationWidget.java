package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.WidgetFormationBinding;
import com.evlalin.generic.databinding.WidgetPagerItemFormationBinding;
import com.evlalin.generic.model.viewtype.Formation;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.model.viewtype.GameField;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

import io.realm.Realm;

import rx.Subscription;

/**
 * The formation of one game: the image of its field with each player pinned at the formation's
 * x/y (fractions of the field's width and height). The game is read from Realm by id while the
 * view is attached and followed as it changes.
 */
public class FormationWidget extends FrameLayout {
    private final WidgetFormationBinding binding;

    @Nullable
    private String gameId;
    private Realm realm;
    private Subscription gameSubscription;

    /**
     * @param viewType the view showing the formation; the formation needs nothing from it
     * @param gameId   the game to show, or null until updateItemUuid gives one
     */
    public FormationWidget(Context context, @Nullable ViewConfig.ViewType viewType, @Nullable String gameId) {
        super(context);
        this.gameId = gameId;
        binding = WidgetFormationBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    public void updateItemUuid(String gameId) {
        this.gameId = gameId;
        // Before attachment the id is only kept; onAttachedToWindow reads it.
        if (realm != null) {
            recreateSubscription();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        realm = Realm.getDefaultInstance();
        recreateSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        unsubscribe();
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDetachedFromWindow();
    }

    private void unsubscribe() {
        if (gameSubscription != null && !gameSubscription.isUnsubscribed()) {
            gameSubscription.unsubscribe();
        }
        gameSubscription = null;
    }

    private void recreateSubscription() {
        unsubscribe();
        if (gameId == null) {
            showGame(null);
            return;
        }
        gameSubscription = realm.where(Game.class)
                .equalTo("id", gameId)
                .findAll()
                .asObservable()
                .subscribe(games -> showGame(games.isValid() && !games.isEmpty() ? games.get(0) : null));
    }

    private void showGame(@Nullable Game game) {
        binding.setGame(game);
        binding.players.removeAllViews();

        GameField gameField = game != null ? game.getGameField() : null;
        StaticViewBinder.loadImage(binding.image, gameField != null ? gameField.getImage() : null, false);

        if (game == null || game.getFormations() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Formation formation : game.getFormations()) {
            WidgetPagerItemFormationBinding playerBinding = WidgetPagerItemFormationBinding.inflate(inflater, binding.players, false);
            playerBinding.setItem(new ItemViewModel().ofFormation(formation, realm));
            playerBinding.executePendingBindings();

            View playerView = playerBinding.getRoot();
            PinFrameLayout.setPinnable(playerView, formation.getX(), formation.getY(), true);
            binding.players.addView(playerView);
        }
    }
}
