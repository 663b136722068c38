/*
 * Looks up a scanned device code, checks that the device belongs to the store saved in shared
 * preferences under "store_id", and only then fetches that device's tag detail for the view. It
 * also submits tag bindings. Control runs getDeviceInfo, then the store check, then
 * getDeviceTagDetail, then clearEt and deviceTagDetail on the view. Each request body is built
 * with beanToRequestBody, and each subscription is handed to mRxManager. A progress indicator
 * spans the device lookup and the bind request, but not the detail request.
 */
package com.calvirio.boundtick.deviceTag;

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
import java.util.Map;

import okhttp3.RequestBody;

public class DeviceTagPresenter extends DeviceTagContract.IDeviceTagPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getDeviceInfo(final String deviceCode) {
        RequestDeviceBean requestDeviceBean = new RequestDeviceBean();
        requestDeviceBean.setDeviceCode(deviceCode);
        // Progress is shown before the request starts, and both callbacks hide it again.
        mIView.showProgress();
        RequestBody requestBody = beanToRequestBody(requestDeviceBean);
        mRxManager.register(mIModel.getDeviceInfo(requestBody).subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
            @Override
            public void accept(ResultBean<DeviceInfoBean> resultBean) throws Exception {
                String responseCode = resultBean.getResponseCode();
                // Progress is hidden before the code is checked, so it goes away on success, on
                // failure and on a mismatched store alike.
                mIView.hideProgress();
                if (checkResponseCode(responseCode, resultBean.getResponseMsg())){
                    String storeId = resultBean.getData().getStoreId();
                    // With no saved id the default is "", so a device whose storeId is null still
                    // fails the equality test.
                    String shopId = SpUtils.getString(MyApplication.getContext(), "store_id", "");
                    // Example: the device reports storeId "S1" and the saved id is "S2", so the
                    // toast shows and the tag detail is never requested.
                    if (!TextUtils.equals(storeId, shopId)){
                        mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                        return;
                    }
                    // This point is reached only when the store ids match, and the progress is
                    // already hidden.
                    getDeviceTagDetail(deviceCode);
                }else {
                    // Any response code that fails the check is reported as an unknown device,
                    // whatever the server's message says.
                    mIView.showToast(getMsg(R.string.toast_not_device));
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
                Logger.e("error:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void bindTag(Map<String, List<String>> map, final int bindType, final String deviceCode) {
        RequestBindDeviceTagBean requestBindDeviceTagBean = new RequestBindDeviceTagBean();
        // The selection map goes into the bean unchanged and is serialized as the request body.
        requestBindDeviceTagBean.setDeviceTagMap(map);
        RequestBody requestBody = beanToRequestBody(requestBindDeviceTagBean);
        mIView.showProgress();
        mRxManager.register(mIModel.bindTag(requestBody).subscribe(new Consumer<ResultBean<Object>>() {
            @Override
            public void accept(ResultBean<Object> objectResultBean) throws Exception {
                String responseCode = objectResultBean.getResponseCode();
                mIView.hideProgress();
                if (checkResponseCode(responseCode, objectResultBean.getResponseMsg())){
                    // bindType and deviceCode are not sent to the server; they are only passed
                    // back so the view knows which bind finished.
                    mIView.bindSuccess(bindType, deviceCode);
                }else {
                    mIView.showToast(getMsg(R.string.toast_bind_fail));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mIView.hideProgress();
                mIView.showToast(getMsg(R.string.toast_http_fail));
                Logger.e("error:" + throwable.getMessage());
            }
        }));
    }

    @Override
    protected DeviceTagContract.IDeviceTagModel getModel() {
        return new DeviceTagModel();
    }

    /**
     * The store id is read from preferences again here, and at this point it equals the device's
     * storeId.
     */
    private void getDeviceTagDetail(String deviceCode){
        RequestDeviceTagBean requestDeviceTagBean = new RequestDeviceTagBean();
        requestDeviceTagBean.setDeviceCode(deviceCode);
        requestDeviceTagBean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        RequestBody requestBody = beanToRequestBody(requestDeviceTagBean);
        mRxManager.register(mIModel.getDeviceTagDetail(requestBody).subscribe(new Consumer<ResultBean<ResultDeviceTagBean>>() {
            @Override
            public void accept(ResultBean<ResultDeviceTagBean> resultDeviceTagBeanResultBean) throws Exception {
                String responseCode = resultDeviceTagBeanResultBean.getResponseCode();
                if (checkResponseCode(responseCode, resultDeviceTagBeanResultBean.getResponseMsg())){
                    // The input is cleared only on success. A failing response code shows nothing
                    // at all.
                    mIView.clearEt();
                    mIView.deviceTagDetail(resultDeviceTagBeanResultBean.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // No progress was shown for this request, so the error path only shows the toast.
                mIView.showToast(getMsg(R.string.toast_http_fail));
            }
        }));
    }
}
