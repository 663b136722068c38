/*
 * Builds the four group-tag network calls. Each one gets the API interface from RetrofitHelper,
 * sends the given RequestBody to URL.HOST joined with the endpoint path, and applies RxHelper's
 * scheduler transformer. The resulting Observable goes back to the caller, which is left to
 * subscribe.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DeviceGroupTagModel implements DeviceGroupTagContract.IDeviceGroupTagModel {
    @Override
    public Observable<ResultBean<GroupTagBean>> getGroupTagInfo(RequestBody requestBody) {
        // The full address is joined on each call, so a change to URL.HOST redirects all four
        // requests.
        return RetrofitHelper.getApi(API.class).getGroupTagInfo(URL.HOST + URL.getGroupTagInfo, requestBody)
                .compose(RxHelper.<ResultBean<GroupTagBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<Object>> checkDeviceGroupName(RequestBody requestBody) {
        return RetrofitHelper.getApi(API.class).checkDeviceGroupName(URL.HOST + URL.checkDeviceGroupName, requestBody)
                .compose(RxHelper.<ResultBean<Object>>rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<Object>> createDeviceGroup(RequestBody requestBody) {
        return RetrofitHelper.getApi(API.class).createDeviceGroup(URL.HOST + URL.createDeviceGroup, requestBody)
                .compose(RxHelper.<ResultBean<Object>>rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<Object>> updateDeviceGroup(RequestBody requestBody) {
        return RetrofitHelper.getApi(API.class).updateDeviceGroup(URL.HOST + URL.updateDeviceGroup, requestBody)
                .compose(RxHelper.<ResultBean<Object>>rxSchedulerHelper());
    }
}
