/*
 * Reserves space below each row in getItemOffsets and paints the divider into that space in
 * onDraw. Both use the same height and skip the last item and rows without an adapter position, so
 * the gaps and the drawings line up. If the drawable is null, no space is reserved and nothing is
 * drawn.
 */
package com.evlalin.generic.ui.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a separator below every row of a vertical list except the last.
 */
public class VerticalSeparatorDecorator extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public VerticalSeparatorDecorator(Context context, @DrawableRes int dividerRes) {
        divider = ContextCompat.getDrawable(context, dividerRes);
    }

    /**
     * The drawable's own height; one pixel for drawables without one (such as a plain colour).
     */
    private int getDividerHeight() {
        // A null drawable reserves no space, to match the early return in onDraw.
        if (divider == null) {
            return 0;
        }
        return divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count comes from the layout state. With 5 items, positions 0 to 3 get a gap and
        // position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = getDividerHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The divider spans the list width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = getDividerHeight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the divider under its row while the row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
