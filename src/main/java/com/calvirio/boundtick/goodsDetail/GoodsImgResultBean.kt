/*
 * One page of image results, with the total count and the paging position.
 */
package com.calvirio.boundtick.goodsDetail

data class GoodsImgResultBean(
    val count: Int,
    val currentPage: Int,
    val list: List<GoodsImgBean>,
    val pageCount: Int,
    val pageSize: Int
)
