/*
 * Stacks a hidden header hint, the content view that a subclass creates and a hidden footer hint
 * in a vertical LinearLayout, and turns vertical drags on them into refresh and load requests.
 * onInterceptTouchEvent takes a drag from the content once pullDirection sees a pull past the
 * touch slop. onTouchEvent then shows the matching hint while the finger moves and calls release
 * when it lifts. The mRefreshing and mLoading flags block new pulls until the caller's complete
 * method resets them.
 */
package com.zenmevan.widgets.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeria.common.R;

/**
 * A view that a pull down at its top refreshes and a pull up at its bottom loads more. A hint
 * line above and below tells what a release does; the caller ends each with
 * onPullDownRefreshComplete or onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private OnRefreshListener<T> mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mHasMoreData = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 marks that no gesture is in progress: a down event stores its y, and a lift or a cancel
     * resets it.
     */
    private float mDownY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createHint(context);
        mFooter = createHint(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with a weight of 1 lets the content fill whatever space the two hints
        // leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createHint(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(GONE);
        return hint;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its top, where a pull down refreshes. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the content is scrolled to its end, where a pull up loads more. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        // Only the footer's text depends on this flag; pullDirection does not read it, so a pull
        // up can still start a load.
        if (!hasMoreData) {
            mFooter.setText(R.string.pull_to_refresh_no_more_data);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void onPullDownRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Intercepting sends the content a cancel, and the rest of the gesture arrives at
                // onTouchEvent here; until then the content scrolls as usual.
                return mDownY >= 0 && pullDirection(ev.getY() - mDownY) != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                showHint(pullDirection(ev.getY() - mDownY));
                return true;
            case MotionEvent.ACTION_UP:
                // The direction is measured again at the lift, so a pull moved back inside the
                // slop before release does nothing.
                int direction = pullDirection(ev.getY() - mDownY);
                mDownY = -1;
                release(direction);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                showHint(0);
                return true;
            default:
                return false;
        }
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load, 0 for neither. */
    private int pullDirection(float dy) {
        // While a refresh or a load runs, every drag counts as neither direction, so no second
        // request starts.
        if (mRefreshing || mLoading) {
            return 0;
        }
        // For example, with a touch slop of 16 px, a 20 px drag down at the top of the content
        // gives 1 when refresh is enabled, while a 10 px drag gives 0.
        if (dy > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown()) {
            return 1;
        }
        if (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
            return -1;
        }
        return 0;
    }

    private void showHint(int direction) {
        mHeader.setVisibility(direction > 0 ? VISIBLE : GONE);
        // The header always shows the ready text while it is visible; the footer shows the
        // no-more-data text instead once setHasMoreData(false) has been called.
        mHeader.setText(R.string.pull_to_refresh_header_hint_ready);
        mFooter.setVisibility(direction < 0 ? VISIBLE : GONE);
        mFooter.setText(mHasMoreData ? R.string.pull_to_refresh_footer_hint_ready : R.string.pull_to_refresh_no_more_data);
    }

    private void release(int direction) {
        if (direction > 0) {
            // The hint stays visible with the loading text until onPullDownRefreshComplete hides
            // it. The flag is set before the listener runs, so pulls during the request are
            // ignored.
            mRefreshing = true;
            mHeader.setText(R.string.pull_to_refresh_header_hint_loading);
            if (mListener != null) {
                mListener.onPullDownToRefresh(this);
            }
        } else if (direction < 0) {
            mLoading = true;
            mFooter.setText(R.string.pull_to_refresh_header_hint_loading);
            if (mListener != null) {
                mListener.onPullUpToRefresh(this);
            }
        } else {
            // A release that is not a valid pull just hides both hints.
            showHint(0);
        }
    }
}
