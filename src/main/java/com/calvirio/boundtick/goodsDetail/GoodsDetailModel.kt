/*
 * Maps each contract call to an API method obtained from RetrofitHelper, passing URL.HOST plus an
 * endpoint path and the caller's RequestBody unchanged. RxHelper.rxSchedulerHelper is composed
 * onto every returned Observable, so each call site gets the same scheduling.
 */
package com.calvirio.boundtick.goodsDetail

import com.calvirio.boundtick.api.API
import com.calvirio.boundtick.api.URL
import com.calvirio.boundtick.bean.ResultBean
import com.calvirio.boundtick.bindGood.GoodsInfoBean
import com.zz.http.RetrofitHelper
import com.zz.mvp.rx.RxHelper

import io.reactivex.Observable

import okhttp3.RequestBody

class GoodsDetailModel : GoodsDetailContract.IGoodsDetailModel {
    override fun saveGoods(body: RequestBody): Observable<ResultBean<Any>> {
        // The endpoint path is a literal here, while getGoodsInfo takes its path from
        // URL.checkGoods.
        return RetrofitHelper.getApi(API::class.java)
                .saveGoodsInfo(URL.HOST + "esl/modifyStoreGoods", body)
                .compose(RxHelper.rxSchedulerHelper())
    }

    override fun getGoodsInfo(body: RequestBody): Observable<ResultBean<GoodsInfoBean>> {
        return RetrofitHelper.getApi(API::class.java)
                .getGoodsInfo(URL.HOST + URL.checkGoods, body)
                .compose(RxHelper.rxSchedulerHelper())
    }

    override fun showInfo(body: RequestBody): Observable<ResultBean<ShowBean>> {
        // Fetches the field configuration that the presenter pairs with a found goods item before
        // the view shows it.
        return RetrofitHelper.getApi(API::class.java)
                .showGoodsInfo(URL.HOST + "esl/getTableFieldConfig", body)
                .compose(RxHelper.rxSchedulerHelper())
    }

}
