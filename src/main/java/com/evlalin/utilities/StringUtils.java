/*
 * String helpers for emptiness and substring tests, capitalising, formatting numbers without a
 * needless decimal part, stripping accents and trimming whitespace from any CharSequence.
 */
package com.evlalin.utilities;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils {
    public static String capitalize(String s) {
        // Needs at least one character, so a null or empty string throws.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    public static boolean notEmpty(String s) {
        // Whitespace-only strings count as empty, e.g. "  " gives false.
        return s != null && !s.trim().isEmpty();
    }

    public static boolean containsIgnoreCase(String container, String potential) {
        // Only container may be null. A null potential throws.
        return container != null && container.toLowerCase().contains(potential.toLowerCase());
    }

    public static boolean contains(String container, String potential) {
        return container != null && container.contains(potential);
    }

    public static boolean empty(String s) {
        return !notEmpty(s);
    }

    public static String formatWithoutZeros(double d) {
        // Whole numbers print without decimals, e.g. 3.0 gives "3", while 3.5 gives "3.5".
        if (d == (long) d)
            return String.format("%d", (long) d);
        else
            return String.format("%s", d);
    }

    /**
     * Strips accents from a string and returns the string without accents
     *
     * @param input String with accents. May be null.
     * @return String without accents. This will be null if input was null
     */
    public static String stripAccents(String input) {
        String normalizedString;
        if (input == null) {
            normalizedString = null;
        } else {
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            // NFD splits each accented letter into its base letter plus combining marks, which the
            // pattern then deletes, e.g. "é" becomes "e".
            String normalizedStringPrep = Normalizer.normalize(input, Normalizer.Form.NFD);
            normalizedString = pattern.matcher(normalizedStringPrep).replaceAll("");
        }
        return normalizedString;
    }

    public static CharSequence trim(CharSequence s) {
        int start = 0;
        int end = s.length();

        while ((start < end) && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        // The end check stops at start, so an all-whitespace sequence returns an empty
        // subsequence.
        while ((end > start) && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.subSequence(start, end);
    }
}
