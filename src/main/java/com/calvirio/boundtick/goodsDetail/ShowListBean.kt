/*
 * Pairs a key with a value that may be null, as a Kotlin data class.
 */
package com.calvirio.boundtick.goodsDetail

data class ShowListBean(
    val key: String,
    val value: String?
)
