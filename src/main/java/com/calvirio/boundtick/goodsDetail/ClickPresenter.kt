/*
 * Redeclares View.OnClickListener's onClick with a non-null View parameter for implementers.
 */
package com.calvirio.boundtick.goodsDetail

import android.view.View

interface ClickPresenter : View.OnClickListener {
    override fun onClick(v: View)
}
