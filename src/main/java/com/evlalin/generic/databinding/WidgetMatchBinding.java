/*
 * Binds a Game model onto a match row: team names, scores, logos, date, location and match type.
 * The constructor captures ten views from the inflated root, then calls invalidateAll to schedule
 * a first pass. setGame sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings later
 * takes those bits and reapplies only the view groups they cover. Every static inflate and bind
 * helper ends in the constructor, and bind rejects any root whose tag does not name this layout.
 */
package com.evlalin.generic.databinding;

import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;

public class WidgetMatchBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, every view is found through its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final com.facebook.drawee.view.SimpleDraweeView awayLogo;
    public final android.widget.TextView awayName;
    public final android.widget.TextView awayScore;
    public final android.widget.TextView date;
    public final com.facebook.drawee.view.SimpleDraweeView homeLogo;
    public final android.widget.TextView homeName;
    public final android.widget.TextView homeScore;
    public final android.widget.TextView location;
    public final android.widget.TextView type;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.evlalin.generic.model.viewtype.Game mGame;

    /**
     * Bit 0x1 means the game changed and bit 0x2 means a full rebind. The initial all-ones value
     * is replaced with 0x2 by invalidateAll in the constructor, and later writes happen under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public WidgetMatchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills ten slots, with the root LinearLayout at index 0. Each cast below
        // throws ClassCastException if the layout holds a different view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.awayLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        // A tag is only needed while mapBindings locates the view, so each captured view has its
        // tag reset to null.
        this.awayLogo.setTag(null);
        this.awayName = (android.widget.TextView) bindings[9];
        this.awayName.setTag(null);
        this.awayScore = (android.widget.TextView) bindings[7];
        this.awayScore.setTag(null);
        this.date = (android.widget.TextView) bindings[2];
        this.date.setTag(null);
        this.homeLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.homeLogo.setTag(null);
        this.homeName = (android.widget.TextView) bindings[5];
        this.homeName.setTag(null);
        this.homeScore = (android.widget.TextView) bindings[6];
        this.homeScore.setTag(null);
        this.location = (android.widget.TextView) bindings[3];
        this.location.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.type = (android.widget.TextView) bindings[1];
        this.type.setTag(null);
        setRootTag(root);
        // Starts the first bind pass while mGame is still null, so the texts and images start
        // empty until setGame is called.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. executeBindings treats 0x2 as "rebind everything", so
     * any pending 0x1 bit would add nothing and is dropped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until the next executeBindings, which
     * zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2 is accepted, and it is routed to setGame. Any other id leaves the state untouched
     * and returns false, so the caller knows this layout has no such variable. A non-Game object
     * under id 2 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setGame((com.evlalin.generic.model.viewtype.Game) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the game, sets bit 0x1, notifies listeners under id 2 and requests a rebind. Null is
     * accepted, and the next pass then clears every bound text and logo and hides both scores.
     */
    public void setGame(com.evlalin.generic.model.viewtype.Game Game) {
            this.mGame = Game;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
    }
    public com.evlalin.generic.model.viewtype.Game getGame() {
        return mGame;
    }



    /**
     * The super call reserved no observable slots, so no field change can ever mark this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The flags are copied and zeroed under the lock, so a setGame that arrives mid-pass sets
     * fresh bits and triggers another pass instead of being lost. Example: after setGame alone,
     * dirtyFlags is 0x1. Then 0x1 & 0x3 is nonzero, so texts, logos and score visibility are
     * rebound, while 0x1 & 0x2 is zero, so the scale types are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int gameShouldShowScoresViewVISIBLEViewGONE = 0;
        boolean gameShouldShowScores = false;
        java.lang.String gameAwayTeamName = null;
        java.lang.String gameMatchType = null;
        com.evlalin.generic.model.viewtype.ImageSet gameHomeTeamImage = null;
        com.evlalin.generic.model.viewtype.Game game = mGame;
        java.lang.String gameHomeTeamName = null;
        java.lang.String gameAwayTeamScoreString = null;
        java.lang.String gameHomeTeamScoreString = null;
        java.lang.String gameDateTimeString = null;
        java.lang.String gameLocation = null;
        com.evlalin.generic.model.viewtype.ImageSet gameAwayTeamImage = null;


        if ((dirtyFlags & 0x3L) != 0) {
                // For a null game every local keeps its default: strings and image sets stay null,
                // and gameShouldShowScores stays false.
                if (game != null) {
                    gameShouldShowScores = game.shouldShowScores();
                    gameAwayTeamName = game.getAwayTeamName();
                    gameMatchType = game.getMatchType();
                    gameHomeTeamImage = game.getHomeTeamImage();
                    gameHomeTeamName = game.getHomeTeamName();
                    gameAwayTeamScoreString = game.getAwayTeamScoreString();
                    gameHomeTeamScoreString = game.getHomeTeamScoreString();
                    gameDateTimeString = game.getDateTimeString();
                    gameLocation = game.getLocation();
                    gameAwayTeamImage = game.getAwayTeamImage();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(gameShouldShowScores) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read game.shouldShowScores() ? View.VISIBLE : View.GONE
                gameShouldShowScoresViewVISIBLEViewGONE = ((gameShouldShowScores) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each logo receives its ImageSet through StaticViewBinder.imageUrl, and that set is
            // null when the game is null.
            StaticViewBinder.imageUrl(this.awayLogo, gameAwayTeamImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awayName, gameAwayTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, gameAwayTeamScoreString);
            // Both score views share one visibility. VISIBLE shows them and GONE removes them from
            // layout, so a null game yields GONE.
            this.awayScore.setVisibility(gameShouldShowScoresViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, gameDateTimeString);
            StaticViewBinder.imageUrl(this.homeLogo, gameHomeTeamImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeName, gameHomeTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, gameHomeTeamScoreString);
            this.homeScore.setVisibility(gameShouldShowScoresViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.location, gameLocation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.type, gameMatchType);
        }
        // The scale types are fixed values, so they are applied only on a full rebind (bit 0x2),
        // as in the first pass from the constructor. They are not applied when only setGame's bit
        // 0x1 is set.
        if ((dirtyFlags & 0x2L) != 0) {

            StaticViewBinder.scaleType(this.awayLogo, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
            StaticViewBinder.scaleType(this.homeLogo, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
        }
    }
    /**
     * Helpers without a component argument pass DataBindingUtil's default component. This chain
     * lets DataBindingUtil inflate R.layout.widget_match into root, attaching it only if
     * attachToRoot is true.
     */
    public static WidgetMatchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetMatchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WidgetMatchBinding>inflate(inflater, R.layout.widget_match, root, attachToRoot, bindingComponent);
    }
    public static WidgetMatchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetMatchBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then sends the root through bind's tag check.
        return bind(inflater.inflate(R.layout.widget_match, null, false), bindingComponent);
    }
    public static WidgetMatchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetMatchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the widget_match layout tag. Any other tag, including null, throws
        // RuntimeException with that tag in the message.
        if (!"layout/widget_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetMatchBinding(bindingComponent, view);
    }
}
