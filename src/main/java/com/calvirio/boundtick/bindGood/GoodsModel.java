/*
 * Implements the goods model. Each method passes its body to the matching API method, builds the
 * full URL from URL.HOST and a path constant, and applies RxHelper's scheduler transformer to the
 * returned Observable.
 */
package com.calvirio.boundtick.bindGood;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class GoodsModel implements GoodsContract.IGoodsModel {
    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body) {
        // The API instance is fetched on each call rather than stored in the model.
        return RetrofitHelper.getApi(API.class)
                .getDeviceInfo(URL.HOST + URL.getDeviceInfo, body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<ScreenGoodsBean>> getScreenGoods(RequestBody body) {
        // The screen goods come from the getGoodsByDevice path and the goods lookup below uses
        // checkGoods, so the method names and path names differ.
        return RetrofitHelper.getApi(API.class)
                .getScreenGoods(URL.HOST + URL.getGoodsByDevice, body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<Object>> bindGoods(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .bindGoods(URL.HOST + URL.bindGoods, body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<GoodsInfoBean>> getGoodsInfo(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .getGoodsInfo(URL.HOST + URL.checkGoods, body)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
