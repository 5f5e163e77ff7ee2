/*
 * Builds an UnderlinedButton from an attribute set that asks for a red background and 30px
 * padding. It checks that the button still underlines its text, has no background, and takes
 * item_padding_vertical as its padding on all four sides.
 */
package com.evlalin.generic.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.evlalin.generic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnderlinedButtonTest {

    @Test
    public void itIsUnderlinedWithoutBackgroundAndPaddedEvenWhenTheLayoutSaysOtherwise() {
        UnderlinedButton button = new UnderlinedButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#ff0000")
                .addAttribute(android.R.attr.padding, "30px")
                .build());
        int padding = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.item_padding_vertical);

        // Underlining is a paint flag, so only that bit is tested.
        assertTrue((button.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertNull(button.getBackground());
        // Joining all four paddings in one string makes a failure show every side at once.
        assertEquals(padding + " " + padding + " " + padding + " " + padding, button.getPaddingLeft() + " "
                + button.getPaddingTop() + " " + button.getPaddingRight() + " " + button.getPaddingBottom());
    }
}
