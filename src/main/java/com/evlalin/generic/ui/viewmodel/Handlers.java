/*
 * Holds an optional item click listener and forwards clicks to it; the setter returns this for
 * chaining, and with no listener set a click does nothing.
 */
package com.evlalin.generic.ui.viewmodel;

import android.view.View;

public class Handlers {
    public OnClickListener<ItemViewModel> onClickListener;

    public Handlers setOnClickListener(OnClickListener<ItemViewModel> onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void onClickListener(View view, ItemViewModel itemViewModel) {
        if (onClickListener != null) {
            onClickListener.onClick(view, itemViewModel);
        }
    }
}
