/*
 * Stand-in for com.andview.refreshview.XRefreshView (the XRefreshView pull-to-refresh library),
 * which no registry serves. Written from the app's calls only: a vertical container around one
 * content view (a RecyclerView in every layout). Pulling down while the content is at its top
 * shows the custom header and calls onRefresh(true); scrolling a RecyclerView to its last item,
 * or pulling up at its end, calls onLoadMore(false) once while pull-load is enabled, until
 * stopLoadMore().
 */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    /** Does nothing; callers override what they need. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final int touchSlop;
    private final TextView footer;
    /**
     * With no custom header set, a pull down still calls onRefresh but shows nothing in this stub,
     * unlike the library, which falls back to a default header view of its own.
     */
    private View header;
    private View content;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable = true;
    private boolean moveForHorizontal;
    private int pinnedTime;
    private boolean refreshing;
    private boolean loadingMore;
    private float downX;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 none

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // In this stub the footer is a plain text line that is only shown or hidden, where the
        // library uses a footer view of its own.
        footer = new TextView(context);
        footer.setText("正在加载…");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        if (dy > 0 && atLastItem(rv)) {
                            loadMore();
                        }
                    }
                });
            }
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static boolean atLastItem(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        return lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == lm.getItemCount() - 1;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** How long (ms) the header stays after a refresh ends. */
    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    /** With true, a mostly sideways drag is left to the content (e.g. a horizontal pager). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setCustomHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
    }

    public void stopRefresh() {
        refreshing = false;
        if (header != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!refreshing) {
                        header.setVisibility(GONE);
                    }
                }
            }, pinnedTime);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    private void loadMore() {
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                if (dy > 0 && content != null && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < 0 && content != null && !content.canScrollVertically(1)) {
                    dragging = -1;
                }
                return dragging != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    onInterceptTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging == 1) {
                    refresh();
                } else if (dragging == -1) {
                    loadMore();
                }
                dragging = 0;
                return true;
            default:
                dragging = 0;
                return true;
        }
    }
}
