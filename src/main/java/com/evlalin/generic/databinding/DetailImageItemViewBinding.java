/*
 * Holds typed references to the views of the detail_image_item_view layout and binds no data to
 * them. The static table maps six view ids to fixed slots, the constructor casts each slot to its
 * field, and the inflate and bind methods check the layout tag before building an instance.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.widgets.AspectRatioFrameLayout;

import me.relex.circleindicator.CircleIndicator;

public class DetailImageItemViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView date;
    public final CircleIndicator indicator;
    public final ViewPager pager;
    public final AspectRatioFrameLayout pagerHolder;
    public final TextView text;
    public final TextView title;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // No layout is included here, so mapBindings needs only the id table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager_holder, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    public DetailImageItemViewBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 0 means no observable fields are watched, which is why onFieldChange below can
        // simply return false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills 7 slots: 0 is the root LinearLayout, and slots 1 to 6 come from the id table in
        // the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, DetailImageItemViewBinding.sIncludes, DetailImageItemViewBinding.sViewsWithIds);
        this.date = (TextView) bindings[4];
        this.indicator = (CircleIndicator) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views keep whatever tags they had.
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[2];
        this.pagerHolder = (AspectRatioFrameLayout) bindings[1];
        this.text = (TextView) bindings[6];
        this.title = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark the binding as pending, because this layout has nothing
            // else to track.
            this.mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, since this layout declares no variables.
     */
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, because no view here depends on any
        // data.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DetailImageItemViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DetailImageItemViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.detail_image_item_view, root, attachToRoot, bindingComponent);
    }

    public static DetailImageItemViewBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DetailImageItemViewBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.detail_image_item_view, null, false), bindingComponent);
    }

    public static DetailImageItemViewBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DetailImageItemViewBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Inflating any other layout leaves a different tag on the root, which is rejected here
        // with a RuntimeException.
        if (!"layout/detail_image_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailImageItemViewBinding(bindingComponent, view);
    }
}
