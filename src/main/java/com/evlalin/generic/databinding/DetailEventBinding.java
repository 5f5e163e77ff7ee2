/*
 * Binds the detail_event layout to an Event and an ItemViewModel. The setters store a variable,
 * set a bit in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits
 * to decide which views to refresh. Bit 1 marks a change of the item's bindings map, 2 a change of
 * its onClickListener field, 4 a new item, 8 a new event and 16 a full invalidation. Clicks on the
 * root and the two buttons come back through _internalCallbackOnClick to whatever item is current.
 * The included section header binding is invalidated, checked and executed together with this one.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.model.viewtype.Event;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.widgets.AspectRatioFrameLayout;
import com.evlalin.widgets.AutoResizeTextView;

public class DetailEventBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Tells mapBindings that slot 11 holds an item_section_header layout included inside the view
     * in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are looked up only by resource id, with no binding expressions of their own: the
     * pager holder goes to slot 12 and the pager to slot 13.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView date;
    public final ViewPager pager;
    public final AspectRatioFrameLayout pagerHolder;
    public final TextView text;
    public final TextView title;
    /**
     * Bit set of pending work, guarded by synchronized (this); see executeBindings for the masks
     * that read it.
     */
    private long mDirtyFlags;
    private Event mEvent;
    private ItemViewModel mItem;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final Button mboundView10;
    private final ItemSectionHeaderBinding mboundView11;
    private final AutoResizeTextView mboundView5;
    private final TextView mboundView6;
    private final AutoResizeTextView mboundView7;
    private final TextView mboundView8;
    private final Button mboundView9;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"item_section_header"}, new int[]{11}, new int[]{R.layout.item_section_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager_holder, 12);
        sViewsWithIds.put(R.id.pager, 13);
    }

    public DetailEventBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 is the number of observable fields this binding can watch: local field 0 is the
        // item's bindings map and 1 is its onClickListener field.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Fills 14 slots, indices 0 to 13, walking the view tree from root with the include and id
        // tables above; every cast below depends on this slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, DetailEventBinding.sIncludes, DetailEventBinding.sViewsWithIds);
        this.date = (TextView) bindings[2];
        // The date, title and text views get tag strings read from resources, while the other
        // bound views have their tags cleared to null.
        this.date.setTag(this.date.getResources().getString(R.string.tag_label1));
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ItemSectionHeaderBinding) bindings[11];
        // Registers the included binding as a child of this one, so its lifecycle follows this
        // binding.
        this.setContainedBinding(this.mboundView11);
        this.mboundView5 = (AutoResizeTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AutoResizeTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.pager = (ViewPager) bindings[13];
        this.pagerHolder = (AspectRatioFrameLayout) bindings[12];
        this.text = (TextView) bindings[4];
        this.text.setTag(this.text.getResources().getString(R.string.tag_label3));
        this.title = (TextView) bindings[3];
        this.title.setTag(this.title.getResources().getString(R.string.tag_label2));
        this.setRootTag(root);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 for the
        // root layout, 2 for the button in slot 9 and 3 for the button in slot 10.
        this.mCallback21 = new OnClickListener(this, 2);
        this.mCallback20 = new OnClickListener(this, 1);
        this.mCallback22 = new OnClickListener(this, 3);
        // Overwrites the -1 set above with 16, so the first pass binds everything.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings includes 16, so this
            // one bit already forces a full rebind.
            this.mDirtyFlags = 16;
        }
        this.mboundView11.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a caller waiting for bindings to
        // settle covers both.
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 3 and 1 are the same ids the setters pass to notifyPropertyChanged; any other id returns
     * false so the caller knows this layout has no such variable.
     */
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3: {
                this.setItem((ItemViewModel) variable);
                break;
            }
            case 1: {
                this.setEvent((Event) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setItem(final ItemViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 4 refreshes both item-derived parts, since masks 21 and 22 each include it.
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemViewModel getItem() {
        return this.mItem;
    }

    public void setEvent(final Event event) {
        this.mEvent = event;
        synchronized (this) {
            // Bit 8 alone touches only the event-driven views: 24 & 8 is nonzero, while 23 & 8 is
            // zero, so the item registrations are left alone.
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public Event getEvent() {
        return this.mEvent;
    }

    /**
     * Called when a watched observable reports a change; a true result means this binding is now
     * dirty and will be rebound.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
            }
            case 1: {
                return this.onChangeItemOnClickListener((ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemBindings(final ObservableMap<String, ItemViewModel.LinkedBinding> itemBindings, final int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the whole object, which marks bit 1; any other field id
            // returns false, so no rebind is scheduled for it.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemOnClickListener(final ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener, final int fieldId) {
        switch (fieldId) {
            // Same rule as for the bindings map, but it marks bit 2 so that only the click-driven
            // background is recomputed.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ItemViewModel item = this.mItem;
        String eventLocation = null;
        boolean eventHasUserAccepted = false;
        String eventDescription = null;
        String eventStartDateString = null;
        String eventStartDateTimeString = null;
        String eventTitle = null;
        int acceptTextColor = 0;
        int acceptIconColor = 0;
        String acceptText = null;
        Drawable acceptBackground = null;
        Drawable denyBackground = null;
        int denyIconColor = 0;
        String denyText = null;
        int denyTextColor = 0;
        final Event event = this.mEvent;
        ObservableMap<String, ItemViewModel.LinkedBinding> itemBindings = null;
        ObservableField<com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel>> itemOnClickListener = null;
        com.evlalin.generic.ui.viewmodel.OnClickListener<ItemViewModel> itemOnClickListenerGet = null;
        // Mask 23 is 16, 4, 2 and 1: a full invalidation, a new item, or a change in either
        // observable it exposes.
        if ((23 & dirtyFlags) != 0x0L) {
            if ((21 & dirtyFlags) != 0x0L) {
                if (item != null) {
                    itemBindings = item.bindings;
                }
                // Moves the observer for local field 0 to the current item's map; when the item is
                // null itemBindings stays null, so the binding stops watching a map.
                this.updateRegistration(0, itemBindings);
            }
            if ((22 & dirtyFlags) != 0x0L) {
                if (item != null) {
                    itemOnClickListener = item.onClickListener;
                }
                this.updateRegistration(1, itemOnClickListener);
                if (itemOnClickListener != null) {
                    // The listener is read once here and then handed to selectableBackground
                    // further down; a null field leaves it null.
                    itemOnClickListenerGet = itemOnClickListener.get();
                }
            }
        }
        if ((24 & dirtyFlags) != 0x0L) {
            // With a null event every string stays null and eventHasUserAccepted stays false, so
            // both buttons fall into the not-accepted look.
            if (event != null) {
                eventLocation = event.getLocation();
                eventHasUserAccepted = event.hasUserAccepted();
                eventDescription = event.getDescription();
                eventStartDateString = event.getStartDateString();
                eventStartDateTimeString = event.getStartDateTimeString();
                eventTitle = event.getTitle();
            }
            if ((24 & dirtyFlags) != 0x0L) {
                if (eventHasUserAccepted) {
                    dirtyFlags |= 0x1040L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x820L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000L;
                }
            }
            // the deny button shows its selected state whenever the event is not accepted
            final boolean eventNotAccepted = !eventHasUserAccepted;
            // The accept button is the view in slot 9. For an accepted event it gets the accepted
            // string, the selected background and the ui_button_accept_text color for both text
            // and icon; otherwise it gets the plain accept string, the default background, black
            // text and the accept background color for the icon.
            acceptTextColor = (eventHasUserAccepted ? getColorFromResource(this.mboundView9, R.color.ui_button_accept_text) : getColorFromResource(this.mboundView9, android.R.color.black));
            acceptIconColor = (eventHasUserAccepted ? getColorFromResource(this.mboundView9, R.color.ui_button_accept_text) : getColorFromResource(this.mboundView9, R.color.ui_button_accept_background));
            acceptText = (eventHasUserAccepted ? this.mboundView9.getResources().getString(R.string.view_calendardetail_accepted) : this.mboundView9.getResources().getString(R.string.view_calendardetail_accept));
            acceptBackground = (eventHasUserAccepted ? getDrawableFromResource(this.mboundView9, R.drawable.button_accept_selected) : getDrawableFromResource(this.mboundView9, R.drawable.button_accept_default));
            if ((24 & dirtyFlags) != 0x0L) {
                if (eventNotAccepted) {
                    dirtyFlags |= 0x500L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x280L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // The button in slot 10 mirrors the accept button. For example, when hasUserAccepted
            // is true, eventNotAccepted is false, so it shows the refuse string, the default deny
            // background, black text and the deny background color for its icon.
            denyBackground = (eventNotAccepted ? getDrawableFromResource(this.mboundView10, R.drawable.button_deny_selected) : getDrawableFromResource(this.mboundView10, R.drawable.button_deny_default));
            denyIconColor = (eventNotAccepted ? getColorFromResource(this.mboundView10, R.color.ui_button_deny_text) : getColorFromResource(this.mboundView10, R.color.ui_button_deny_background));
            denyText = (eventNotAccepted ? this.mboundView10.getResources().getString(R.string.view_calendardetail_refused) : this.mboundView10.getResources().getString(R.string.view_calendardetail_refuse));
            denyTextColor = (eventNotAccepted ? getColorFromResource(this.mboundView10, R.color.ui_button_deny_text) : getColorFromResource(this.mboundView10, android.R.color.black));
        }
        // All event-driven views are written in one block under mask 24, which is 16 or 8, so
        // replacing the event redraws every field at once.
        if ((24 & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.date, eventStartDateString);
            ViewBindingAdapter.setBackground(this.mboundView10, denyBackground);
            TextViewBindingAdapter.setText(this.mboundView10, denyText);
            this.mboundView10.setTextColor(denyTextColor);
            // The icon drawable is loaded again on every pass and tinted with the color picked
            // above before it is placed on the left of the text.
            StaticViewBinder.drawableLeft(this.mboundView10, getDrawableFromResource(this.mboundView10, R.drawable.ic_clear_black_24dp), denyIconColor);
            TextViewBindingAdapter.setText(this.mboundView6, eventStartDateTimeString);
            TextViewBindingAdapter.setText(this.mboundView8, eventLocation);
            ViewBindingAdapter.setBackground(this.mboundView9, acceptBackground);
            TextViewBindingAdapter.setText(this.mboundView9, acceptText);
            this.mboundView9.setTextColor(acceptTextColor);
            StaticViewBinder.drawableLeft(this.mboundView9, getDrawableFromResource(this.mboundView9, R.drawable.ic_check_black_24dp), acceptIconColor);
            // The description goes through htmlText instead of setText, unlike the other event
            // strings.
            StaticViewBinder.htmlText(this.text, eventDescription);
            TextViewBindingAdapter.setText(this.title, eventTitle);
        }
        // The listeners are final fields that never change, so they are attached only on a full
        // invalidation; a click still reaches whichever item is current when it happens.
        if ((16 & dirtyFlags) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback20);
            this.mboundView10.setOnClickListener(this.mCallback22);
            this.mboundView9.setOnClickListener(this.mCallback21);
        }
        if ((22 & dirtyFlags) != 0x0L) {
            StaticViewBinder.selectableBackground(this.mboundView0, itemOnClickListenerGet);
        }
        if ((21 & dirtyFlags) != 0x0L) {
            // The same bindings map is applied to each of six views: both buttons and the views in
            // slots 5 to 8.
            StaticViewBinder.binding(this.mboundView10, itemBindings);
            StaticViewBinder.binding(this.mboundView5, itemBindings);
            StaticViewBinder.binding(this.mboundView6, itemBindings);
            StaticViewBinder.binding(this.mboundView7, itemBindings);
            StaticViewBinder.binding(this.mboundView8, itemBindings);
            StaticViewBinder.binding(this.mboundView9, itemBindings);
        }
        // Runs after this layout's own views so that the included header's pending changes are
        // flushed in the same pass.
        this.executeBindingsOn(this.mboundView11);
    }

    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        boolean itemJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                final ItemViewModel item = this.mItem;
                itemJavaLangObjectNull = (item != null);
                // A click that arrives while no item is set is ignored.
                if (itemJavaLangObjectNull) {
                    item.onItemClickListener(callbackArg_0, item);
                    break;
                }
                break;
            }
            case 2: {
                final ItemViewModel item = this.mItem;
                itemJavaLangObjectNull = (item != null);
                if (itemJavaLangObjectNull) {
                    item.onButton1Clicked(callbackArg_0, item);
                    break;
                }
                break;
            }
            case 3: {
                final ItemViewModel item = this.mItem;
                itemJavaLangObjectNull = (item != null);
                if (itemJavaLangObjectNull) {
                    item.onButton2Clicked(callbackArg_0, item);
                    break;
                }
                break;
            }
        }
    }

    /**
     * The overloads that take a parent inflate through DataBindingUtil; those without one inflate
     * detached, with a null parent, and then call bind.
     */
    public static DetailEventBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DetailEventBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.detail_event, root, attachToRoot, bindingComponent);
    }

    public static DetailEventBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DetailEventBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.detail_event, null, false), bindingComponent);
    }

    public static DetailEventBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DetailEventBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view inflated from any other layout is rejected
        // with a RuntimeException before any slot is cast.
        if (!"layout/detail_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailEventBinding(bindingComponent, view);
    }
}
