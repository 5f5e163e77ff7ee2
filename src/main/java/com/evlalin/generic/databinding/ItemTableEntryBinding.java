/*
 * Binds one ItemViewModel to a row layout of twelve views: a LinearLayout root, ten TextViews and
 * a SimpleDraweeView. Changes reach the views through the bit set mDirtyFlags. setItem,
 * invalidateAll and the per-field change handlers only set bits under the object lock and ask for
 * a rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * to their views. Bits 0x1 to 0x800 stand for the twelve observable fields at local ids 0 to 11,
 * 0x1000 for a new item and 0x2000 for a full refresh. Instances come from the static inflate and
 * bind methods, which check the root's tag before the constructor runs.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

/**
 * ViewDataBinding calls onFieldChange when a registered observable changes and calls
 * executeBindings when a scheduled rebind runs; this class supplies both, plus the variable
 * setter.
 */
public class ItemTableEntryBinding extends ViewDataBinding {

    /**
     * No included layouts are declared, so mapBindings receives null here and looks for none.
     */
    private static final IncludedLayouts sIncludes = null;


    /**
     * Also null: every view kept below is found through its binding marker in the layout, none
     * through an id table.
     */
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Index 0 of the mapped array; it takes no value from the item, and only its tag is cleared in
     * the constructor.
     */
    private final LinearLayout rootLayout;

    /**
     * Takes its text from item.label1, but unlike the labels 2 to 10, executeBindings never
     * changes its visibility.
     */
    private final TextView label1View;

    private final TextView label9View;

    /**
     * Receives both the image source (item.image1) and the scale type (item.image1Scaling) through
     * StaticViewBinder, each under its own dirty bit.
     */
    private final SimpleDraweeView imageView;

    /**
     * Shows item.label10 and is shown or hidden by item.hasLabel10().
     */
    private final TextView label10ValueView;

    private final TextView label2View;

    private final TextView label3View;

    private final TextView label4View;

    private final TextView label5View;

    private final TextView label6View;

    private final TextView label7View;

    private final TextView label8View;
    /**
     * The bound model, read once into a local at the start of each executeBindings pass.
     */
    private ItemViewModel mItem;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2000.
     */
    private long mDirtyFlags = -1;

