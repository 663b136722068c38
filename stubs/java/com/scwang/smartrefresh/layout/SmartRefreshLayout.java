// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.0.x, not served): a vertical layout of a ClassicsHeader (shown only while pulled or refreshing) over the content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Refresh: autoRefresh(), or a drag down by 60dp while the content is at its top. Load more (while
 * enabled): a scroll of the RecyclerView that reaches its end, or a drag up by 60dp at the end.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int mSlop;
    private final float mTrigger;
    private ClassicsHeader mHeader;
    private View mContent;
    private OnRefreshLoadmoreListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mEnableLoadmore = true;
    private float mDownY;
    private int mPull; // 1 pulling down, -1 pulling up

    /**
     * This stub reads no srl attributes from XML, which the library uses to set options such as
     * load more.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
                mHeader.setVisibility(GONE);
            } else {
                mContent = child;
            }
        }
        // Load more on scroll works only for RecyclerView content here, and no footer is ever
        // shown; the library adds a footer view.
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && mEnableLoadmore && !mRefreshing && !mLoading) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            // The state clears at once here; the library's no-argument finishRefresh and
            // finishLoadmore finish after a delay, with an animation.
            mRefreshing = false;
            showHeader(ClassicsHeader.REFRESH_HEADER_FINISH);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mRefreshing && mPull == 0) {
                        mHeader.setVisibility(GONE);
                    }
                }
            }, 300);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private void startRefresh() {
        mRefreshing = true;
        showHeader(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadmore(this);
        }
    }

    private void showHeader(String text) {
        if (mHeader != null) {
            mHeader.setText(text);
            mHeader.setVisibility(VISIBLE);
        }
    }

    private int pullOf(float dy) {
        if (mRefreshing || mLoading || mContent == null) {
            return 0;
        }
        if (dy > mSlop && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -mSlop && mEnableLoadmore && !mContent.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mPull = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPull = pullOf(e.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullOf(dy);
                }
                if (mPull > 0) {
                    showHeader(dy >= mTrigger ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pull = mPull;
                mPull = 0;
                boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                if (pull > 0 && up && dy >= mTrigger) {
                    startRefresh();
                } else if (pull < 0 && up && -dy >= mTrigger) {
                    startLoadmore();
                } else if (pull > 0) {
                    mHeader.setVisibility(GONE);
                }
                break;
        }
        return true;
    }
}
