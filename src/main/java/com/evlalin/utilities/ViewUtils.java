package com.evlalin.utilities;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    /**
     * Next id for generateViewId below API 17; ids from aapt start at 0x7f000000, so generated
     * ones stay under 0x01000000, as View.generateViewId keeps them.
     */
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    /**
     * Hides the soft keyboard shown for the view's window. A null view (no focus) does nothing.
     */
    public static void closeKeyboard(@Nullable View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A view id not used by any resource, for views made in code. View.generateViewId from API 17
     * on, the same scheme before.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        while (true) {
            final int result = nextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (nextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
