/*
 * Request payload that carries a single table code.
 */
package com.calvirio.boundtick.goodsDetail

data class RequestShowInfoBean(
    val tableCode:String
)
