/*
 * Inflates the generated data-binding class for a cell named in view configuration. The factory
 * method tests the name against BindingEnum.CellType identifiers one by one, ignoring case. It
 * returns the first matching binding, inflated with the caller's inflater, parent and attach flag.
 * A name that matches no branch yields null after a debug log, so callers must handle a missing
 * cell.
 */
package com.evlalin.generic.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evlalin.generic.databinding.ItemContactBinding;
import com.evlalin.generic.databinding.ItemGameBinding;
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
import com.evlalin.generic.databinding.ItemSquareImageBinding;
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

import timber.log.Timber;

/**
 * Cell class factory
 */
public class CellClassFactory {

    /**
     * Create a new binding for type
     * @param layoutClass
     * @param layoutInflater
     * @param view
     * @param attachToParent
     * @return
     */
    @Nullable
    public static ViewDataBinding newBindingForType(String layoutClass, LayoutInflater layoutInflater, ViewGroup view, boolean attachToParent) {
        // Stays null unless a branch matches; the matching branch assigns once and the chain stops
        // there.
        ViewDataBinding binding = null;

        // Contact
        if (BindingEnum.CellType.CONTACT_CELL.is(layoutClass)) {
            // Passing the parent lets inflation use its layout params. With attachToParent true
            // the cell root is also added to that parent; with false it is only inflated against
            // it.
            binding = ItemContactBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Image Two Label
        else if (BindingEnum.CellType.IMAGE_TWO_LABEL_CELL.is(layoutClass)) {
            // Each generated class is named after the layout file recorded in its CellType; for
            // example, item_image_two_label gives ItemImageTwoLabelBinding.
            binding = ItemImageTwoLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Game
        else if (BindingEnum.CellType.GAME_CELL.is(layoutClass)) {
            binding = ItemGameBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Round image photo
        else if (BindingEnum.CellType.ROUND_IMAGE_PHOTO_CELL.is(layoutClass)) {
            // The photo cell inflates the item_round_image layout, so its binding class drops the
            // Photo part of the cell name.
            binding = ItemRoundImageBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Round Image Two Label
        else if (BindingEnum.CellType.ROUND_IMAGE_TWO_LABEL_CELL.is(layoutClass)) {
            binding = ItemRoundImageTwoLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Round Image Three Label
        else if (BindingEnum.CellType.ROUND_IMAGE_THREE_LABEL_CELL.is(layoutClass)) {
            binding = ItemRoundImageThreeLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Round Image Picker Cell
        else if (BindingEnum.CellType.ROUND_IMAGE_PICKER_CELL.is(layoutClass)) {
            binding = ItemRoundImagePickerBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Text field cell
        else if (BindingEnum.CellType.TEXT_FIELD_EDIT_CELL.is(layoutClass)) {
            binding = ItemTextFieldEditBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Text field detail
        else if (BindingEnum.CellType.TEXT_FIELD_EDIT_DETAIL_CELL.is(layoutClass)) {
            binding = ItemTextFieldEditDetailBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Text View
        else if (BindingEnum.CellType.TEXT_VIEW_EDIT_CELL.is(layoutClass)) {
            // Matches the config string "TextViewCell", the name stored in TEXT_VIEW_EDIT_CELL,
            // not a string containing Edit.
            binding = ItemTextViewBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Text View non editable
        else if (BindingEnum.CellType.TEXT_VIEW_NON_EDITABLE_CELL.is(layoutClass)) {
            binding = ItemTextViewNonEditableBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Two Label Cell
        else if (BindingEnum.CellType.TWO_LABEL_CELL.is(layoutClass)) {
            binding = ItemTwoLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Two Label Vertical Cell
        else if (BindingEnum.CellType.TWO_LABEL_VERTICAL_CELL.is(layoutClass)) {
            // The vertical and plain two-label cells share a prefix, but is() compares whole
            // strings, so "TwoLabelCell" never selects the vertical layout.
            binding = ItemTwoLabelVerticalBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Two Title Label Cell
        else if (BindingEnum.CellType.TWO_TITLE_LABEL_CELL.is(layoutClass)) {
            binding = ItemTwoTitleLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Two Label Detail
        else if (BindingEnum.CellType.TWO_LABEL_DETAIL_CELL.is(layoutClass)) {
            binding = ItemTwoLabelDetailBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Left Label Cell
        else if (BindingEnum.CellType.LEFT_LABEL_CELL.is(layoutClass)) {
            binding = ItemLeftLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Image View Cell
        else if (BindingEnum.CellType.IMAGE_VIEW_CELL.is(layoutClass)) {
            binding = ItemImageViewBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Left Image Right Label Cell
        else if (BindingEnum.CellType.LEFT_IMAGE_RIGHT_LABEL_CELL.is(layoutClass)) {
            binding = ItemLeftImageRightLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Left Image Right Description Cell
        else if (BindingEnum.CellType.LEFT_IMAGE_RIGHT_DESCRIPTION_CELL.is(layoutClass)) {
            binding = ItemLeftImageRightDescriptionBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Round Image Three Label Shirt Cell
        else if (BindingEnum.CellType.ROUND_IMAGE_THREE_LABEL_SHIRT_CELL.is(layoutClass)) {
            // The shirt variant has its own layout, item_round_image_three_label_shirt, separate
            // from the three-label cell checked earlier. Their config strings differ only by the
            // Shirt suffix, so each still maps to exactly one branch.
            binding = ItemRoundImageThreeLabelShirtBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Three Label Cell
        else if (BindingEnum.CellType.THREE_LABEL_CELL.is(layoutClass)) {
            binding = ItemThreeLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Two Button Cell
        else if (BindingEnum.CellType.TWO_BUTTON_CELL.is(layoutClass)) {
            binding = ItemTwoButtonBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Square Image Cell
        else if (BindingEnum.CellType.SQUARE_IMAGE_CELL.is(layoutClass)) {
            binding = ItemSquareImageBinding.inflate(layoutInflater, view, attachToParent);
        }
        // Two Property Label Cell
        else if (BindingEnum.CellType.TWO_PROPERTY_LABEL_CELL.is(layoutClass)) {
            // No two CellType names are equal ignoring case, so the order of these checks never
            // changes which binding is returned.
            binding = ItemTwoPropertyLabelBinding.inflate(layoutInflater, view, attachToParent);
        }
        else {
            // Reached for a null or unknown name, or for any name no branch above tests. It is
            // logged only at debug level, so the caller sees just a null return.
            Timber.d("Binding for '%s' not found", layoutClass);
        }
        // A null return means nothing was inflated and nothing was attached to the parent.
        return binding;
    }

}
