/*
 * Checks NumberUtils parsing with fallback defaults and null-tolerant min and max. Also checks
 * StringUtils tests and formatting, QuantityStringUtils' separate zero string, and the span ranges
 * produced by SpannableUtils. Robolectric supplies the resources and the spannable text classes.
 */
package com.evlalin.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.evlalin.generic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberAndStringUtilsTest {

    @Test
    public void numbersParseOrFallBackToTheDefault() {
        // Surrounding spaces are accepted, but a comma as decimal separator is not.
        assertTrue(NumberUtils.isFloat(" 1.5 "));
        assertFalse(NumberUtils.isFloat("1,5"));
        assertEquals(2.5f, NumberUtils.getFloat("2.5", 7f), 0);
        assertEquals(7f, NumberUtils.getFloat("x", 7f), 0);
        assertTrue(NumberUtils.isDouble("-3e2"));
        assertEquals(-300.0, NumberUtils.getDouble("-3e2", 7), 0);
        // An empty string is not a number, so the default 7 comes back.
        assertEquals(7.0, NumberUtils.getDouble("", 7), 0);

        assertTrue(NumberUtils.isInteger("-12"));
        // 2147483648 is one above Integer.MAX_VALUE, so it fails as an int.
        assertFalse(NumberUtils.isInteger("2147483648"));
        assertEquals(42, NumberUtils.getInteger("42", 7));
        assertEquals(7, NumberUtils.getInteger(null, 7));

        // Null arguments are skipped. min(null, 3, 9) is 3, and with two nulls the only value, 9,
        // is returned.
        assertEquals(3f, NumberUtils.min(null, 3f, 9f), 0);
        assertEquals(9f, NumberUtils.min((Float) null, null, 9f), 0);
        assertEquals(-1.0, NumberUtils.min(-1.0, 2.0, 9.0), 0);
        assertEquals(2.0, NumberUtils.max(-1.0, 2.0, 9.0), 0);
        assertEquals(4f, NumberUtils.max(4f, null, 9f), 0);

        assertEquals(1.5, NumberUtils.percentage(10, 20, 25), 0);
    }

    @Test
    public void stringsAreCheckedMatchedAndFormatted() {
        assertEquals("Anna", StringUtils.capitalize("anna"));
        // A string of only whitespace counts as empty, and so does null.
        assertTrue(StringUtils.empty(" \t"));
        assertTrue(StringUtils.empty(null));
        assertTrue(StringUtils.notEmpty(" a "));

        assertTrue(StringUtils.containsIgnoreCase("Venlo Club", "CLUB"));
        // A null text gives false rather than throwing.
        assertFalse(StringUtils.containsIgnoreCase(null, "club"));
        assertTrue(StringUtils.contains("Venlo Club", "Club"));

        // Whole values lose their ".0", while fractions keep their digits.
        assertEquals("3", StringUtils.formatWithoutZeros(3.0));
        assertEquals("2.5", StringUtils.formatWithoutZeros(2.5));

        // Accented letters become their base letters; a null input gives null.
        assertEquals("Creme brulee a Sao Paulo", StringUtils.stripAccents("Crème brûlée à São Paulo"));
        assertNull(StringUtils.stripAccents(null));
        assertEquals("a b", StringUtils.trim("\n a b \t").toString());
        // trim returns a CharSequence, hence toString, and all-whitespace input trims to an empty
        // string.
        assertEquals("", StringUtils.trim("   ").toString());
    }

    @Test
    public void quantityStringsUseTheZeroStringOnlyForZero() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The platform plurals resource is looked up by name in the android package, so these
        // checks need no plurals of their own.
        int plural = resources.getIdentifier("pinpuk_attempts", "plurals", "android");
        String none = resources.getString(R.string.action_no);

        // A quantity of 0 gives the separate zero string instead of a plural form.
        assertEquals(none, QuantityStringUtils.getQuantityStringZero(resources, plural, R.string.action_no, 0));
        assertEquals("You have 1 remaining attempt before SIM is locked.",
                QuantityStringUtils.getQuantityStringZero(resources, plural, R.string.action_no, 1));
        // With format arguments, the quantity 3 picks the plural form while 99 fills the
        // placeholder.
        assertEquals("You have 99 remaining attempts before SIM is locked.",
                QuantityStringUtils.getQuantityStringZero(resources, plural, R.string.action_no, 3, 99));
        // A zero quantity still gives the zero string even when format arguments are passed.
        assertEquals(none, QuantityStringUtils.getQuantityStringZero(resources, plural, R.string.action_no, 0, 99));
    }

    @Test
    public void spansCoverOnlyTheTextTheyAreAddedFor() {
        UnderlineSpan underline = new UnderlineSpan();
        StyleSpan italic = new StyleSpan(Typeface.ITALIC);

        // A null span array appends the text with no spans.
        SpannableStringBuilder ssb = SpannableUtils.add("Score ", new SpannableStringBuilder(), (Object[]) null);
        SpannableUtils.add("3 - 1", ssb, underline);
        ssb.append(" (final)");
        // addSpanOnly appends nothing. It spans "(final)" where that text already sits, at 12 to
        // 19.
        SpannableUtils.addSpanOnly("(final)", ssb, italic);

        assertEquals("Score 3 - 1 (final)", ssb.toString());
        // "Score " is 6 characters long, so "3 - 1" spans 6 to 11.
        assertArrayEquals(new int[] {6, 11}, new int[] {ssb.getSpanStart(underline), ssb.getSpanEnd(underline)});
        assertArrayEquals(new int[] {12, 19}, new int[] {ssb.getSpanStart(italic), ssb.getSpanEnd(italic)});
    }
}
