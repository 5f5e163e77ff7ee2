/*
 * Maps configuration strings to list controller kinds and to cell kinds, and each cell kind also
 * carries the layout resource it inflates. Lookups go through is(), which compares the stored
 * string with a config value ignoring case, so "GRIDLIST" and "gridlist" both select GRID_LIST.
 * CellClassFactory uses CellType.is to choose which generated binding class to inflate.
 */
package com.evlalin.generic.binding;

import com.evlalin.generic.R;

public class BindingEnum {

    /**
     * Controller type (grid or etc.)
     */
    public enum ControllerType {

        /**
         * Config must contain the string, not the constant name: "gridlist", with no underscore,
         * selects this constant.
         */
        GRID_LIST("gridlist"),
        LIST("list");

        private String name;

        ControllerType(String name) {
                this.name = name;
            }

        public String getName() {
            return name;
        }

        /**
         * equalsIgnoreCase returns false for a null argument, so a missing config value matches no
         * constant instead of throwing.
         */
        public boolean is(String name) {
            return this.name.equalsIgnoreCase(name);
        }
    }

    /**
     * Cell type
     */
    public enum CellType {

        IMAGE_LABEL_COLLECTION_CELL("ImageLabelCollectionCell",  R.layout.item_image_label_collection),
        TABLE_ENTRY_CELL("TableEntryCell",  R.layout.item_table_entry),
        CONTACT_CELL("ContactCell",  R.layout.item_contact),
        IMAGE_TWO_LABEL_CELL("ImageTwoLabelCell",  R.layout.item_image_two_label),
        GAME_CELL("GameCell",  R.layout.item_game),
        ROUND_IMAGE_PHOTO_CELL("RoundImagePhotoCell",  R.layout.item_round_image),
        ROUND_IMAGE_TWO_LABEL_CELL("RoundImageTwoLabelCell",  R.layout.item_round_image_two_label),
        ROUND_IMAGE_THREE_LABEL_CELL("RoundImageThreeLabelCell",  R.layout.item_round_image_three_label),
        ROUND_IMAGE_PICKER_CELL("RoundImagePickerCell",  R.layout.item_round_image_picker),
        TEXT_FIELD_EDIT_CELL("TextFieldEditCell",  R.layout.item_text_field_edit),
        TEXT_FIELD_EDIT_DETAIL_CELL("TextFieldEditDetailCell",  R.layout.item_text_field_edit_detail),
        /**
         * Matches the config string "TextViewCell". The EDIT in the constant name is never part of
         * the lookup.
         */
        TEXT_VIEW_EDIT_CELL("TextViewCell",  R.layout.item_text_view),
        TEXT_VIEW_NON_EDITABLE_CELL("TextViewNonEditableCell",  R.layout.item_text_view_non_editable),
        TWO_LABEL_CELL("TwoLabelCell",  R.layout.item_two_label),
        TWO_LABEL_VERTICAL_CELL("TwoLabelVerticalCell",  R.layout.item_two_label_vertical),
        TWO_TITLE_LABEL_CELL("TwoTitleLabelCell",  R.layout.item_two_title_label),
        SUBMIT_BUTTON_CELL("SubmitButtonCell",  R.layout.item_submit_button),
        TWO_LABEL_DETAIL_CELL("TwoLabelDetailCell",  R.layout.item_two_label_detail),
        LEFT_LABEL_CELL("LeftLabelCell",  R.layout.item_left_label),
        IMAGE_VIEW_CELL("ImageViewCell",  R.layout.item_image_view),
        LEFT_IMAGE_RIGHT_LABEL_CELL("LeftImageRightLabelCell",  R.layout.item_left_image_right_label),
        LEFT_IMAGE_RIGHT_DESCRIPTION_CELL("LeftImageRightDescriptionCell",  R.layout.item_left_image_right_description),
        ROUND_IMAGE_THREE_LABEL_SHIRT_CELL("RoundImageThreeLabelShirtCell",  R.layout.item_round_image_three_label_shirt),
        THREE_LABEL_CELL("ThreeLabelCell",  R.layout.item_three_label),
        TWO_BUTTON_CELL("TwoButtonCell",  R.layout.item_two_button),
        SQUARE_IMAGE_CELL("SquareImageCell",  R.layout.item_square_image),
        TWO_PROPERTY_LABEL_CELL("TwoPropertyLabelCell", R.layout.item_two_property_label);

        /**
         * Identifier compared by is(); layoutId holds the resource id of the layout file this cell
         * inflates.
         */
        private String name;
        private int layoutId;

        CellType(String name, int layoutId) {
            this.name = name;
            this.layoutId = layoutId;
        }

        public String getName() {
            return name;
        }

        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Same rule as ControllerType.is: for example, is("contactcell") is true for CONTACT_CELL,
         * and is(null) is false.
         */
        public boolean is(String name) {
            return this.name.equalsIgnoreCase(name);
        }

    }
}
