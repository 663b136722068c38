/*
 * Declares the MVP roles for the goods detail screen. The model turns RequestBody inputs into Rx
 * observables of ResultBean for lookup, field-config and save calls. The view receives the save
 * outcome and a goods item with its display field configs, and the presenter exposes lookup by
 * code and saving.
 */
package com.calvirio.boundtick.goodsDetail

import com.calvirio.boundtick.activity.BasePresenter
import com.calvirio.boundtick.bean.ResultBean
import com.calvirio.boundtick.bindGood.GoodsInfoBean
import com.zz.mvp.base.IBaseModel
import com.zz.mvp.base.IBaseView

import io.reactivex.Observable

import okhttp3.RequestBody

interface GoodsDetailContract {

    interface IGoodsDetailModel : IBaseModel {
        fun getGoodsInfo(body: RequestBody): Observable<ResultBean<GoodsInfoBean>>
        fun showInfo(body: RequestBody): Observable<ResultBean<ShowBean>>
        fun saveGoods(body: RequestBody): Observable<ResultBean<Any>>
    }

    interface IGoodsDetailView : IBaseView {
        fun saveSuccess()
        fun showGoodsInfo(goodsBean: GoodsInfoBean.StoreGoodsDTOListBean, configList: MutableList<TableFieldConfig>)
    }

    abstract class IGoodsDetailPresenter : BasePresenter<IGoodsDetailModel, IGoodsDetailView>() {
        abstract fun getGoodsInfo(code: String)
        abstract fun saveGoods(goodsDetail: GoodsInfoBean.StoreGoodsDTOListBean)
    }
}
