/*
 * Places children in rows from left to right, starting a new row when the next child would pass
 * the right padding, with a gap of about 8dp between children and between rows. onMeasure and
 * onLayout run the same wrapping walk, so the measured height matches where the children end up;
 * both skip GONE children.
 */
package com.raldazo.yishibang.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children left to right, wrapping to a new line when one no longer fits. */
public class FlowLayout extends ViewGroup {

    private final int gap;

    public FlowLayout(Context context) {
        super(context);
        // 8dp in pixels, rounded; also used as the left, top and right padding, while bottom space
        // comes from the gap added after the last row.
        gap = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(gap, gap, gap, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wraps only when there is a width to wrap against and the child is not already first
            // in its row, so a child wider than the line still gets a row of its own.
            if (bounded && x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // One gap below the last row serves as bottom space: two 40px rows with a gap and top
        // padding of 16 measure 16+40+16+40+16 = 128.
        int height = y + lineHeight + gap;
        // With an unspecified width the layout reports its widest row plus the right padding;
        // widest already holds a trailing gap after that row's last child.
        setMeasuredDimension(bounded ? width : widest + getPaddingRight(), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, minus the unbounded case, since layout always has a
            // width.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
