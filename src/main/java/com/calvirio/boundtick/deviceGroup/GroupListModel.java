/*
 * Sends the three group-list requests through the Retrofit API interface from RetrofitHelper. Each
 * posts a ready-made RequestBody to URL.HOST plus that request's own path. Every Observable is
 * composed with RxHelper.rxSchedulerHelper before it is returned. Nothing is sent until the
 * presenter subscribes.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class GroupListModel implements GroupListContract.IGroupListModel {

    @Override
    public Observable<ResultBean<GroupListBean.ListBean>> searchGroup(RequestBody body) {
        return RetrofitHelper
            .getApi(API.class)
            .searchGroup(URL.HOST + URL.searchGroup, body)
            .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<GroupListBean>> getGroupList(RequestBody body) {
        return RetrofitHelper
            .getApi(API.class)
            .getGroupList(URL.HOST + URL.getGroupList, body)
            .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body) {
        return RetrofitHelper
            .getApi(API.class)
            .getDeviceInfo(URL.HOST + URL.getDeviceInfo, body)
            .compose(RxHelper.rxSchedulerHelper());
    }
}
