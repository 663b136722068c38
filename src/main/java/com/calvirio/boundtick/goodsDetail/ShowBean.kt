/*
 * Wraps the list of field configurations returned for a table.
 */
package com.calvirio.boundtick.goodsDetail

data class ShowBean(
    val tableFieldConfigList: List<TableFieldConfig>
)
