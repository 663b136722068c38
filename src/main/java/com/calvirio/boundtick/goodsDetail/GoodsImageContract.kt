/*
 * Defines the contract for the image search screen. The model turns a request body into an
 * observable result. The view receives the unwrapped data, and the presenter takes paging and
 * keyword arguments.
 */
package com.calvirio.boundtick.goodsDetail

import com.calvirio.boundtick.activity.BasePresenter
import com.calvirio.boundtick.bean.ResultBean
import com.zz.mvp.base.IBaseModel
import com.zz.mvp.base.IBaseView
import io.reactivex.Observable
import okhttp3.RequestBody

interface GoodsImageContract {
    interface IModel : IBaseModel {
        fun getImageData(body: RequestBody): Observable<ResultBean<GoodsImgResultBean>>
    }

    interface IView : IBaseView {
        /**
         * dataBean can be null; the activity treats null the same as an empty list.
         */
        fun imageDataResult(dataBean: GoodsImgResultBean?)

    }

    abstract class IPresenter : BasePresenter<IModel, IView>() {
        /**
         * page is one-based, as kept by the activity's currentPage.
         */
        abstract fun getImageData(pageSize: Int, page: Int, keyWords: String)
    }
}
