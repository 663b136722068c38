/*
 * Lets the user drag an image with a finger while keeping it inside the screen width and the
 * screen height minus 100dp. On down it records the raw touch point. Each move shifts the view by
 * the distance since the previous event and clamps it to those bounds. On up it writes the final
 * bounds into FrameLayout margins and treats a release within 5px of the press as a tap. Taps go
 * to the default handling so click listeners still fire, while drags are consumed.
 */
package com.calvirio.boundtick.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvirio.boundtick.util.AppUtils;

/**
 * 自定义可上下左右移动的view
 */
public class SlideImageView extends AppCompatImageView {
    private static final String TAG = "SlideImageView";
    /**
     * Pointer position from the previous event, replaced after every move so each delta covers
     * only one step.
     */
    private int relativeMoveX;
    private int relativeMoveY;
    /**
     * Position at ACTION_DOWN, kept to measure the total travel on release.
     */
    private int startDownX;
    private int startDownY;
    private int mScreenWidth;
    private int mScreenHeight;

    public SlideImageView(Context context) {
        this(context, null);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = AppUtils.getScreenWidth(context);
        // Bottom limit: full screen height minus 100dp, converted to px.
        mScreenHeight = AppUtils.getScreenHeight(context) - AppUtils.dp2px(context, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //原点触点位置
                relativeMoveX = (int) event.getRawX();
                relativeMoveY = (int) event.getRawY();

                startDownX = relativeMoveX;
                startDownY = relativeMoveY;
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, so the delta is not skewed by the view moving under the
                // finger.
                int changeX = (int) event.getRawX() - relativeMoveX;
                int changeY = (int) event.getRawY() - relativeMoveY;

                int leftLoc = getLeft() + changeX;
                int topLoc = getTop() + changeY;
                int rightLoc = getRight() + changeX;
                int bottomLoc = getBottom() + changeY;

                // Both edges shift together so the width is kept, e.g. left -12 with width 80
                // becomes 0 to 80. Right is checked after left, so a view wider than the screen
                // ends up aligned to the right limit.
                if (leftLoc < 0) {
                    leftLoc = 0;
                    rightLoc = leftLoc + getWidth();
                }

                if (rightLoc > mScreenWidth) {
                    rightLoc = mScreenWidth;
                    leftLoc = rightLoc - getWidth();
                }

                if (topLoc < 0) {
                    topLoc = 0;
                    bottomLoc = topLoc + getHeight();
                }

                // Checked after top, so for a view taller than the limit the bottom bound wins.
                if (bottomLoc > mScreenHeight) {
                    bottomLoc = mScreenHeight;
                    topLoc = bottomLoc - getHeight();
                }
                // layout() moves the view directly; a later layout pass would reset it unless the
                // bounds are saved, which happens on release.
                this.layout(leftLoc, topLoc, rightLoc, bottomLoc);

                relativeMoveX = (int) event.getRawX();
                relativeMoveY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                int lastX = (int) event.getRawX();
                int lastY = (int) event.getRawY();
                int disX = Math.abs(lastX - startDownX);
                int disY = Math.abs(lastY - startDownY);
                // Copies the dragged position into the layout params so the next layout pass keeps
                // it: left and top from the parent's origin, right and bottom as distances to the
                // parent's edges. This assumes the parent is a FrameLayout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
                View parent = (View) this.getParent();
                layoutParams.setMargins(this.getLeft(), this.getTop(), parent.getWidth() - this.getRight(), parent.getHeight() - this.getBottom());
                this.setLayoutParams(layoutParams);
                // Up to 5px of travel on each axis counts as a tap, e.g. down at (100,200) and up
                // at (104,203).
                if (disX <= 5 && disY <= 5) {
                    return super.onTouchEvent(event);
                } else {
                    //移动事件需要拦截
                    // The default handling saw the press, so its pressed state and pending long
                    // press are cleared here.
                    setPressed(false);
                    cancelLongPress();
                    return true;
                }
        }
        // ACTION_DOWN and any unmatched action also reach the default handling.
        return super.onTouchEvent(event);
    }
}
