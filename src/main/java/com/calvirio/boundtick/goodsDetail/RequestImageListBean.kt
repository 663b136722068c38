/*
 * Image list query; the presenter fills pageSize, currentPage and name, and leaves the other
 * fields at their defaults.
 */
package com.calvirio.boundtick.goodsDetail

data class RequestImageListBean(
    val pageSize:Int,
    val currentPage:Int,
    val name:String = "",
    val categoryId:String? = null,
    val status:Int = 1,
    val typeList:List<String>  = arrayListOf("1")
)