    public ItemTableEntryBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the count of observable local fields, ids 0 to 11, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 12);
        // Returns the marked views as an array of 12 whose order follows the layout: 0 root, 1
        // label1, 2 image, 3 label10 value, then 4 to 11 for label2 through label9.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been found, so the markers used for lookup are no
        // longer on the views.
        this.rootLayout.setTag(null);
        this.label1View = (TextView) bindings[1];
        this.label1View.setTag(null);
        // label8 and label9 sit at indexes 10 and 11, after label7 at 9, so the index is not the
        // label number.
        this.label8View = (TextView) bindings[10];
        this.label8View.setTag(null);
        this.label9View = (TextView) bindings[11];
        this.label9View.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[2];
        this.imageView.setTag(null);
        this.label10ValueView = (TextView) bindings[3];
        this.label10ValueView.setTag(null);
        this.label2View = (TextView) bindings[4];
        this.label2View.setTag(null);
        this.label3View = (TextView) bindings[5];
        this.label3View.setTag(null);
        this.label4View = (TextView) bindings[6];
        this.label4View.setTag(null);
        this.label5View = (TextView) bindings[7];
        this.label5View.setTag(null);
        this.label6View = (TextView) bindings[8];
        this.label6View.setTag(null);
        this.label7View = (TextView) bindings[9];
        this.label7View.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view even if setItem is
        // never called; with a null item that means null texts and labels 2 to 10 set to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending field bits; nothing is lost because
            // every mask in executeBindings includes 0x2000.
            mDirtyFlags = 0x2000L;
        }
        // The flag is set under the lock before the rebind is requested, so the scheduled pass
        // sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is handled, the same id setItem announces; any other id returns false so
     * the caller can tell the variable doesn't belong to this layout. A value that isn't an
     * ItemViewModel throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setItem((ItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ItemViewModel item) {
        // mItem is written outside the lock; the 0x1000 bit set just after is what makes the next
        // pass reread it and re-register on its fields.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // Uses the same id 3 as setVariable, telling property listeners on this binding that item
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemViewModel getItem() {
        return mItem;
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings, so this switch must
     * stay in step with those calls: 0 label6, 1 label2, 2 image1, 3 label7, 4 label3, 5 label8, 6
     * label4, 7 label10, 8 label9, 9 label5, 10 label1, 11 image1Scaling. Each handler sets bit 1
     * << localFieldId, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemLabel6((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemLabel2((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeItemImage1((ObservableField<Object>) object, fieldId);
            case 3:
                return onChangeItemLabel7((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeItemLabel3((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeItemLabel8((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeItemLabel4((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeItemLabel10((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeItemLabel9((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeItemLabel5((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeItemLabel1((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeItemImage1Scaling((ObservableField<ScalingUtils.ScaleType>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler has this shape: only fieldId 0, which an ObservableField reports when its
     * value is set, marks the bit and returns true; any other id leaves the flags alone and
     * returns false. Here label6 at id 0 gives 1 << 0 = 0x1.
     */
    private boolean onChangeItemLabel6(ObservableField<String> ItemLabel6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel2(ObservableField<String> ItemLabel2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * image1 holds an Object rather than a String because its value goes unchanged to
     * StaticViewBinder.imageUrl; its bit is 1 << 2 = 0x4.
     */
    private boolean onChangeItemImage1(ObservableField<Object> ItemImage1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel7(ObservableField<String> ItemLabel7, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel3(ObservableField<String> ItemLabel3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel8(ObservableField<String> ItemLabel8, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel4(ObservableField<String> ItemLabel4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel10(ObservableField<String> ItemLabel10, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel9(ObservableField<String> ItemLabel9, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel5(ObservableField<String> ItemLabel5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLabel1(ObservableField<String> ItemLabel1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Id 11 gives 0x800; together the twelve field bits fill 0x1 to 0xfff, just below the 0x1000
     * item bit.
     */
    private boolean onChangeItemImage1Scaling(ObservableField<ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases: first it reads each dirty group from the item and re-registers
     * listeners, then it writes to the views. Each view write is masked with 0x3000 plus that
     * view's own field bit, so a new item or full refresh updates every view while one field
     * change touches one view. Example: label3.set(x) raises 0x10, so the flags are 0x10 and only
     * the 0x3010 blocks run, setting label3View's text and nothing else.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving while views are
        // written sets a fresh bit for another pass instead of being wiped by a later clear.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If item is null, every field local stays null and every has value stays false, so texts
        // become null and labels 2 to 10 become GONE.
        com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
        // A local left at its default because its read block was skipped is never written out,
        // since the matching view write is guarded by the same mask.
        boolean itemHasLabel5 = false;
        int itemHasLabel9ViewVISIBLEViewGONE = 0;
        boolean itemHasLabel8 = false;
        java.lang.String itemLabel8Get = null;
        android.databinding.ObservableField<java.lang.String> itemLabel6 = null;
        java.lang.String itemLabel6Get = null;
        int itemHasLabel8ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> itemLabel7 = null;
        java.lang.String itemLabel1Get = null;
        java.lang.String itemLabel9Get = null;
        int itemHasLabel10ViewVISIBLEViewGONE = 0;
        boolean itemHasLabel2 = false;
        android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
        java.lang.String itemLabel4Get = null;
        int itemHasLabel7ViewVISIBLEViewGONE = 0;
        boolean itemHasLabel10 = false;
        android.databinding.ObservableField<java.lang.String> itemLabel10 = null;
        android.databinding.ObservableField<java.lang.String> itemLabel3 = null;
        int itemHasLabel5ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
        android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
        java.lang.String itemLabel7Get = null;
        android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
        int itemHasLabel6ViewVISIBLEViewGONE = 0;
        boolean itemHasLabel3 = false;
        android.databinding.ObservableField<java.lang.String> itemLabel9 = null;
        java.lang.String itemLabel2Get = null;
        boolean itemHasLabel4 = false;
        com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
        boolean itemHasLabel7 = false;
        boolean itemHasLabel6 = false;
        int itemHasLabel4ViewVISIBLEViewGONE = 0;
        java.lang.String itemLabel5Get = null;
        java.lang.String itemLabel10Get = null;
        int itemHasLabel2ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> itemLabel5 = null;
        java.lang.String itemLabel3Get = null;
        java.lang.Object itemImage1Get = null;
        android.databinding.ObservableField<java.lang.String> itemLabel8 = null;
        boolean itemHasLabel9 = false;
        android.databinding.ObservableField<java.lang.String> itemLabel4 = null;
        int itemHasLabel3ViewVISIBLEViewGONE = 0;

        // 0x3fff covers bits 0 to 13: the twelve field bits plus 0x1000 and 0x2000.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // 0x3001 = 0x2000 | 0x1000 | 0x1, so label6 is reread on a full refresh, on a new
            // item, or when label6 itself is set.
            if ((dirtyFlags & 0x3001L) != 0) {

                if (item != null) {
                    // read item.label6
                    itemLabel6 = item.label6;
                }
                // Runs even when itemLabel6 is null, so the registration for id 0 follows the
                // current item's field rather than staying on a previous item's.
                updateRegistration(0, itemLabel6);


                // A null field leaves the text null instead of throwing.
                if (itemLabel6 != null) {
                    // read item.label6.get()
                    itemLabel6Get = itemLabel6.get();
                }
            }
            // The has values are read only for 0x1000 or 0x2000, never for a field change alone,
            // so visibility stays as last computed until setItem or invalidateAll. Example:
            // label8.set("x") raises only 0x20; label8View's text changes but its visibility does
            // not.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (item != null) {
                    // read item.hasLabel8()
                    itemHasLabel8 = item.hasLabel8();
                    // read item.hasLabel3()
                    itemHasLabel3 = item.hasLabel3();
                    // read item.hasLabel2()
                    itemHasLabel2 = item.hasLabel2();
                    // read item.hasLabel5()
                    itemHasLabel5 = item.hasLabel5();
                    // read item.hasLabel4()
                    itemHasLabel4 = item.hasLabel4();
                    // read item.hasLabel10()
                    itemHasLabel10 = item.hasLabel10();
                    // read item.hasLabel7()
                    itemHasLabel7 = item.hasLabel7();
                    // read item.hasLabel6()
                    itemHasLabel6 = item.hasLabel6();
                    // read item.hasLabel9()
                    itemHasLabel9 = item.hasLabel9();
                }
                // Each has value sets one of a pair of bits in the local copy only, the higher for
                // true and the lower for false: hasLabel8 gives 0x8000 or 0x4000, hasLabel3
                // 0x20000000 or 0x10000000. These bits are never stored back into mDirtyFlags.
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel8) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel3) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel2) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel5) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel4) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel10) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel7) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel6) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // After the pairs, each has value is turned into View.VISIBLE or View.GONE; GONE
                // also takes the label out of the row's layout, not just out of sight.
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (itemHasLabel9) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }


                // read itemHasLabel8 ? View.VISIBLE : View.GONE
                itemHasLabel8ViewVISIBLEViewGONE = itemHasLabel8 ? View.VISIBLE : View.GONE;
                // read itemHasLabel3 ? View.VISIBLE : View.GONE
                itemHasLabel3ViewVISIBLEViewGONE = itemHasLabel3 ? View.VISIBLE : View.GONE;
                // read itemHasLabel2 ? View.VISIBLE : View.GONE
                itemHasLabel2ViewVISIBLEViewGONE = itemHasLabel2 ? View.VISIBLE : View.GONE;
                // read itemHasLabel5 ? View.VISIBLE : View.GONE
                itemHasLabel5ViewVISIBLEViewGONE = itemHasLabel5 ? View.VISIBLE : View.GONE;
                // read itemHasLabel4 ? View.VISIBLE : View.GONE
                itemHasLabel4ViewVISIBLEViewGONE = itemHasLabel4 ? View.VISIBLE : View.GONE;
                // read itemHasLabel10 ? View.VISIBLE : View.GONE
                itemHasLabel10ViewVISIBLEViewGONE = itemHasLabel10 ? View.VISIBLE : View.GONE;
                // read itemHasLabel7 ? View.VISIBLE : View.GONE
                itemHasLabel7ViewVISIBLEViewGONE = itemHasLabel7 ? View.VISIBLE : View.GONE;
                // read itemHasLabel6 ? View.VISIBLE : View.GONE
                itemHasLabel6ViewVISIBLEViewGONE = itemHasLabel6 ? View.VISIBLE : View.GONE;
                // read itemHasLabel9 ? View.VISIBLE : View.GONE
                itemHasLabel9ViewVISIBLEViewGONE = itemHasLabel9 ? View.VISIBLE : View.GONE;
            }
            // 0x3002 ties label2's reread to its own bit 0x2, id 1.
            if ((dirtyFlags & 0x3002L) != 0) {

                if (item != null) {
                    // read item.label2
                    itemLabel2 = item.label2;
                }
                updateRegistration(1, itemLabel2);


                if (itemLabel2 != null) {
                    // read item.label2.get()
                    itemLabel2Get = itemLabel2.get();
                }
            }
            // image1 has its own bit 0x4, apart from the scale type's 0x800, so a new scale type
            // alone does not send the image source through imageUrl again.
            if ((dirtyFlags & 0x3004L) != 0) {

                if (item != null) {
                    // read item.image1
                    itemImage1 = item.image1;
                }
                updateRegistration(2, itemImage1);


                if (itemImage1 != null) {
                    // read item.image1.get()
                    itemImage1Get = itemImage1.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                if (item != null) {
                    // read item.label7
                    itemLabel7 = item.label7;
                }
                updateRegistration(3, itemLabel7);


                if (itemLabel7 != null) {
                    // read item.label7.get()
                    itemLabel7Get = itemLabel7.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                if (item != null) {
                    // read item.label3
                    itemLabel3 = item.label3;
                }
                updateRegistration(4, itemLabel3);


                if (itemLabel3 != null) {
                    // read item.label3.get()
                    itemLabel3Get = itemLabel3.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                if (item != null) {
                    // read item.label8
                    itemLabel8 = item.label8;
                }
                updateRegistration(5, itemLabel8);


                if (itemLabel8 != null) {
                    // read item.label8.get()
                    itemLabel8Get = itemLabel8.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                if (item != null) {
                    // read item.label4
                    itemLabel4 = item.label4;
                }
                updateRegistration(6, itemLabel4);


                if (itemLabel4 != null) {
                    // read item.label4.get()
                    itemLabel4Get = itemLabel4.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                if (item != null) {
                    // read item.label10
                    itemLabel10 = item.label10;
                }
                updateRegistration(7, itemLabel10);


                if (itemLabel10 != null) {
                    // read item.label10.get()
                    itemLabel10Get = itemLabel10.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                if (item != null) {
                    // read item.label9
                    itemLabel9 = item.label9;
                }
                updateRegistration(8, itemLabel9);


                if (itemLabel9 != null) {
                    // read item.label9.get()
                    itemLabel9Get = itemLabel9.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                if (item != null) {
                    // read item.label5
                    itemLabel5 = item.label5;
                }
                updateRegistration(9, itemLabel5);


                if (itemLabel5 != null) {
                    // read item.label5.get()
                    itemLabel5Get = itemLabel5.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                if (item != null) {
                    // read item.label1
                    itemLabel1 = item.label1;
                }
                updateRegistration(10, itemLabel1);


                if (itemLabel1 != null) {
                    // read item.label1.get()
                    itemLabel1Get = itemLabel1.get();
                }
            }
            // 0x3800 covers image1Scaling, id 11, the last registered field.
            if ((dirtyFlags & 0x3800L) != 0) {

                if (item != null) {
                    // read item.image1Scaling
                    itemImage1Scaling = item.image1Scaling;
                }
                updateRegistration(11, itemImage1Scaling);


                if (itemImage1Scaling != null) {
                    // read item.image1Scaling.get()
                    itemImage1ScalingGet = itemImage1Scaling.get();
                }
            }
        }
        // Write phase: each block writes one view property and none reads another's result, so
        // their order does not matter; label8View's text and visibility come from separate blocks
        // with different masks.
        if ((dirtyFlags & 0x3400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label1View, itemLabel1Get);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label8View, itemLabel8Get);
        }
        // Visibility for nine labels, label2 to label10, in one block since all depend only on
        // 0x3000; label1View and imageView get none here.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.label8View.setVisibility(itemHasLabel8ViewVISIBLEViewGONE);
            this.label9View.setVisibility(itemHasLabel9ViewVISIBLEViewGONE);
            this.label10ValueView.setVisibility(itemHasLabel10ViewVISIBLEViewGONE);
            this.label2View.setVisibility(itemHasLabel2ViewVISIBLEViewGONE);
            this.label3View.setVisibility(itemHasLabel3ViewVISIBLEViewGONE);
            this.label4View.setVisibility(itemHasLabel4ViewVISIBLEViewGONE);
            this.label5View.setVisibility(itemHasLabel5ViewVISIBLEViewGONE);
            this.label6View.setVisibility(itemHasLabel6ViewVISIBLEViewGONE);
            this.label7View.setVisibility(itemHasLabel7ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label9View, itemLabel9Get);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Receives the raw Object from image1, which is null when the item or its image1 field
            // is null.
            com.evlalin.generic.binding.StaticViewBinder.imageUrl(this.imageView, itemImage1Get);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Receives null in the same way when the item or image1Scaling is missing.
            com.evlalin.generic.binding.StaticViewBinder.scaleType(this.imageView, itemImage1ScalingGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label10ValueView, itemLabel10Get);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2View, itemLabel2Get);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label3View, itemLabel3Get);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label4View, itemLabel4Get);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label5View, itemLabel5Get);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label6View, itemLabel6Get);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label7View, itemLabel7Get);
        }
    }

    public static ItemTableEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, as do the other overloads that take
        // none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTableEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root; DataBindingUtil builds
        // the binding for item_table_entry from the inflated view.
        return DataBindingUtil.<ItemTableEntryBinding>inflate(inflater, R.layout.item_table_entry, root, attachToRoot, bindingComponent);
    }

    public static ItemTableEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTableEntryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_table_entry, null, false), bindingComponent);
    }

    public static ItemTableEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTableEntryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of item_table_entry carries this tag; any view whose plain tag differs, null
        // included, is rejected before any view is mapped.
        if (!"layout/item_table_entry_0".equals(view.getTag())) {
            // The message shows the tag actually found, printed as null when there is none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, clears their tags and starts a full bind with
        // invalidateAll.
        return new ItemTableEntryBinding(bindingComponent, view);
    }
}
