/*
 * Settings for one table field: its name, display name, length, order number and two flags.
 */
package com.calvirio.boundtick.goodsDetail

data class TableFieldConfig(
    val detailFlag: Int,
    val displayName: String,
    val fieldLength: String,
    val fieldName: String,
    val orderNo: Int,
    val titleFlag: Int
)
