/*
 * Shares mState, the down point and the last x between its two touch hooks: onInterceptTouchEvent
 * records the down point and claims the gesture once it turns horizontal, then onTouchEvent
 * scrolls the whole view after the finger and settles it on release through openRight or
 * closeMenu. The menu shows by scrolling the view's content, not by moving children, and children
 * past the second are neither measured nor laid out.
 */
package com.calvirio.boundtick.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose second child is a right menu laid out just
 * past the right edge. A horizontal swipe scrolls the menu in; on release it snaps open if more
 * than half shows, else shut. While open, a tap on the content closes it.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private final int mTouchSlop;
    private State mState = State.CLOSE;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one child is required; with none, getChildAt(0) is null and measuring fails.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        if (getChildCount() > 1) {
            // The menu's height is forced to the content's, so a 48 px content row gives a 48 px
            // menu whatever height it asks for.
            measureChild(getChildAt(1), widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Height ignores the parent's spec, so a parent's limit on height is not applied.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int menuLeft = left + content.getMeasuredWidth();
            menu.layout(menuLeft, top, menuLeft + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // A tap on the content of an open row only closes the menu.
                if (mState == State.RIGHTOPEN && ev.getX() < getWidth() - menuWidth()) {
                    closeMenu();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // A move of dx 20 and dy 30 stays with the children and the parent, because it is
                // more vertical than horizontal.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises the scroll: 30 px left from scroll 0 gives 30, which
                // is then clamped to 0..menuWidth.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 120 px menu, scroll 61 opens and 60 closes, since 120 / 2 is 60.
                if (getScrollX() > menuWidth() / 2) {
                    openRight();
                } else {
                    closeMenu();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void openRight() {
        mState = State.RIGHTOPEN;
        scrollTo(menuWidth(), 0);
    }

    public void closeMenu() {
        mState = State.CLOSE;
        scrollTo(0, 0);
    }
}
