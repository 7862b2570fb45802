/*
 * Adds a pull-down header and a load-more footer to a ListView. dispatchTouchEvent follows a drag
 * that starts while the top row shows, moves the header by half the finger travel, and on release
 * past the header height starts a refresh through the listener. Load-more runs when scrolling
 * stops with the last position in view or when the footer is tapped. mRefreshing and mLoading
 * block repeats until the owner calls the matching complete method.
 */
package com.raldazo.yishibang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.yishibang.R;

/**
 * A list that refreshes when pulled down past its header, and loads more when scrolled to its end
 * or when its footer is tapped; the owner ends each with onRefreshComplete / onLoadmoreComplete.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private final View mHeader;
    private final TextView mHeaderText;
    private final TextView mFooter;
    /**
     * The distance a pull must reach to start a refresh, taken from the header text's layout
     * height.
     */
    private final int mHeaderHeight;
    private onRefreshingListener mListener;
    /**
     * Finger y at a down made while the top row showed; -1 means this gesture cannot pull.
     */
    private float mDownY = -1;
    /**
     * How far the header is shown, in pixels; 0 when hidden.
     */
    private int mPull;
    private boolean mRefreshing;
    private boolean mLoading;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeader = inflater.inflate(R.layout.ptr_header, this, false);
        mHeaderText = (TextView) mHeader.findViewById(R.id.ptr_header_text);
        mHeaderHeight = mHeaderText.getLayoutParams().height;
        mFooter = (TextView) inflater.inflate(R.layout.ptr_footer, this, false);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        setPull(0);
        addHeaderView(mHeader, null, false);
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    public void setonRefreshingListener(onRefreshingListener listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        // mRefreshing is cleared before setPull so the header shows the pull prompt again, not the
        // refreshing text.
        setPull(0);
    }

    public void onLoadmoreComplete() {
        mLoading = false;
        mFooter.setText("加载更多");
    }

    private void setPull(int pull) {
        mPull = pull;
        // The top padding hides what is not yet pulled: with height 60, a pull of 20 gives -40,
        // and any pull of 60 or more is capped at 0.
        mHeader.setPadding(0, Math.min(pull, mHeaderHeight) - mHeaderHeight, 0, 0);
        mHeaderText.setText(mRefreshing ? "正在刷新..." : pull >= mHeaderHeight ? "松开刷新" : "下拉刷新");
    }

    private void loadMore() {
        // Does nothing while a load runs or with no listener, so a scroll stop and a footer tap
        // cannot both start a load.
        if (!mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    /** Watches every touch, so a pull that starts on a row works too; a pull is kept from the rows. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only if the gesture begins with the first row visible.
                mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && !mRefreshing && getFirstVisiblePosition() == 0) {
                    boolean wasPulling = mPull > 0;
                    // Half the finger travel, never below 0: a 150px drag gives 75, so a 60px
                    // header needs 120px of movement to arm a refresh.
                    setPull(Math.max(0, (int) (ev.getY() - mDownY) / 2));
                    if (mPull > 0) {
                        if (!wasPulling) {
                            // On the first move that shows the header, a cancel goes to the list
                            // so a pressed row or a scroll under way is dropped; later pull moves
                            // are consumed here.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (!mRefreshing && mPull > 0) {
                    // Past the threshold with a listener, the header is held fully open and a
                    // refresh starts; otherwise it springs back to hidden.
                    if (mPull >= mHeaderHeight && mListener != null) {
                        mRefreshing = true;
                        setPull(mHeaderHeight);
                        mListener.onRefreshing();
                    } else {
                        setPull(0);
                    }
                    // The up is consumed, so the row under the finger is not clicked at the end of
                    // a pull.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so more than 2 means at least one data row, and
        // the last position is the footer.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 2 && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface onRefreshingListener {
        void onRefreshing();

        void onLoadMore();
    }
}
