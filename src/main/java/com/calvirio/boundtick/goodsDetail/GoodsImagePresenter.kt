/*
 * Loads one page of goods images matching a keyword from the model and hands the result to the
 * view. Progress is shown before the request is registered with mRxManager, and it is hidden on
 * both outcomes.
 */
package com.calvirio.boundtick.goodsDetail

import com.calvirio.boundtick.R
import com.calvirio.boundtick.bean.ResultBean

class GoodsImagePresenter : GoodsImageContract.IPresenter() {

    override fun getModel(): GoodsImageContract.IModel {
        return GoodsImageModel()
    }

    override fun onStart() {
    }

    override fun getImageData(pageSize: Int, page: Int, keyWords: String) {
        val requestBean = RequestImageListBean(pageSize, page, keyWords)
        val body = beanToRequestBody(requestBean)
        mIView.showProgress()
        mRxManager.register(
            mIModel.getImageData(body).subscribe(
                { bean: ResultBean<*> ->
                    mIView.hideProgress()
                    // A rejected response code is handled like a network error: the view gets null
                    // plus a failure toast.
                    if (checkResponseCode(bean.responseCode)) {
                        mIView.imageDataResult(bean.data as GoodsImgResultBean)
                    } else {
                        mIView.imageDataResult(null)
                        mIView.showToast(getMsg(R.string.toast_http_fail))
                    }
                },
                {
                    mIView.hideProgress()
                    mIView.imageDataResult(null)
                    mIView.showToast(getMsg(R.string.toast_http_fail))
                }
            )
        )
    }
}
