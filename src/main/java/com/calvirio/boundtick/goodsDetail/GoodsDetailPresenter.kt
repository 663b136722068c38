/*
 * Drives the goods detail screen. A scanned code becomes a lookup request, and a found item
 * triggers a second request for the table field configuration. The view shows the goods with those
 * fields only when both requests succeed. Saving sends the edited item and reports either success
 * or a failure toast. Every subscription is registered with mRxManager, and each path hides the
 * progress it showed, except the field-config request, which runs after progress is already
 * hidden.
 */
package com.calvirio.boundtick.goodsDetail

import android.os.Handler
import android.text.TextUtils

import com.calvirio.boundtick.R
import com.calvirio.boundtick.activity.ConstantsData
import com.calvirio.boundtick.activity.MyApplication
import com.calvirio.boundtick.bindGood.GoodsInfoBean
import com.calvirio.boundtick.bindGood.RequestCheckGoodsBean
import com.calvirio.boundtick.util.SpUtils

import okhttp3.RequestBody

class GoodsDetailPresenter : GoodsDetailContract.IGoodsDetailPresenter() {

    override fun getModel(): GoodsDetailContract.IGoodsDetailModel {
        return GoodsDetailModel()
    }

    override fun onStart() {

    }

    override fun saveGoods(goodsDetail: GoodsInfoBean.StoreGoodsDTOListBean) {
        val body = beanToRequestBody(goodsDetail)
        // Progress is hidden on both success and error before the outcome is reported, so the
        // indicator never stays up after a save attempt.
        mIView.showProgress()
        mRxManager.register(mIModel.saveGoods(body)
                .subscribe({ bean ->
                    mIView.hideProgress()
                    if (checkResponseCode(bean.responseCode)) {
                        mIView.saveSuccess()
                    } else {
                        mIView.showToast(getMsg(R.string.toast_goods_save_fail))
                    }
                }) { _ ->
                    mIView.hideProgress()
                    mIView.showToast(getMsg(R.string.toast_http_fail))
                })
    }

    override fun getGoodsInfo(code: String) {
        val checkGoodsBean = RequestCheckGoodsBean()
        checkGoodsBean.barcode = code
        // The store id is re-read from SpUtils under store_id on each lookup.
        checkGoodsBean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""))
        val body = beanToRequestBody(checkGoodsBean)

        mIView.showProgress()
        // The retry delay, in seconds, comes from SpUtils and falls back to
        // ConstantsData.Config.DEFAULT_REQUEST_GOODS_DELAY_TIME.
        httpGetGoods(body, SpUtils.getInt(MyApplication.getContext(), "request_goods_delay_time", ConstantsData.Config.DEFAULT_REQUEST_GOODS_DELAY_TIME))
    }

    // A missing goods is retried once after delayTime seconds; delayTime 0 means no retry
    private fun httpGetGoods(body: RequestBody, delayTime: Int) {
        mRxManager.register(mIModel.getGoodsInfo(body)
                .subscribe({ bean ->
                    if (checkResponseCode(bean.responseCode)) {
                        mIView.hideProgress()
                        // Only the first entry of the returned list is shown, so a success
                        // response is expected to carry at least one item.
                        val goods = bean.data.list[0]
                        getShowInfo(goods)
                    } else if (delayTime != 0 && TextUtils.equals("E01_GOODS_NO_EXIST", bean.responseCode)) {
                        // Passing 0 makes the retry final. With delayTime 3, for example, the
                        // lookup reruns after 3000 ms, and a second E01_GOODS_NO_EXIST then shows
                        // the no-goods toast. Progress stays visible throughout the wait.
                        Handler().postDelayed({ httpGetGoods(body, 0) }, delayTime * 1000L)
                    } else {
                        mIView.hideProgress()
                        mIView.showToast(getMsg(R.string.toast_no_goods))
                    }
                }) { _ ->
                    mIView.hideProgress()
                    mIView.showToast(getMsg(R.string.toast_http_fail))
                })
    }

    private fun getShowInfo(goodsBean: GoodsInfoBean.StoreGoodsDTOListBean) {//这里需要调接口获取字段列表
        // The same table key is sent for every goods item, so the field list does not depend on
        // the goods.
        val body = beanToRequestBody(RequestShowInfoBean("marketingManagement_esl_storeGoods_list_1"))
        mRxManager.register(mIModel.showInfo(body)
                .subscribe({ bean ->
                    if (checkResponseCode(bean.responseCode)) {
                        // The config list is converted to a MutableList to match the view
                        // contract, and the goods is passed through untouched from the lookup.
                        mIView.showGoodsInfo(goodsBean, bean.data.tableFieldConfigList.toMutableList())
                    } else {
                        mIView.showToast(getMsg(R.string.toast_goods_fail))
                    }
                }) { _ ->
                    mIView.showToast(getMsg(R.string.toast_http_fail))
                })
    }
}
