/*
 * Wraps an inflated fragment_detail view tree so callers reach its container and its no-result
 * text through typed fields instead of view lookups. Creation runs through inflate, then the tag
 * check in bind, then the constructor, which walks the tree once and queues a first rebind. That
 * rebind has nothing to apply, because the layout binds no expressions. The dirty-flag field is
 * the only mutable state, and each read or write of it holds the binding's own monitor.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalin.generic.R;

/**
 * Binding for fragment_detail. It has no variables and no bound expressions and only exposes the
 * id'd views as fields: the content container the detail fragments fill and the no-result text.
 */
public class FragmentDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout content;
    public final TextView noResultItem;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        // No included layouts. Slots 1 and 2 are id-only views, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.no_result_item, 2);
    }

    public FragmentDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll, called at the end of this constructor, narrows
        // it to the single bit this layout uses.
        this.mDirtyFlags = -1;
        // Walks the tree once into a three-slot array indexed as in sViewsWithIds. Each cast below
        // must match the view type the layout declares for that slot, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, FragmentDetailBinding.sIncludes, FragmentDetailBinding.sViewsWithIds);
        this.content = (LinearLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's layout tag is what the check in bind relies on to refuse the same
        // view a second time.
        this.mboundView0.setTag(null);
        this.noResultItem = (TextView) bindings[2];
        // Records this binding on the root view, after the layout tag is gone.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. hasPendingBindings then reports true until executeBindings
            // resets the flags to 0.
            this.mDirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables, so every id is refused, and false tells the caller
        // nothing was set.
        return false;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Only clears the flags. With no bound expressions there is nothing to write into the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentDetailBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // A null parent with no attach leaves the root detached, so the caller adds it to a
        // container itself.
        return bind(inflater.inflate(R.layout.fragment_detail, null, false), bindingComponent);
    }

    public static FragmentDetailBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws unless the root carries the tag "layout/fragment_detail_0", which also catches a
        // view already bound once.
        if (!"layout/fragment_detail_0".equals(view.getTag())) {
            // The message carries the actual tag, which prints as "null" for a view that was never
            // tagged or whose tag the constructor cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDetailBinding(bindingComponent, view);
    }
}
