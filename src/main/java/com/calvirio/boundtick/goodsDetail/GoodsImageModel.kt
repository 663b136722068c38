/*
 * Sends the request body to URL.HOST plus the goods-image path through the Retrofit API interface.
 * It returns the observable after composing it with RxHelper.rxSchedulerHelper().
 */
package com.calvirio.boundtick.goodsDetail

import com.calvirio.boundtick.api.API
import com.calvirio.boundtick.api.URL
import com.calvirio.boundtick.bean.ResultBean
import com.zz.http.RetrofitHelper
import com.zz.mvp.rx.RxHelper
import io.reactivex.Observable
import okhttp3.RequestBody

class GoodsImageModel : GoodsImageContract.IModel {

    override fun getImageData(body: RequestBody): Observable<ResultBean<GoodsImgResultBean>> {
        return RetrofitHelper.getApi(API::class.java).getGoodsImgInfo(URL.HOST + URL.getGoodsImg, body).compose(RxHelper.rxSchedulerHelper())
    }

}
