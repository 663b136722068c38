/*
 * Sends the device tag screen's three requests, each posting the given body to its own path joined
 * onto URL.HOST and applying the RxHelper scheduler transformer: device info, the tags bound to a
 * device, and binding tags.
 */
package com.calvirio.boundtick.deviceTag;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 类描述：设备标签界面数据层类
 * 包名：com.calvirio.boundtick.deviceTag
 */
public class DeviceTagModel implements DeviceTagContract.IDeviceTagModel {

    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .getDeviceInfo(URL.HOST + URL.getDeviceInfo, body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<ResultDeviceTagBean>> getDeviceTagDetail(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .getDeviceTagDetail(URL.HOST + URL.getTagsByDevice, body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<Object>> bindTag(RequestBody body) {
        // The bind result is typed as Object, so callers get no typed payload, only the ResultBean
        // wrapper.
        return RetrofitHelper.getApi(API.class)
                .bindTag(URL.HOST + URL.bindTagsNew, body)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
