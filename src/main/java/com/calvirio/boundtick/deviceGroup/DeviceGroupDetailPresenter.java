/*
 * Presenter for the device-group detail screen. Adding a device is a chain: getDeviceInfo checks
 * that the device belongs to the saved store, then calls checkDeviceGroup, which on success passes
 * the device to the view and clears the input. getGroupInfo and unbindDeviceGroup are single
 * requests whose results go to the view. Each response code goes to checkResponseCode with a
 * message resource, and the view is updated only when that check returns true.
 */
package com.calvirio.boundtick.deviceGroup;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.RequestDeviceBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

public class DeviceGroupDetailPresenter extends DeviceGroupDetailContract.IDeviceGroupDetailPresenter {
    @Override
    protected DeviceGroupDetailModel getModel() {
        return new DeviceGroupDetailModel();
    }

    @Override
    public void getDeviceInfo(final String deviceCode) {
        RequestDeviceBean bean = new RequestDeviceBean();
        bean.setDeviceCode(deviceCode);
        RequestBody body = beanToRequestBody(bean);
        mIView.showProgress();
        mRxManager.register(mIModel.getDeviceInfo(body).subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
            @Override
            public void accept(ResultBean<DeviceInfoBean> resultBean) throws Exception {
                String responseCode = resultBean.getResponseCode();
                mIView.hideProgress();
                if (checkResponseCode(responseCode, R.string.toast_not_device)) {
                    // A device from another store stops the chain with a toast, and no group check
                    // is made.
                    if (!TextUtils.equals(resultBean.getData().getStoreId(), SpUtils.getString(MyApplication.getContext(), "store_id", ""))) {
                        mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                    } else {
                        // Builds the size from the device's dimensions. For example, a width of
                        // 1920 and a height of 1080 give "1920x1080".
                        String size = resultBean.getData().getWidth() + "x" + resultBean.getData().getHeight();
                        String deviceId = resultBean.getData().getId();
                        // The second request starts from inside the first one's success handler,
                        // so progress is shown again for it.
                        checkDeviceGroup(deviceCode, deviceId, size);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // No logging on this path; the user only sees the generic network-failure toast.
                mIView.showToast(getMsg(R.string.toast_http_fail));
                mIView.hideProgress();
            }
        }));
    }

    @Override
    public void getGroupInfo(String groupId) {
        mIView.showProgress();
        // The group id string itself goes to beanToRequestBody; it is not wrapped in a request
        // bean.
        RequestBody body = beanToRequestBody(groupId);
        mRxManager.register(mIModel.getGroupInfo(body).subscribe(new Consumer<ResultBean<GroupInfoBean>>() {
            @Override
            public void accept(ResultBean<GroupInfoBean> bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode, R.string.toast_not_device_group)) {
                    mIView.groupInfo(bean.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.showToast(getMsg(R.string.toast_http_fail));
                mIView.hideProgress();
                // Only the throwable's message is logged, not its stack trace.
                Logger.e(e.getMessage());
            }
        }));
    }

    @Override
    public void checkDeviceGroup(final String deviceCode, final String deviceId, final String size) {
        mIView.showProgress();
        RequestBody body = beanToRequestBody(deviceId);
        mRxManager.register(mIModel.checkAddDeviceGroup(body).subscribe(new Consumer<CheckDeviceGroupBean>() {
            @Override
            public void accept(CheckDeviceGroupBean bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode, R.string.toast_device_using)) {
                    // The view gets the device before the input field is cleared.
                    mIView.deviceInfo(deviceCode, deviceId, size);
                    mIView.clearEt();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIView.showToast(getMsg(R.string.toast_http_fail));
                mIView.hideProgress();
            }
        }));
    }

    @Override
    public void unbindDeviceGroup(String groupId) {
        mIView.showProgress();
        RequestBody body = beanToRequestBody(groupId);
        mRxManager.register(mIModel.unbindDeviceGroup(body).subscribe(new Consumer<ResultBean<Object>>() {
            @Override
            public void accept(ResultBean<Object> bean) throws Exception {
                mIView.hideProgress();
                String responseCode = bean.getResponseCode();
                if (checkResponseCode(responseCode, R.string.toast_unbinding_fail)) {
                    // The view is told about the unbind before the success toast is shown.
                    mIView.unbindSuccess();
                    mIView.showToast(getMsg(R.string.toast_unbinding_success));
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

    @Override
    public void onStart() {
    }
}
