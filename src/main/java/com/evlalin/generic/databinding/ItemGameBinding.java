/*
 * Binds one game row layout to an ItemViewModel: two logo images with their scale types, two score
 * labels, two more labels and a click handler on the row's root. Setting the item, or a change in
 * any of its nine observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads only the fields whose bits are set,
 * re-registers their listeners and pushes the values to the views. The static inflate and bind
 * methods build an instance from a view tree, and a click on the root is passed to the item's
 * onItemClickListener.
 */
package com.evlalin.generic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.R;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;

public class ItemGameBinding extends ViewDataBinding implements OnClickListener.Listener {
  /**
   * With both of these null, mapBindings is given no included layouts and no extra views found by
   * id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public final SimpleDraweeView awayLogo;

  public final TextView awayScore;

  public final SimpleDraweeView homeLogo;

  public final TextView homeScore;

  private final LinearLayout mboundView0;

  private final TextView mboundView5;

  private final TextView mboundView6;

  /**
   * Read by executeBindings and by the click callback; null is allowed and leaves every view bound
   * to null values.
   */
  private ItemViewModel mItem;

  private final View.OnClickListener mCallback2;

  /**
   * Bits follow the flag mapping at the end of the class. Starts with all bits set, but the
   * constructor's invalidateAll replaces it with 0x400.
   */
  private long mDirtyFlags = -1L;

