package com.evlalin.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/**
 * Resolves the source of an HTML &lt;img src="name"&gt; to the app's drawable resource of that
 * name, shown at its own size. Other sources (such as web addresses) give an empty drawable, so
 * the text shows without the image.
 */
public class ResourceImageGetter implements Html.ImageGetter {

    private final Context context;

    public ResourceImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (source != null && !source.isEmpty()) {
            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id != 0) {
                drawable = ContextCompat.getDrawable(context, id);
            }
        }

        if (drawable == null) {
            drawable = new ColorDrawable(Color.TRANSPARENT);
            drawable.setBounds(0, 0, 0, 0);
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
