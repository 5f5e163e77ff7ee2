/*
 * Holds references to the views of the widget_formation layout and keeps a Game value, but binds
 * nothing from it: setGame only stores the object, and executeBindings just clears the dirty
 * flags. The public fields give direct access to the aspect view, the image and the players
 * container.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.ui.widget.PinFrameLayout;
import com.evlalin.widgets.AspectRatioRelativeLayout;

@SuppressWarnings("all")
public class WidgetFormationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can find views that
     * carry ids rather than binding tags; slot 0 is left for the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.aspect_view, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.players, 3);
    }
    public final AspectRatioRelativeLayout aspectView;
    public final SimpleDraweeView image;
    private final LinearLayout container;
    public final PinFrameLayout players;
    private Game mGame;
    /**
     * Starts all-set; invalidateAll sets it to 0x2 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public WidgetFormationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root container plus the three id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.aspectView = (AspectRatioRelativeLayout) bindings[1];
        this.image = (SimpleDraweeView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.players = (PinFrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass clears the flags; setGame never sets a bit, so it does not
            // make this true again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the game; other ids are reported as not set.
            case 2:
                setGame((Game) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setGame(Game Game) {
        // Stores the game without marking a flag or requesting a rebind, since no view reads it.
        this.mGame = Game;
    }

    public Game getGame() {
        return mGame;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, which keeps hasPendingBindings false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static WidgetFormationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFormationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WidgetFormationBinding>inflate(inflater, R.layout.widget_formation, root, attachToRoot, bindingComponent);
    }

    public static WidgetFormationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFormationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.widget_formation, null, false), bindingComponent);
    }

    public static WidgetFormationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFormationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag unless the view is tagged as this
        // layout's root.
        if (!"layout/widget_formation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetFormationBinding(bindingComponent, view);
    }
}
