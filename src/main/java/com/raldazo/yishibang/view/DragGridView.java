/*
 * Lets the user drop one grid cell onto another. A long press asks the listener whether that cell
 * may move and, if so, marks it and dims it to half opacity; while a cell is marked, onTouchEvent
 * consumes every event. On release it restores the cell, finds the cell under the finger and
 * reports the move only when that target differs and onDown accepts it too; a cancel ends the drag
 * without a report.
 */
package com.raldazo.yishibang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose cells can be reordered: a long press picks a cell up (if the listener's onDown
 * allows it) and releasing it over another such cell reports onChange(from, to).
 */
public class DragGridView extends GridView {

    public interface OnChanageListener {
        void onChange(int form, int to);

        boolean onDown(int position);
    }

    private OnChanageListener listener;
    /**
     * INVALID_POSITION means no drag is in progress; any other value is the position that was
     * picked up.
     */
    private int dragPosition = INVALID_POSITION;
    private View dragView;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null || !listener.onDown(position)) {
                    // Returning false leaves the long press unhandled, so no drag starts and the
                    // cell keeps its look.
                    return false;
                }
                dragPosition = position;
                dragView = view;
                dragView.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            int from = dragPosition;
            // Cleared and restored before the listener is called, so the drag is already over when
            // onChange runs.
            dragPosition = INVALID_POSITION;
            dragView.setAlpha(1f);
            // onDown is asked again for the drop target, so a cell it refuses cannot take a moved
            // cell.
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from && listener.onDown(to)) {
                listener.onChange(from, to);
            }
        }
        // Every event is consumed during a drag, so the grid neither scrolls nor clicks until
        // release.
        return true;
    }
}
