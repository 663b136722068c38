/*
 * Sends the two device requests over Retrofit. Each method posts the given body to URL.HOST joined
 * with the endpoint path through the API interface, then composes the result with
 * RxHelper.rxSchedulerHelper(). The Observable is only built here; the request runs when the
 * presenter subscribes.
 */
package com.calvirio.boundtick.device;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DeviceDetailModel implements DeviceDetailContract.IDeviceDetailModel {
    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody requestBody) {
        return RetrofitHelper
                .getApi(API.class)
                .getDeviceInfo(URL.HOST+URL.getDeviceInfo,requestBody)
                .compose(RxHelper.rxSchedulerHelper());
    }
    @Override
    public Observable<ResultBean<Object>> setDeviceInfo(RequestBody requestBody) {
        return RetrofitHelper
                .getApi(API.class)
                .setDeviceInfo(URL.HOST+URL.setDeviceInfo,requestBody)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
