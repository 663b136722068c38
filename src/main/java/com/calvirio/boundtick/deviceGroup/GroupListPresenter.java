/*
 * Drives the group list screen. getGroupList loads one page of up to 1000 groups for the stored
 * store id. getDeviceInfo checks a device code and calls searchGroup only when the device's store
 * id matches the stored one. Each request shows progress and registers its subscription with
 * mRxManager. It hides progress on both success and error, and shows a failure toast on error. The
 * boolean returned by checkResponseCode, given a message id, gates each success path.
 */
package com.calvirio.boundtick.deviceGroup;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.RequestDeviceBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.util.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class GroupListPresenter extends GroupListContract.IGroupListPresenter {

    /**
     * Nothing is loaded on start; data arrives only through explicit calls to the three request
     * methods.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void searchGroup(String deviceCode) {
        mIView.showProgress();
        RequestBody body = beanToRequestBody(deviceCode);
        // The search field is cleared as soon as the request is built, and again after a
        // successful result.
        mIView.clearEt();
        mRxManager.register(mIModel.searchGroup(body)
            .subscribe(new Consumer<ResultBean<GroupListBean.ListBean>>() {
                @Override
                public void accept(ResultBean<GroupListBean.ListBean> bean)
                    throws Exception {
                    mIView.hideProgress();
                    String responseCode = bean.getResponseCode();
                    // On success the found group and the searched code reach the view together.
                    // When the check fails, nothing is passed to the view here.
                    if (checkResponseCode(responseCode, R.string.toast_not_device)) {
                        mIView.setGroupBean(bean.getData(), deviceCode);
                        mIView.clearEt();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mIView.hideProgress();
                    mIView.showToast(MyApplication.getContext().getString(R.string.toast_http_fail));
                }
            }));
    }

    @Override
    public void getGroupList() {
        mIView.showProgress();
        RequestGroupListBean requestBean = new RequestGroupListBean();
        // Page 1 with a size of 1000 fetches the list in one request, so groups beyond the first
        // 1000 are not loaded.
        requestBean.setCurrentPage(1);
        requestBean.setPageSize(1000);
        List<String> storeIdList = new ArrayList<>();
        // The store id read from SpUtils under "store_id" is the only entry in the list, so only
        // that store's groups are requested.
        storeIdList.add(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        requestBean.setStoreIdList(storeIdList);
        RequestBody body = beanToRequestBody(requestBean);
        mRxManager.register(mIModel.getGroupList(body)
            .subscribe(new Consumer<ResultBean<GroupListBean>>() {
                @Override
                public void accept(ResultBean<GroupListBean> bean)
                    throws Exception {
                    mIView.hideProgress();
                    String responseCode = bean.getResponseCode();
                    if (checkResponseCode(responseCode, R.string.toast_http_fail)) {
                        // The page's list is handed straight to the view.
                        mIView.setGroupList(bean.getData().getList());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mIView.hideProgress();
                    mIView.showToast(MyApplication.getContext().getString(R.string.toast_http_fail));
                }
            }));
    }

    @Override
    public void getDeviceInfo(String deviceCode) {
        RequestDeviceBean requestBean = new RequestDeviceBean();
        requestBean.setDeviceCode(deviceCode);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(requestBean);
        mRxManager.register(mIModel.getDeviceInfo(body)
            .subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
                @Override
                public void accept(ResultBean<DeviceInfoBean> result)
                    throws Exception {
                    String responseCode = result.getResponseCode();
                    mIView.hideProgress();
                    // hideProgress runs before searchGroup, which shows progress again, so the
                    // indicator comes back during the second request.
                    if (checkResponseCode(responseCode, R.string.toast_not_device)) {
                        DeviceInfoBean data = result.getData();
                        String storeId = data.getStoreId();
                        // TextUtils.equals treats two nulls as equal. A mismatch stops the flow
                        // with a toast, so searchGroup runs only for devices of the stored store.
                        if (!TextUtils
                            .equals(storeId, SpUtils.getString(MyApplication.getContext(), "store_id", ""))) {
                            mIView.showToast(MyApplication.getContext().getString(R.string.toast_device_not_in_store));
                        } else {
                            searchGroup(deviceCode);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mIView.showToast(MyApplication.getContext().getString(R.string.toast_http_fail));
                    mIView.hideProgress();
                }
            }));
    }

    @Override
    protected GroupListContract.IGroupListModel getModel() {
        return new GroupListModel();
    }
}
