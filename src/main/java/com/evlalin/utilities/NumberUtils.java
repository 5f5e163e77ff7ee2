/*
 * Parses strings as float, double or int, either reporting whether the parse works or returning a
 * default on failure. Also picks the smaller or larger of two nullable boxed numbers, with a
 * fallback when both are null.
 */
package com.evlalin.utilities;

public class NumberUtils {
    public static boolean isFloat(String s) {
        try {
            // Only NumberFormatException is caught, and Float.parseFloat throws
            // NullPointerException for null, so a null string is not turned into false.
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }

    public static float getFloat(String s, float default_) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException err) {
            return default_;
        }
    }

    public static boolean isDouble(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }

    /**
     * The int default is widened on failure, e.g. 5 comes back as 5.0.
     */
    public static double getDouble(String s, int default_) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException err) {
            return default_;
        }
    }

    public static boolean isInteger(String s) {
        try {
            // Integer.parseInt reports null as NumberFormatException, so here a null string gives
            // false.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }

    public static int getInteger(String s, int default_) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException err) {
            return default_;
        }
    }

    public static float min(Float f1, Float f2, float default_) {
        // A null argument is ignored, e.g. min(null, 3f, 0f) gives 3. Only two nulls fall back to
        // the default.
        if (f1 == null && f2 == null) return default_;
        else if (f1 == null) return f2;
        else if (f2 == null) return f1;
        return Math.min(f1, f2);
    }

    public static double min(Double f1, Double f2, double default_) {
        if (f1 == null && f2 == null) return default_;
        else if (f1 == null) return f2;
        else if (f2 == null) return f1;
        return Math.min(f1, f2);
    }

    public static float max(Float f1, Float f2, float default_) {
        if (f1 == null && f2 == null) return default_;
        else if (f1 == null) return f2;
        else if (f2 == null) return f1;
        return Math.max(f1, f2);
    }

    public static double max(Double f1, Double f2, double default_) {
        if (f1 == null && f2 == null) return default_;
        else if (f1 == null) return f2;
        else if (f2 == null) return f1;
        return Math.max(f1, f2);
    }

    /**
     * Gives the value's position between min and max as a fraction, e.g. min 10, max 20, value 15
     * gives 0.5. Values outside the range fall below 0 or above 1, and equal min and max divide by
     * zero.
     */
    public static double percentage(double min, double max, double value) {
        return ((value - min) / (max - min));
    }
}
