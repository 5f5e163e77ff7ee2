/*
 * Immutable value bundling the three onActivityResult arguments; each field is set once in the
 * constructor and only read back through getters.
 */
package com.evlalin.generic.event;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * The arguments of an Activity.onActivityResult call, passed on over the RxBus.
 */
public class ActivityResult {

    private final int requestCode;
    private final int resultCode;
    @Nullable
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * May be null, because the constructor accepts null; check it before reading extras.
     */
    @Nullable
    public Intent getData() {
        return data;
    }
}
