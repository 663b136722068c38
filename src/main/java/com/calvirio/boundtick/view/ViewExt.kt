package com.calvirio.boundtick.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import com.calvirio.boundtick.util.AppUtils

/**
 * Widens this view's hit area by [size] dp on each side through its parent's TouchDelegate, once
 * laid out. A delegate the parent already has keeps working beside the new one.
 */
fun View.expandTouchArea(size: Int) {
    val parentView = parent as View
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        val extra = AppUtils.dp2px(context, size)
        rect.inset(-extra, -extra)
        val previous = parentView.touchDelegate
        val delegate = TouchDelegate(rect, this)
        parentView.touchDelegate = if (previous == null) delegate else object : TouchDelegate(rect, this) {
            override fun onTouchEvent(event: MotionEvent): Boolean =
                delegate.onTouchEvent(event) || previous.onTouchEvent(event)
        }
    }
}