  public ItemGameBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the number of observable slots this binding listens on, matching local ids 0 to 8 in
    // onFieldChange.
    super(bindingComponent, root, 9);
    // 7 slots are mapped, one per view, read below as indexes 0 to 6.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.awayLogo = (SimpleDraweeView) bindings[4];
    // Each bound view except the root gets a string resource as its tag, replacing the tag
    // mapBindings matched on; the root's tag is cleared instead.
    this.awayLogo.setTag(awayLogo.getResources().getString(R.string.tag_image2));
    this.awayScore = (TextView) bindings[3];
    this.awayScore.setTag(awayScore.getResources().getString(R.string.tag_label4));
    this.homeLogo = (SimpleDraweeView) bindings[1];
    this.homeLogo.setTag(homeLogo.getResources().getString(R.string.tag_image1));
    this.homeScore = (TextView) bindings[2];
    this.homeScore.setTag(homeScore.getResources().getString(R.string.tag_label3));
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(mboundView5.getResources().getString(R.string.tag_label1));
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(mboundView6.getResources().getString(R.string.tag_label2));
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1024 is 0x400, flag 10. Every mask in executeBindings includes this bit, so the next
        // pass re-reads every field and also attaches the click listener, which only this bit
        // does.
        mDirtyFlags = 1024;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, from invalidation, setItem or a field change, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        // 3 is the id setItem also notifies with; any other id returns false, so the caller learns
        // this layout has no such variable.
        case 3 :
          setItem((ItemViewModel) variable);
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  public void setItem(ItemViewModel item) {
    // Sets 0x200; every field mask in executeBindings contains that bit, so the next pass reads
    // all nine fields from the new item and moves each listener from the old item's observables.
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 512;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public ItemViewModel getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration in executeBindings, so each
    // case's bit matches the flag mapping. Returning true asks for a rebind; an unknown slot
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemLabel2((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeItemImage1((ObservableField<Object>) object, fieldId);
      case 2 :
        return onChangeItemLabel3((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeItemImage2((ObservableField<Object>) object, fieldId);
      case 4 :
        return onChangeItemImage2Scaling((ObservableField<ScalingUtils.ScaleType>) object, fieldId);
      case 5 :
        return onChangeItemLabel4((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeItemLabel1((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeItemBindings((ObservableMap<String, ItemViewModel.LinkedBinding>) object, fieldId);
      case 8 :
        return onChangeItemImage1Scaling((ObservableField<ScalingUtils.ScaleType>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemLabel2(ObservableField<String> ItemLabel2, int fieldId) {
    switch (fieldId) {
      // A change to the whole observable arrives as field id 0, as from ObservableField.set; other
      // ids are ignored and no rebind follows.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemImage1(ObservableField<Object> ItemImage1, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemLabel3(ObservableField<String> ItemLabel3, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemImage2(ObservableField<Object> ItemImage2, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemImage2Scaling(ObservableField<ScalingUtils.ScaleType> ItemImage2Scaling, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemLabel4(ObservableField<String> ItemLabel4, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemLabel1(ObservableField<String> ItemLabel1, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x40;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemBindings(ObservableMap<String, ItemViewModel.LinkedBinding> ItemBindings, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x80;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemImage1Scaling(ObservableField<ScalingUtils.ScaleType> ItemImage1Scaling, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x100;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are read and cleared together under the lock, so a change that lands during this pass
    // sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemLabel2Get = null;
    com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage2ScalingGet = null;
    android.databinding.ObservableMap<java.lang.String, com.evlalin.generic.ui.viewmodel.ItemViewModel.LinkedBinding> itemBindings = null;
    android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage2Scaling = null;
    android.databinding.ObservableField<java.lang.String> itemLabel4 = null;
    android.databinding.ObservableField<java.lang.Object> itemImage1 = null;
    java.lang.String itemLabel3Get = null;
    android.databinding.ObservableField<com.facebook.drawee.drawable.ScalingUtils.ScaleType> itemImage1Scaling = null;
    java.lang.String itemLabel1Get = null;
    android.databinding.ObservableField<java.lang.String> itemLabel2 = null;
    android.databinding.ObservableField<java.lang.String> itemLabel3 = null;
    com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
    com.facebook.drawee.drawable.ScalingUtils.ScaleType itemImage1ScalingGet = null;
    android.databinding.ObservableField<java.lang.String> itemLabel1 = null;
    java.lang.String itemLabel4Get = null;
    android.databinding.ObservableField<java.lang.Object> itemImage2 = null;
    java.lang.Object itemImage2Get = null;
    java.lang.Object itemImage1Get = null;

    // 0x7ff covers bits 0 to 10; with none set nothing is read, and each write below is skipped
    // too.
    if ((dirtyFlags & 0x7ffL) != 0) {
      // 0x601 is label2's own bit 0x1 plus item 0x200 plus full rebind 0x400. Example: dirty 0x1
      // gives 0x1 & 0x601 = 0x1, so label2 is read; the 0x602 and later checks give 0 and are
      // skipped.
      if ((dirtyFlags & 0x601L) != 0) {
          if (item != null) {
            // read item.label2
            itemLabel2 = item.label2;
          }
          // Registers the current observable under slot 0 so its changes reach onFieldChange with
          // local id 0; with a null item, null is registered and the label is set to null.
          updateRegistration(0, itemLabel2);
          if (itemLabel2 != null) {
            itemLabel2Get = itemLabel2.get();
          }
      }
      if ((dirtyFlags & 0x602L) != 0) {
          if (item != null) {
            // read item.image1
            itemImage1 = item.image1;
          }
          // Image values stay Object here and are passed as they are to StaticViewBinder.imageUrl.
          updateRegistration(1, itemImage1);
          if (itemImage1 != null) {
            itemImage1Get = itemImage1.get();
          }
      }
      if ((dirtyFlags & 0x604L) != 0) {
          if (item != null) {
            // read item.label3
            itemLabel3 = item.label3;
          }
          updateRegistration(2, itemLabel3);
          if (itemLabel3 != null) {
            itemLabel3Get = itemLabel3.get();
          }
      }
      if ((dirtyFlags & 0x608L) != 0) {
          if (item != null) {
            // read item.image2
            itemImage2 = item.image2;
          }
          updateRegistration(3, itemImage2);
          if (itemImage2 != null) {
            itemImage2Get = itemImage2.get();
          }
      }
      if ((dirtyFlags & 0x610L) != 0) {
          if (item != null) {
            // read item.image2Scaling
            itemImage2Scaling = item.image2Scaling;
          }
          updateRegistration(4, itemImage2Scaling);
          if (itemImage2Scaling != null) {
            itemImage2ScalingGet = itemImage2Scaling.get();
          }
      }
      if ((dirtyFlags & 0x620L) != 0) {
          if (item != null) {
            // read item.label4
            itemLabel4 = item.label4;
          }
          updateRegistration(5, itemLabel4);
          if (itemLabel4 != null) {
            itemLabel4Get = itemLabel4.get();
          }
      }
      if ((dirtyFlags & 0x640L) != 0) {
          if (item != null) {
            // read item.label1
            itemLabel1 = item.label1;
          }
          updateRegistration(6, itemLabel1);
          if (itemLabel1 != null) {
            itemLabel1Get = itemLabel1.get();
          }
      }
      if ((dirtyFlags & 0x680L) != 0) {
          if (item != null) {
            // read item.bindings
            itemBindings = item.bindings;
          }
          // Only the listener is registered; the map is not read here but passed as a whole to
          // StaticViewBinder.binding below.
          updateRegistration(7, itemBindings);
      }
      if ((dirtyFlags & 0x700L) != 0) {
          if (item != null) {
            // read item.image1Scaling
            itemImage1Scaling = item.image1Scaling;
          }
          updateRegistration(8, itemImage1Scaling);
          if (itemImage1Scaling != null) {
            itemImage1ScalingGet = itemImage1Scaling.get();
          }
      }
    }
    // Uses the same mask as the read of item.bindings above, so itemBindings is never a stale null
    // when this runs; the four views listed here share the map.
    if ((dirtyFlags & 0x680L) != 0) {
        StaticViewBinder.binding(this.awayLogo, itemBindings);
        StaticViewBinder.binding(this.homeLogo, itemBindings);
        StaticViewBinder.binding(this.mboundView5, itemBindings);
        StaticViewBinder.binding(this.mboundView6, itemBindings);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        // Example: a new image2 value sets 0x8; 0x8 & 0x608 is nonzero, so the away logo reloads
        // while the home logo, checked with 0x602, is left alone.
        StaticViewBinder.imageUrl(this.awayLogo, itemImage2Get);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        // Scale type for each logo is kept apart from its image, so changing one does not reload
        // the other.
        StaticViewBinder.scaleType(this.awayLogo, itemImage2ScalingGet);
    }
    if ((dirtyFlags & 0x620L) != 0) {
        TextViewBindingAdapter.setText(this.awayScore, itemLabel4Get);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        StaticViewBinder.imageUrl(this.homeLogo, itemImage1Get);
    }
    if ((dirtyFlags & 0x700L) != 0) {
        StaticViewBinder.scaleType(this.homeLogo, itemImage1ScalingGet);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        TextViewBindingAdapter.setText(this.homeScore, itemLabel3Get);
    }
    // Only a full invalidation attaches the listener; setItem need not, because the callback reads
    // mItem when the click happens.
    if ((dirtyFlags & 0x400L) != 0) {
        this.mboundView0.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView5, itemLabel1Get);
    }
    if ((dirtyFlags & 0x601L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView6, itemLabel2Get);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    com.evlalin.generic.ui.viewmodel.ItemViewModel item = mItem;
    // item != null
    boolean itemJavaLangObjectNull = false;

    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      // The clicked view and the item itself are both passed; with no item set, the click does
      // nothing.
      item.onItemClickListener(callbackArg_0, item);
    }
  }
  public static ItemGameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the parent is used for layout params and the view is
    // attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemGameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemGameBinding>inflate(inflater, R.layout.item_game, root, attachToRoot, bindingComponent);
  }
  public static ItemGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemGameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the result is never attached, then goes through bind, which
    // checks the root tag.
    return bind(inflater.inflate(R.layout.item_game, null, false), bindingComponent);
  }
  public static ItemGameBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemGameBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The root view must carry the layout's tag; any other view, including one with a null tag,
    // throws a RuntimeException instead of being bound.
    if (!"layout/item_game_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemGameBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): item.label2
      flag 1 (0x2L): item.image1
      flag 2 (0x4L): item.label3
      flag 3 (0x8L): item.image2
      flag 4 (0x10L): item.image2Scaling
      flag 5 (0x20L): item.label4
      flag 6 (0x40L): item.label1
      flag 7 (0x80L): item.bindings
      flag 8 (0x100L): item.image1Scaling
      flag 9 (0x200L): item
      flag 10 (0x400L): null
    flag mapping end*/
}
