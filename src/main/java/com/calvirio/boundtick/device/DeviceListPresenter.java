/*
 * Presenter for the device list screen: it turns a device code or a store id into a request body,
 * sends it through the model, and passes results or messages to the view. Each request shows
 * progress before subscribing and hides it in both the success and error handlers. Each
 * subscription is registered with mRxManager. onStart does nothing, so the view has to call each
 * request itself.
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

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

public class DeviceListPresenter extends DeviceListContract.IDeviceListPresenter {
    @Override
    protected DeviceListContract.IDeviceListModel getModel() {
        return new DeviceListModel();
    }
    @Override
    public void getScreenInfo(String deviceCode) {
        RequestDeviceBean bean = new RequestDeviceBean();
        bean.setDeviceCode(deviceCode);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.getDeviceInfo(body).subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
            @Override
            public void accept(ResultBean<DeviceInfoBean> bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                // If the single-argument checkResponseCode rejects the code, the device is treated
                // as not found and a toast is shown.
                if (!checkResponseCode(responseCode)) {
                    mIView.showToast(getMsg(R.string.toast_not_device));
                } else {
                    String storeId = bean.getData().getStoreId();
                    // TextUtils.equals is null-safe, so a null store id on either side does not
                    // throw here.
                    if (TextUtils.equals(storeId, SpUtils.getString(MyApplication.getContext(), "store_id", ""))) {
                        mIView.deviceInfo(bean.getData());
                    } else {
                        mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
                Logger.e("error:" + e.getMessage());
            }
        }));
    }
    @Override
    public void getDeviceList(String storeId) {
        RequestDeviceListBean bean = new RequestDeviceListBean();
        bean.setStoreId(storeId);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.getDeviceList(body).subscribe(new Consumer<DeviceListBean>() {
            @Override
            public void accept(DeviceListBean bean) throws Exception {
                mIView.hideProgress();
                if (TextUtils.equals(bean.getResponseCode(), "SUC")) {
                    List<DeviceListBean.DataBean> data = bean.getData();
                    mIView.deviceList(data);
                } else if (TextUtils.equals("E99_SECURITY_ERROR", bean.getResponseCode())) {
                    mIView.showToast(getMsg(R.string.toast_login_timeout));
                    mIView.startLogin();
                } else
                    mIView.showToast(bean.getResponseMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Unlike getScreenInfo, this error path does not log the throwable, and it reads
                // the message through MyApplication's context.
                mIView.hideProgress();
                mIView.showToast(MyApplication.getContext().getString(R.string.toast_http_fail));
            }
        }));
    }

    @Override
    public void onStart() {
    }
}
