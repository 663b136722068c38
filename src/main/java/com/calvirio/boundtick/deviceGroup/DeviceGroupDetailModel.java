/*
 * Sends each device-group request to the server and returns the response as an Observable. Every
 * method gets the API from RetrofitHelper and posts the body to URL.HOST joined with that call's
 * endpoint path. Every method then applies RxHelper.rxSchedulerHelper, so the presenter can
 * subscribe without setting schedulers itself.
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

public class DeviceGroupDetailModel implements DeviceGroupDetailContract.IDeviceGroupDetailModel {
    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body) {
        // The full URL is built for each call and passed with the body, not fixed on the API
        // interface.
        return RetrofitHelper.getApi(API.class)
                .getDeviceInfo(URL.HOST + URL.getDeviceInfo, body).compose(RxHelper.rxSchedulerHelper());
    }
    @Override
    public Observable<ResultBean<GroupInfoBean>> getGroupInfo(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .getGroupInfo(URL.HOST + URL.getGroupInfo, body).compose(RxHelper.rxSchedulerHelper());
    }
    @Override
    public Observable<CheckDeviceGroupBean> checkAddDeviceGroup(RequestBody body) {
        // checkAddDeviceGroup returns the raw CheckDeviceGroupBean, with no ResultBean wrapper.
        return RetrofitHelper.getApi(API.class)
                .checkAddDeviceGroup(URL.HOST + URL.checkAddDeviceGroup, body).compose(RxHelper.rxSchedulerHelper());
    }
     @Override
    public Observable<ResultBean<Object>> unbindDeviceGroup(RequestBody body) {
         return RetrofitHelper.getApi(API.class)
                 .unbindDeviceGroup(URL.HOST + URL.unbindDeviceGroup, body).compose(RxHelper.rxSchedulerHelper());
     }
}
