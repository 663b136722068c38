/*
 * Builds the two device requests on the API interface from RetrofitHelper. Each goes to URL.HOST
 * joined with its path constant and carries the caller's request body. RxHelper.rxSchedulerHelper
 * is applied to each returned Observable.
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

public class DeviceListModel implements DeviceListContract.IDeviceListModel {


    @Override
    public Observable<DeviceListBean> getDeviceList(RequestBody body) {
        // Nothing is sent until the returned Observable is subscribed to.
        return RetrofitHelper
                .getApi(API.class)
                .getDeviceList(URL.HOST + URL.getDeviceList, body)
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
