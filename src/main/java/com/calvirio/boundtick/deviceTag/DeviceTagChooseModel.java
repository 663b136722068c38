/*
 * Fetches the tag groups by posting the given body to the searchGroupTagList path joined onto
 * URL.HOST through the Retrofit API interface, applying the RxHelper scheduler transformer before
 * returning the Observable to the presenter.
 */
package com.calvirio.boundtick.deviceTag;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 类描述：标签选择界面数据层类
 * 包名：com.calvirio.boundtick.deviceTag
 */
public class DeviceTagChooseModel implements DeviceTagChooseContract.IDeviceTagChooseModel {

    @Override
    public Observable<ResultBean<ResultDeviceTagChooseBean>> searchGroupTagList(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .searchGroupTagList(URL.HOST + URL.searchGroupTagList, body)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
