/*
 * Maps data-binding layouts to their binding classes and back. getDataBinder turns a layout
 * resource id into a binding object by calling that layout's static bind method. getLayoutId turns
 * a view tag of the form "layout/<name>_0" into the matching layout id. convertBrIdToString turns
 * a small integer binding id into its property name. The lookups share no mutable state and need
 * no call order; each is a switch or an array index. Input they do not recognise gives null or 0
 * instead of an exception, and the tags getLayoutId accepts name the same layouts that
 * getDataBinder can bind.
 */
package android.databinding;

import android.view.View;

import com.bna.vvvvenlo.R;
import com.evlalin.generic.databinding.DetailEventBinding;
import com.evlalin.generic.databinding.DetailImageItemViewBinding;
import com.evlalin.generic.databinding.DetailItemMemberBinding;
import com.evlalin.generic.databinding.FragmentDetailBinding;
import com.evlalin.generic.databinding.FragmentFullscreenImageBinding;
import com.evlalin.generic.databinding.FragmentItemDetailBinding;
import com.evlalin.generic.databinding.FragmentListBinding;
import com.evlalin.generic.databinding.FragmentWidgetBinding;
import com.evlalin.generic.databinding.ItemContactBinding;
import com.evlalin.generic.databinding.ItemGameBinding;
import com.evlalin.generic.databinding.ItemImageLabelCollectionBinding;
import com.evlalin.generic.databinding.ItemImageTwoLabelBinding;
import com.evlalin.generic.databinding.ItemImageViewBinding;
import com.evlalin.generic.databinding.ItemLeftImageRightDescriptionBinding;
import com.evlalin.generic.databinding.ItemLeftImageRightLabelBinding;
import com.evlalin.generic.databinding.ItemLeftLabelBinding;
import com.evlalin.generic.databinding.ItemRoundImageBinding;
import com.evlalin.generic.databinding.ItemRoundImagePickerBinding;
import com.evlalin.generic.databinding.ItemRoundImageThreeLabelBinding;
import com.evlalin.generic.databinding.ItemRoundImageThreeLabelShirtBinding;
import com.evlalin.generic.databinding.ItemRoundImageTwoLabelBinding;
import com.evlalin.generic.databinding.ItemSectionHeaderBinding;
import com.evlalin.generic.databinding.ItemSquareImageBinding;
import com.evlalin.generic.databinding.ItemSubmitButtonBinding;
import com.evlalin.generic.databinding.ItemTableEntryBinding;
import com.evlalin.generic.databinding.ItemTableHeaderBinding;
import com.evlalin.generic.databinding.ItemTextFieldEditBinding;
import com.evlalin.generic.databinding.ItemTextFieldEditDetailBinding;
import com.evlalin.generic.databinding.ItemTextViewBinding;
import com.evlalin.generic.databinding.ItemTextViewNonEditableBinding;
import com.evlalin.generic.databinding.ItemThreeLabelBinding;
import com.evlalin.generic.databinding.ItemTwoButtonBinding;
import com.evlalin.generic.databinding.ItemTwoLabelBinding;
import com.evlalin.generic.databinding.ItemTwoLabelDetailBinding;
import com.evlalin.generic.databinding.ItemTwoLabelVerticalBinding;
import com.evlalin.generic.databinding.ItemTwoPropertyLabelBinding;
import com.evlalin.generic.databinding.ItemTwoTitleLabelBinding;
import com.evlalin.generic.databinding.ItemViewBinding;
import com.evlalin.generic.databinding.WidgetFormationBinding;
import com.evlalin.generic.databinding.WidgetMatchBinding;
import com.evlalin.generic.databinding.WidgetMatchPagerBinding;
import com.evlalin.generic.databinding.WidgetPagerBinding;
import com.evlalin.generic.databinding.WidgetPagerImageBinding;
import com.evlalin.generic.databinding.WidgetPagerItemFormationBinding;
import com.evlalin.generic.databinding.WidgetSponsorBinding;
import com.evlalin.generic.databinding.WidgetSponsorItemBinding;

