/*
 * Image view forced to a square whose side is the width its parent measured, so the height comes
 * from the width and the height spec is ignored.
 */
package com.calvirio.boundtick.view

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

import com.calvirio.boundtick.util.AppUtils

class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    var squareDim = 1000

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overwrites the initial 1000 on every measure pass, so squareDim holds the latest
        // measured width.
        squareDim = measuredWidth
        setMeasuredDimension(squareDim, squareDim)
    }

    // lays the view out 2dp shorter than the given bounds
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b - AppUtils.dp2px(context, 2f))
    }
}
