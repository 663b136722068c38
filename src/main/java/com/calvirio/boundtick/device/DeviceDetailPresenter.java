/*
 * Turns the activity's lookup and rename requests into model calls and reports the outcome back to
 * the view. Both operations follow the same order: build a request bean, convert it with
 * beanToRequestBody, show progress, then subscribe. Both the success and the error consumer hide
 * progress before anything else is shown. A lookup reaches the view's deviceInfo only when
 * checkResponseCode accepts the response and the device's storeId matches the saved "store_id";
 * every other outcome ends in a toast. Each subscription's Disposable is handed to mRxManager.
 */
package com.calvirio.boundtick.device;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.RequestDeviceBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

public class DeviceDetailPresenter extends DeviceDetailContract.IDeviceDetailPresenter {
    @Override
    public void onStart() {

    }

    @Override
    protected DeviceDetailContract.IDeviceDetailModel getModel() {
        return new DeviceDetailModel();
    }

    @Override
    public void getScreenInfo(String deviceCode) {
        // Only the device code goes into the lookup request.
        RequestDeviceBean postScreenBean = new RequestDeviceBean();
        postScreenBean.setDeviceCode(deviceCode);

        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(postScreenBean);
        Disposable disposable = mIModel.getDeviceInfo(requestBody)
                .subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
                    @Override
                    public void accept(ResultBean<DeviceInfoBean> resultBean) throws Exception {
                        mIView.hideProgress();
                        String responseCode = resultBean.getResponseCode();
                        if(checkResponseCode(responseCode)){
                            //判断是否为本门店的设备
                            if(TextUtils.equals(resultBean.getData().getStoreId(),SpUtils.getString(MyApplication.getContext(), "store_id", ""))){
                                // Equal store ids show the device: saved S01 and device S01 pass,
                                // while a device of S02 gets the not-in-store toast instead.
                                mIView.deviceInfo(resultBean.getData());
                            }else{
                                mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                            }
                        }else{
                            // Any response code that checkResponseCode rejects is reported as an
                            // unknown device, whatever the server's message.
                            mIView.showToast(getMsg(R.string.toast_not_device));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or conversion errors end here: progress is hidden, a generic
                        // failure toast is shown, and the message is logged.
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                        Logger.e("error:" + throwable.getMessage());
                    }
                });
        mRxManager.register(disposable);
    }

    @Override
    public void setDeviceInfo(String code, String name) {
        // Only code and name come from the caller; description and producer are sent as empty
        // strings on every update.
        RequestUpdateInfoBean requestUpdateInfoBean = new RequestUpdateInfoBean();
        requestUpdateInfoBean.setCode(code);
        requestUpdateInfoBean.setName(name);
        requestUpdateInfoBean.setDescription("");
        requestUpdateInfoBean.setProducer("");

        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(requestUpdateInfoBean);
        Disposable disposable = mIModel.setDeviceInfo(requestBody)
                .subscribe(new Consumer<ResultBean<Object>>() {
                    @Override
                    public void accept(ResultBean<Object> resultBean) throws Exception {
                        mIView.hideProgress();
                        String responseCode = resultBean.getResponseCode();
                        if(checkResponseCode(responseCode)){
                            // updateSuc clears the screen and closes the activity.
                            mIView.updateSuc();
                        }else{
                            // A rejected update shows a fixed message rather than one taken from
                            // the server.
                            mIView.showToast("更新失败！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                        Logger.e("error:" + throwable.getMessage());
                    }
                });
        mRxManager.register(disposable);
    }
}