/**
 * Has no instance fields, so every instance answers identically and one instance can be reused for
 * any number of lookups.
 */
class DataBinderMapper {
  /**
   * A static final int initialised with a literal is a compile-time constant, so code in this
   * package that reads it gets 16 inlined at compile time.
   */
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Finds the binding for a single root view: the layout id picks the generated binding class, and
   * view and bindingComponent are passed unchanged to that class's static bind. For example,
   * R.layout.item_game reaches ItemGameBinding.bind(view, bindingComponent), and whatever that
   * call returns is returned here.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A Java switch accepts only constant case labels, so every R.layout value used below must be
    // a compile-time constant. Case order has no effect because each label matches one exact
    // value.
    switch(layoutId) {
        case R.layout.detail_event:
          // Every case returns directly, so there is no fall-through into the next layout's bind
          // call.
          return DetailEventBinding.bind(view, bindingComponent);
        case R.layout.detail_image_item_view:
          return DetailImageItemViewBinding.bind(view, bindingComponent);
        case R.layout.detail_item_member:
          return DetailItemMemberBinding.bind(view, bindingComponent);
        case R.layout.fragment_detail:
          return FragmentDetailBinding.bind(view, bindingComponent);
        case R.layout.fragment_fullscreen_image:
          return FragmentFullscreenImageBinding.bind(view, bindingComponent);
        case R.layout.fragment_item_detail:
          return FragmentItemDetailBinding.bind(view, bindingComponent);
        case R.layout.fragment_list:
          return FragmentListBinding.bind(view, bindingComponent);
        case R.layout.fragment_widget:
          return FragmentWidgetBinding.bind(view, bindingComponent);
        case R.layout.item_contact:
          return ItemContactBinding.bind(view, bindingComponent);
        case R.layout.item_game:
          return ItemGameBinding.bind(view, bindingComponent);
        case R.layout.item_image_label_collection:
          return ItemImageLabelCollectionBinding.bind(view, bindingComponent);
        case R.layout.item_image_two_label:
          return ItemImageTwoLabelBinding.bind(view, bindingComponent);
        case R.layout.item_image_view:
          return ItemImageViewBinding.bind(view, bindingComponent);
        case R.layout.item_left_image_right_description:
          return ItemLeftImageRightDescriptionBinding.bind(view, bindingComponent);
        case R.layout.item_left_image_right_label:
          return ItemLeftImageRightLabelBinding.bind(view, bindingComponent);
        case R.layout.item_left_label:
          return ItemLeftLabelBinding.bind(view, bindingComponent);
        case R.layout.item_round_image:
          return ItemRoundImageBinding.bind(view, bindingComponent);
        case R.layout.item_round_image_picker:
          return ItemRoundImagePickerBinding.bind(view, bindingComponent);
        case R.layout.item_round_image_three_label:
          return ItemRoundImageThreeLabelBinding.bind(view, bindingComponent);
        case R.layout.item_round_image_three_label_shirt:
          return ItemRoundImageThreeLabelShirtBinding.bind(view, bindingComponent);
        case R.layout.item_round_image_two_label:
          return ItemRoundImageTwoLabelBinding.bind(view, bindingComponent);
        case R.layout.item_section_header:
          return ItemSectionHeaderBinding.bind(view, bindingComponent);
        case R.layout.item_square_image:
          return ItemSquareImageBinding.bind(view, bindingComponent);
        case R.layout.item_submit_button:
          return ItemSubmitButtonBinding.bind(view, bindingComponent);
        case R.layout.item_table_entry:
          return ItemTableEntryBinding.bind(view, bindingComponent);
        case R.layout.item_table_header:
          return ItemTableHeaderBinding.bind(view, bindingComponent);
        case R.layout.item_text_field_edit:
          return ItemTextFieldEditBinding.bind(view, bindingComponent);
        case R.layout.item_text_field_edit_detail:
          return ItemTextFieldEditDetailBinding.bind(view, bindingComponent);
        case R.layout.item_text_view:
          return ItemTextViewBinding.bind(view, bindingComponent);
        case R.layout.item_text_view_non_editable:
          return ItemTextViewNonEditableBinding.bind(view, bindingComponent);
        case R.layout.item_three_label:
          return ItemThreeLabelBinding.bind(view, bindingComponent);
        case R.layout.item_two_button:
          return ItemTwoButtonBinding.bind(view, bindingComponent);
        case R.layout.item_two_label:
          return ItemTwoLabelBinding.bind(view, bindingComponent);
        case R.layout.item_two_label_detail:
          return ItemTwoLabelDetailBinding.bind(view, bindingComponent);
        case R.layout.item_two_label_vertical:
          return ItemTwoLabelVerticalBinding.bind(view, bindingComponent);
        case R.layout.item_two_property_label:
          return ItemTwoPropertyLabelBinding.bind(view, bindingComponent);
        case R.layout.item_two_title_label:
          return ItemTwoTitleLabelBinding.bind(view, bindingComponent);
        case R.layout.item_view:
          return ItemViewBinding.bind(view, bindingComponent);
        case R.layout.widget_formation:
          return WidgetFormationBinding.bind(view, bindingComponent);
        case R.layout.widget_match:
          return WidgetMatchBinding.bind(view, bindingComponent);
        case R.layout.widget_match_pager:
          return WidgetMatchPagerBinding.bind(view, bindingComponent);
        case R.layout.widget_pager:
          return WidgetPagerBinding.bind(view, bindingComponent);
        case R.layout.widget_pager_image:
          return WidgetPagerImageBinding.bind(view, bindingComponent);
        case R.layout.widget_pager_item_formation:
          return WidgetPagerItemFormationBinding.bind(view, bindingComponent);
        case R.layout.widget_sponsor:
          return WidgetSponsorBinding.bind(view, bindingComponent);
        case R.layout.widget_sponsor_item:
          // The last listed layout; ids for layouts not listed above skip every case.
          return WidgetSponsorItemBinding.bind(view, bindingComponent);
    }
    // An id that is 0, negative or not listed gives null. The caller must check for null before
    // using the result.
    return null;
  }
  /**
   * The overload for layouts bound from several root views returns null for every layoutId and
   * every views array, whether null or empty. No layout is mapped on this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Reads a view tag and returns the layout resource id it names, or 0 when the tag is not
   * recognised. Only the exact "_0" form is accepted, so "layout/item_game_0" maps to
   * R.layout.item_game but "layout/item_game_1" gives 0.
   */
  int getLayoutId(String tag) {
    // Without this check, tag.hashCode() below would throw a NullPointerException, so a view with
    // no tag gets 0 instead.
    if (tag == null) {
      return 0;
    }
    // Dispatch on the tag's hash, then confirm the exact tag with equals.
    final int code = tag.hashCode();
    switch(code) {
      // Example trace: the tag "layout/item_section_header_0" hashes to the value of this label,
      // so control enters here. The equals check matches and R.layout.item_section_header is
      // returned.
      case -1988471393: {
        // The equals check is needed because different strings can share a hash. A tag that lands
        // here by collision fails equals and gets 0, not the wrong layout.
        if(tag.equals("layout/item_section_header_0")) {
          return R.layout.item_section_header;
        }
        // The break leaves the switch so that an unmatched tag reaches the final return 0. Without
        // it, control would fall into the next case's equals test, which fails for that tag as
        // well.
        break;
      }
      case -1931260828: {
        if(tag.equals("layout/item_two_title_label_0")) {
          return R.layout.item_two_title_label;
        }
        break;
      }
      case -1926542867: {
        if(tag.equals("layout/item_left_image_right_label_0")) {
          return R.layout.item_left_image_right_label;
        }
        break;
      }
      case -1809590539: {
        if(tag.equals("layout/item_left_image_right_description_0")) {
          return R.layout.item_left_image_right_description;
        }
        break;
      }
      case -1757766410: {
        if(tag.equals("layout/item_round_image_two_label_0")) {
          return R.layout.item_round_image_two_label;
        }
        break;
      }
      case -1699316412: {
        // equals compares the whole string, so this tag and the shorter "layout/widget_match_0"
        // handled further down never match each other even though one name extends the other.
        if(tag.equals("layout/widget_match_pager_0")) {
          return R.layout.widget_match_pager;
        }
        break;
      }
      case -1660386710: {
        if(tag.equals("layout/item_game_0")) {
          return R.layout.item_game;
        }
        break;
      }
      case -1644843705: {
        if(tag.equals("layout/item_text_field_edit_detail_0")) {
          return R.layout.item_text_field_edit_detail;
        }
        break;
      }
      case -1492646612: {
        if(tag.equals("layout/fragment_detail_0")) {
          return R.layout.fragment_detail;
        }
        break;
      }
      case -1460880276: {
        if(tag.equals("layout/item_two_label_vertical_0")) {
          return R.layout.item_two_label_vertical;
        }
        break;
      }
      case -1223782307: {
        if(tag.equals("layout/item_view_0")) {
          return R.layout.item_view;
        }
        break;
      }
      case -1064558274: {
        if(tag.equals("layout/widget_pager_0")) {
          return R.layout.widget_pager;
        }
        break;
      }
      case -1006825287: {
        if(tag.equals("layout/fragment_list_0")) {
          return R.layout.fragment_list;
        }
        break;
      }
      case -852283606: {
        if(tag.equals("layout/item_contact_0")) {
          return R.layout.item_contact;
        }
        break;
      }
      case -763764184: {
        if(tag.equals("layout/widget_pager_item_formation_0")) {
          return R.layout.widget_pager_item_formation;
        }
        break;
      }
      case -728993724: {
        if(tag.equals("layout/fragment_item_detail_0")) {
          return R.layout.fragment_item_detail;
        }
        break;
      }
      case -659298444: {
        // Matching is exact, not by prefix: "layout/item_round_image_0" does not match the
        // three-label or shirt variants, which have their own cases and hashes.
        if(tag.equals("layout/item_round_image_0")) {
          return R.layout.item_round_image;
        }
        break;
      }
      case -638421326: {
        if(tag.equals("layout/fragment_fullscreen_image_0")) {
          return R.layout.fragment_fullscreen_image;
        }
        break;
      }
      case -469398200: {
        if(tag.equals("layout/item_round_image_three_label_0")) {
          return R.layout.item_round_image_three_label;
        }
        break;
      }
      case -135064107: {
        if(tag.equals("layout/item_two_property_label_0")) {
          return R.layout.item_two_property_label;
        }
        break;
      }
      case -7057627: {
        if(tag.equals("layout/item_image_label_collection_0")) {
          return R.layout.item_image_label_collection;
        }
        break;
      }
      // Case labels in one switch must be distinct constants. A new tag whose hash equals an
      // existing label has to be tested with a second equals inside that same case, not in a new
      // case.
      case 121959446: {
        if(tag.equals("layout/item_text_view_non_editable_0")) {
          return R.layout.item_text_view_non_editable;
        }
        break;
      }
      case 291840587: {
        if(tag.equals("layout/item_text_field_edit_0")) {
          return R.layout.item_text_field_edit;
        }
        break;
      }
      case 358389343: {
        if(tag.equals("layout/fragment_widget_0")) {
          return R.layout.fragment_widget;
        }
        break;
      }
      case 361724788: {
        if(tag.equals("layout/item_left_label_0")) {
          return R.layout.item_left_label;
        }
        break;
      }
      case 401090315: {
        if(tag.equals("layout/item_table_entry_0")) {
          return R.layout.item_table_entry;
        }
        break;
      }
      case 527303830: {
        if(tag.equals("layout/item_table_header_0")) {
          return R.layout.item_table_header;
        }
        break;
      }
      case 579834560: {
        if(tag.equals("layout/widget_match_0")) {
          return R.layout.widget_match;
        }
        break;
      }
      case 585895883: {
        if(tag.equals("layout/item_two_label_0")) {
          return R.layout.item_two_label;
        }
        break;
      }
      case 590302459: {
        if(tag.equals("layout/item_round_image_picker_0")) {
          return R.layout.item_round_image_picker;
        }
        break;
      }
      case 640303489: {
        if(tag.equals("layout/item_text_view_0")) {
          return R.layout.item_text_view;
        }
        break;
      }
      case 733767898: {
        if(tag.equals("layout/widget_pager_image_0")) {
          return R.layout.widget_pager_image;
        }
        break;
      }
      case 1005576620: {
        if(tag.equals("layout/widget_formation_0")) {
          return R.layout.widget_formation;
        }
        break;
      }
      case 1015408257: {
        if(tag.equals("layout/item_image_view_0")) {
          return R.layout.item_image_view;
        }
        break;
      }
      case 1064038862: {
        if(tag.equals("layout/detail_item_member_0")) {
          return R.layout.detail_item_member;
        }
        break;
      }
      case 1227202269: {
        if(tag.equals("layout/item_three_label_0")) {
          return R.layout.item_three_label;
        }
        break;
      }
      case 1264529215: {
        // This is the longest of the round-image tags. It still needs its own hash label, because
        // nothing here matches tags by shared prefix.
        if(tag.equals("layout/item_round_image_three_label_shirt_0")) {
          return R.layout.item_round_image_three_label_shirt;
        }
        break;
      }
      case 1302571874: {
        if(tag.equals("layout/detail_event_0")) {
          return R.layout.detail_event;
        }
        break;
      }
      case 1327930179: {
        if(tag.equals("layout/item_submit_button_0")) {
          return R.layout.item_submit_button;
        }
        break;
      }
      case 1355845575: {
        if(tag.equals("layout/item_two_label_detail_0")) {
          return R.layout.item_two_label_detail;
        }
        break;
      }
      case 1470861397: {
        if(tag.equals("layout/widget_sponsor_0")) {
          return R.layout.widget_sponsor;
        }
        break;
      }
      case 1778882997: {
        if(tag.equals("layout/detail_image_item_view_0")) {
          return R.layout.detail_image_item_view;
        }
        break;
      }
      case 1834156285: {
        if(tag.equals("layout/item_two_button_0")) {
          return R.layout.item_two_button;
        }
        break;
      }
      case 1844497663: {
        if(tag.equals("layout/widget_sponsor_item_0")) {
          return R.layout.widget_sponsor_item;
        }
        break;
      }
      case 1846079527: {
        if(tag.equals("layout/item_image_two_label_0")) {
          return R.layout.item_image_two_label;
        }
        break;
      }
      case 1953531249: {
        // The labels are sorted by hash value, not by layout name. Their order does not affect the
        // result, since a switch jumps straight to the matching label.
        if(tag.equals("layout/item_square_image_0")) {
          return R.layout.item_square_image;
        }
        break;
      }
    }
    // Reached when no label equals the tag's hash, or when a label matched but equals failed and
    // break left the switch. 0 is the "not found" value in both cases.
    return 0;
  }
  /**
   * Turns a binding id into its property name by indexing into InnerBrLookup.sKeys, where the id
   * is the array position. With the five entries shown, 0 gives "_all", 4 gives "viewModel", and 5
   * or -1 gives null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked because an index below 0 or at sKeys.length or above would throw
    // ArrayIndexOutOfBoundsException. Out-of-range ids give null instead.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        String tmpKey = InnerBrLookup.sKeys[localId];
        return tmpKey;
    }
    // Null means "no name for this id", so callers must handle it the same way they handle a
    // missing property name.
    return null;
  }
    /**
     * A static nested class is initialised only when it is first used, so sKeys is built on the
     * first convertBrIdToString call, not when DataBinderMapper is loaded.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its id, so adding, removing or reordering entries changes
         * which name every id after that point resolves to. "_all" sits at index 0, and the other
         * names follow in alphabetical order.
         */
        static String[] sKeys = new String[]{"_all", "event", "game", "item", "viewModel"};
    }
}
