/*
 * Posts the request body to the store-list address, formed by joining URL.HOST and
 * URL.getStoreList, and applies RxHelper's scheduler transformer to the returned observable.
 */
package com.calvirio.boundtick.home;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HomeModel implements HomeContract.IHomeModel {
    @Override
    public Observable<ResultBean<StoreBean>> getStoreInfo(RequestBody body) {
        return RetrofitHelper.getApi(API.class).getStoreInfo(URL.HOST + URL.getStoreList, body)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
