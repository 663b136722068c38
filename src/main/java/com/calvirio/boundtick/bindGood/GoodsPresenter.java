/*
 * Turns screen and goods actions from the view into network requests through the model, and turns
 * each reply into view calls. A request method that passes its checks builds a request bean, shows
 * progress, converts the bean into a request body and registers the subscription with mRxManager.
 * Most beans also carry the "store_id" saved in preferences. Every reply path calls hideProgress,
 * whether it is a success, a failing code or a thrown error. The one exception is a goods lookup
 * waiting for its single delayed retry on mHandler.
 */
package com.calvirio.boundtick.bindGood;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.RequestDeviceBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class GoodsPresenter extends GoodsContract.IGoodsPresenter{
    @Override
    protected GoodsContract.IGoodsModel getModel() {
        return new GoodsModel();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getScreenInfo(String screenNumber) {
        RequestDeviceBean bean = new RequestDeviceBean();
        bean.setDeviceCode(screenNumber);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.getDeviceInfo(body).subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
            @Override
            public void accept(ResultBean<DeviceInfoBean> result) throws Exception {
                mIView.hideProgress();
                String code = result.getResponseCode();
                if (checkResponseCode(code)){
                    // A reply is shown only when checkResponseCode accepts it and the device's
                    // store ID equals the saved "store_id". With nothing saved the default is an
                    // empty string, so a device reporting a non-empty store ID gets the
                    // not-in-store toast.
                    if (TextUtils.equals(result.getData().getStoreId(), SpUtils.getString(MyApplication.getContext(), "store_id", ""))){
                        mIView.deviceInfo(result.getData());
                    }else{
                        mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                    }
                }else{
                    // Any code that checkResponseCode rejects is reported as an unknown device,
                    // whatever the code is.
                    mIView.showToast(getMsg(R.string.toast_not_device));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
                // Of the error paths shown here, only this one logs the throwable; the others only
                // show the toast.
                Logger.e("error:"+throwable.getMessage());
            }
        }));
    }

    @Override
    public void getScreenGoods(String screenNumber) {
        RequestDeviceGoodsBean bean = new RequestDeviceGoodsBean();
        bean.setDeviceCode(screenNumber);
        bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.getScreenGoods(body)
                .subscribe(new Consumer<ResultBean<ScreenGoodsBean>>() {
                    @Override
                    public void accept(ResultBean<ScreenGoodsBean> result) throws Exception {
                        mIView.hideProgress();
                        String code = result.getResponseCode();
                        if (checkResponseCode(code)){
                            mIView.screenGoods(result.getData().getList());
                        }else{
                            // "E99_NO_DATA" means the screen has no goods, so the view gets an
                            // empty list rather than an error toast. Other failing codes show a
                            // toast and do not call screenGoods.
                            if (TextUtils.equals(code, "E99_NO_DATA")){
                                mIView.screenGoods(new ArrayList<>());
                            }else {
                                mIView.showToast(getMsg(R.string.toast_screen_goods_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                    }
                }));
    }

    @Override
    public void bindGoods(List<RequestBindGoodsBean.GoodsListBean> goodsList, String screenNumber, String from) {
        // Validation runs before any request. The first item with an empty EAN or SKU shows a
        // toast and stops, with no progress shown; an empty list passes and is sent as it is.
        for (RequestBindGoodsBean.GoodsListBean goodsListBean : goodsList) {
            if (TextUtils.isEmpty(goodsListBean.getEan())||TextUtils.isEmpty(goodsListBean.getSku())){
                mIView.showToast(getMsg(R.string.toast_goods_null));
                return;
            }
        }
        RequestBindGoodsBean goodsBean = new RequestBindGoodsBean();
        goodsBean.setDeviceCode(screenNumber);
        goodsBean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        goodsBean.setGoodsList(goodsList);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(goodsBean);
        mRxManager.register(mIModel.bindGoods(body).subscribe(new Consumer<ResultBean<Object>>() {
            @Override
            public void accept(ResultBean<Object> result) throws Exception {
                mIView.hideProgress();
                String code = result.getResponseCode();
                if (checkResponseCode(code)){
                    // from is not sent in the request; it is handed back unchanged to bindSuccess.
                    mIView.bindSuccess(from);
                }else{
                    mIView.bindFail(getMsg(R.string.toast_bind_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
            }
        }));
    }

    @Override
    public void getGoodsInfo(String goodsNumber) {
        RequestCheckGoodsBean requestCheckGoodsBean = new RequestCheckGoodsBean();
        requestCheckGoodsBean.setBarcode(goodsNumber);
        requestCheckGoodsBean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        mIView.showProgress();
        final RequestBody body = beanToRequestBody(requestCheckGoodsBean);
        // Delay in seconds before one retry of an item that is not found; 0 turns the retry off.
        // Example: a stored 3 sends one more request 3000 ms after an "E01_GOODS_NO_EXIST" reply.
        int delayTime = SpUtils.getInt(MyApplication.getContext(), "request_goods_delay_time", ConstantsData.Config.DEFAULT_REQUEST_GOODS_DELAY_TIME);
        httpGetGoods(body, delayTime);

    }

    /**
     * 获取商品
     *
     * @param body
     * @param delayTime 再次请求间隔
     */
    private void httpGetGoods(RequestBody body, int delayTime) {
        mRxManager.register(mIModel.getGoodsInfo(body)
                .subscribe(new Consumer<ResultBean<GoodsInfoBean>>() {
                    @Override
                    public void accept(ResultBean<GoodsInfoBean> result) throws Exception {
                        String code = result.getResponseCode();
                        if (checkResponseCode(code)) {
                            mIView.hideProgress();
                            // Only the first entry of the returned list is shown; a null or empty
                            // list counts as not found.
                            List<GoodsInfoBean.StoreGoodsDTOListBean> list = result.getData().getList();
                            if (list != null && !list.isEmpty()) {
                                mIView.goodsInfo(list.get(0));
                            } else {
                                mIView.showToast(getMsg(R.string.toast_goods_fail));
                            }
                        } else{
                            // The retry passes a delay of 0, so a second "E01_GOODS_NO_EXIST"
                            // reply falls to the else branch, giving at most one retry per lookup.
                            // hideProgress is skipped on this path, so progress stays visible
                            // during the wait.
                            if (delayTime != 0 && TextUtils.equals("E01_GOODS_NO_EXIST", code)) {//商品不存在且开启了自动刷新
                                mHandler.postDelayed(new Runnable(){
                                    public void run() {
                                        // The same request body is sent again.
                                        httpGetGoods(body, 0);
                                    }
                                }, delayTime * 1000);
                            }else{
                                mIView.hideProgress();
                                mIView.showToast(getMsg(R.string.toast_goods_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                    }
                }));
    }
}
