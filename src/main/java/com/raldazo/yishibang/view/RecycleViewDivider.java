/*
 * Reserves a strip of size pixels after each item in getItemOffsets and paints that same strip in
 * one colour in onDraw, so the two methods must agree on which side the strip is on and how wide
 * it is.
 */
package com.raldazo.yishibang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of one colour between a RecyclerView's items: below each item for VERTICAL (1), to the
 * right of each item for HORIZONTAL (0). A grid adds one of each.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Any value other than LinearLayoutManager.VERTICAL is treated as horizontal by both methods.
     */
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Every item gets the strip, the last one included: a bottom inset for VERTICAL, otherwise a
     * right inset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so only the visible items get a line painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // RecyclerView places decoration insets outside the margins, so the strip starts
                // past the bottom margin. For example, bottom 200, margin 8 and size 2 paint rows
                // 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                // Same rule on the horizontal axis: the strip starts past the child's right margin
                // and spans the child's own height.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
