/*
 * Chooses a plural string for a count, but uses a separate string resource when the count is zero.
 */
package com.evlalin.utilities;

import android.content.res.Resources;

public class QuantityStringUtils
{
    public static String getQuantityStringZero(Resources resources, int resId, int zeroResId, int quantity)
    {
        // The quantity both selects the plural form and fills the single format argument, e.g. 3
        // yields "3 …".
        return (quantity == 0) ? resources.getString(zeroResId) : resources.getQuantityString(resId, quantity, quantity);
    }

    public static String getQuantityStringZero(Resources resources, int resId, int zeroResId, int quantity, Object... formatArgs)
    {
        return (quantity == 0) ? resources.getString(zeroResId) : resources.getQuantityString(resId, quantity, formatArgs);
    }
}
