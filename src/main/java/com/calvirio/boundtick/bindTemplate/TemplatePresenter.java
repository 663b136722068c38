/*
 * Drives the template-binding screen: each public method builds a request bean from its arguments
 * plus store values read from SpUtils, turns it into a body with beanToRequestBody, shows
 * progress, and subscribes to the matching model call through mRxManager. The success and error
 * consumers hide progress and then route the result to one view callback or one toast. The goods
 * lookup is the exception: a not-found reply can schedule one delayed retry through mHandler, and
 * progress stays visible until that retry ends. mIView, mIModel, mRxManager and mHandler are
 * inherited rather than declared here.
 */
package com.calvirio.boundtick.bindTemplate;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.RequestDeviceBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.bindGood.RequestCheckGoodsBean;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

public class TemplatePresenter extends TemplateContract.ITemplatePresenter {


    @Override
    protected TemplateContract.ITemplateModel getModel() {
        return new TemplateModel();
    }

    /**
     * Looks up a device by code and passes it to the view only when its store id matches the
     * store_id saved in SpUtils; a rejected code, a device of another store and a network failure
     * each end in a different toast.
     */
    @Override
    public void getScreenInfo(String deviceCode) {
        RequestDeviceBean requestDeviceBean = new RequestDeviceBean();
        requestDeviceBean.setDeviceCode(deviceCode);
        //简单类返回数据->DeviceInfoBean
        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(requestDeviceBean);
        mRxManager.register(mIModel.getDeviceInfo(requestBody).subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
            @Override
            public void accept(ResultBean<DeviceInfoBean> bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode)) {
                    DeviceInfoBean data = bean.getData();
                    // TextUtils.equals is null-safe: two nulls compare equal, and null against a
                    // non-null string is unequal.
                    if (TextUtils.equals(data.getStoreId(), SpUtils.getString(MyApplication.getContext(), "store_id", ""))) {
                        mIView.deviceInfo(bean.getData());
                    } else {
                        mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                    }
                } else {
                    mIView.showToast(getMsg(R.string.toast_not_device));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
                // Only this error path logs the exception message; the other requests show the
                // toast without logging.
                Logger.e("error:" + e.getMessage());
            }
        }));
    }

    /**
     * Sends the chosen bind list for a device together with the saved store_code; a code accepted
     * by checkResponseCode calls bindSuccess, any other code gives the bind-fail toast.
     */
    @Override
    public void bindTemplate(List<RequestBindTemplateBean.BindListBean> bindList, String deviceCode) {
        RequestBindTemplateBean requestBindTemplateBean = new RequestBindTemplateBean();

        requestBindTemplateBean.setDeviceCode(deviceCode);
        requestBindTemplateBean.setStoreCode(SpUtils.getString(MyApplication.getContext(), "store_code", ""));
        requestBindTemplateBean.setBindList(bindList);

        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(requestBindTemplateBean);
        mRxManager.register(mIModel.bindTemplate(requestBody).subscribe(new Consumer<ResultBean<Object>>() {
            @Override
            public void accept(ResultBean<Object> bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode)) {
                    mIView.bindSuccess();
                } else {
                    mIView.showToast(getMsg(R.string.toast_bind_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
            }
        }));
    }

    /**
     * Fetches the templates currently on a device. A rejected response code and a null or empty
     * list both end in templateNull, so the view cannot tell them apart; only a network error
     * shows a toast.
     */
    @Override
    public void getCurrentTemplateAndGoods(String deviceCode) {
        RequestTemplateBean requestTemplateBean = new RequestTemplateBean();
        requestTemplateBean.setDeviceCode(deviceCode);
        requestTemplateBean.setStoreCode(SpUtils.getString(MyApplication.getContext(), "store_code", ""));

        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(requestTemplateBean);
        mRxManager.register(mIModel.getCurrentTemplateAndGoods(requestBody).subscribe(new Consumer<ResultBean<ResultTemplateBean>>() {
            @Override
            public void accept(ResultBean<ResultTemplateBean> bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode)) {
                    ResultTemplateBean data = bean.getData();
                    List<ResultTemplateBean.ListBean> list = data.getList();
                    if (list == null || list.isEmpty()) {
                        mIView.templateNull();
                    } else {
                        mIView.showTemplateData(list);
                    }
                } else {
                    mIView.templateNull();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
            }
        }));

    }

    /**
     * Looks up a product by barcode in the saved store. The retry delay, in seconds, comes from
     * the SpUtils key request_goods_delay_time with
     * ConstantsData.Config.DEFAULT_REQUEST_GOODS_DELAY_TIME as the default, and a saved 0 turns
     * the retry off.
     */
    @Override
    public void getGoodsInfo(String barcode) {
        RequestCheckGoodsBean requestCheckGoodsBean = new RequestCheckGoodsBean();
        requestCheckGoodsBean.setBarcode(barcode);
        requestCheckGoodsBean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));

        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(requestCheckGoodsBean);
        int delayTime = SpUtils.getInt(MyApplication.getContext(), "request_goods_delay_time", ConstantsData.Config.DEFAULT_REQUEST_GOODS_DELAY_TIME);
        httpGetGoods(requestBody, delayTime);
    }

    /**
     * Runs one goods request and, on a not-found reply, may run itself once more; hideProgress is
     * only called once the outcome is final, so progress stays shown through the wait. Example:
     * delayTime 5 and code E01_GOODS_NO_EXIST post a retry after 5000 ms with delayTime 0; if that
     * retry is also not found, the 0 blocks another round and the fail toast shows.
     */
    private void httpGetGoods(final RequestBody body, final int delayTime) {

        mRxManager.register(mIModel.getGoodsInfo(body).subscribe(new Consumer<ResultBean<GoodsInfoBean>>() {
            @Override
            public void accept(ResultBean<GoodsInfoBean> bean) throws Exception {
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode)) {
                    mIView.hideProgress();
                    GoodsInfoBean data = bean.getData();
                    List<GoodsInfoBean.StoreGoodsDTOListBean> list = data.getList();
                    if (list != null && !list.isEmpty()) {
                        // Only the first entry of the returned list reaches the view; further
                        // matches are dropped.
                        mIView.goodsInfo(list.get(0));
                    } else {
                        mIView.showToast(getMsg(R.string.toast_goods_fail));
                    }
                } else {
                    // goods not found: retry once after the configured delay (in seconds)
                    if (delayTime != 0 && TextUtils.equals("E01_GOODS_NO_EXIST", responseCode)) {
                        // delayTime * 1000 gives milliseconds, so the default of 5 waits 5000 ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry reuses the same RequestBody object instead of
                                // rebuilding it from the bean.
                                httpGetGoods(body, 0);
                            }
                        }, delayTime * 1000);
                    } else {
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_goods_fail));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
            }
        }));
    }


    /**
     * Nothing is loaded when the presenter starts, so each request runs only when its method is
     * called.
     */
    @Override
    public void onStart() {
    }

}
