/*
 * Callback receiving the clicked view and the object bound to it.
 */
package com.evlalin.generic.ui.viewmodel;

import android.view.View;

public interface OnClickListener<T> {
    void onClick(View view, T binding);
}
