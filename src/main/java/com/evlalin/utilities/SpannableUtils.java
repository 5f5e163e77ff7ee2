/*
 * Appends text and spans that new range, or spans text already at the end of the builder.
 */
package com.evlalin.utilities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpannableUtils {

    public static SpannableStringBuilder add(@NonNull CharSequence text, @NonNull SpannableStringBuilder ssb, @Nullable Object... spans) {
        int lengthOld = ssb.length();
        ssb.append(text);
        if (spans != null)
            for (Object span : spans) {
                // INCLUSIVE_EXCLUSIVE extends the spans to text inserted at the range start, but
                // not to text appended after it.
                ssb.setSpan(span, lengthOld, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        return ssb;
    }

    public static SpannableStringBuilder addSpanOnly(@NonNull CharSequence text, @NonNull SpannableStringBuilder ssb, @NonNull Object... spans) {
        int lengthOld = ssb.length();
        for (Object span : spans) {
            // Covers the final text.length() characters, e.g. length 10 and text length 4 span 6
            // to 10. The text is not appended, so it must already end the builder.
            ssb.setSpan(span, lengthOld - text.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
