/*
 * Builds the four network calls of the relation screen through the Retrofit API. Each posts a
 * request body to a URL under URL.HOST and returns an Observable with RxHelper's scheduler
 * transform applied, so presenters only need to subscribe.
 */
package com.calvirio.boundtick.relation;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.bindGood.ScreenGoodsBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class RelationModel implements RelationContract.IRelationModel {
    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .getDeviceInfo(URL.HOST + URL.getDeviceInfo, body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<ScreenGoodsBean>> getDeviceRelation(RequestBody body) {
        // Unlike getDeviceInfo and getGoodsInfo, the two device-goods paths are written inline
        // here rather than taken from URL constants.
        return RetrofitHelper.getApi(API.class)
                .getDeviceRelation(URL.HOST + "deviceGoodsH5Pr/getDeviceGoodsH5PrByDeviceCode", body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<Object>> relationDeviceGoods(RequestBody body) {
        // Posts the goods list to bind; the reply data is untyped, and the presenter reads only
        // its response code.
        return RetrofitHelper.getApi(API.class)
                .relationDeviceGoods(URL.HOST + "deviceGoodsH5Pr/bindGoods", body)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<GoodsInfoBean>> getGoodsInfo(RequestBody body) {
        return RetrofitHelper.getApi(API.class)
                .getGoodsInfo(URL.HOST + URL.checkGoods, body)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
