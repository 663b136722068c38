/*
 * Implements the template model by issuing each request through the Retrofit API interface. The
 * full address is URL.HOST plus an endpoint path, and the given body is passed through unchanged.
 * Every returned Observable has RxHelper.rxSchedulerHelper composed onto it, so callers receive
 * the stream after that shared transform.
 */
package com.calvirio.boundtick.bindTemplate;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class TemplateModel implements TemplateContract.ITemplateModel {
    @Override
    public Observable<ResultBean<Object>> bindTemplate(RequestBody requestBody) {
        return RetrofitHelper.getApi(API.class).bindTemplate(URL.HOST + URL.bindTemplate, requestBody).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<ResultTemplateBean>> getCurrentTemplateAndGoods(RequestBody requestBody) {
        return RetrofitHelper.getApi(API.class).getCurrentTemplateAndGoods(URL.HOST + URL.getCurrentTemplateAndGoods, requestBody).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<GoodsInfoBean>> getGoodsInfo(RequestBody body) {
        // Goods lookup goes to the checkGoods endpoint even though the method is named
        // getGoodsInfo.
        return RetrofitHelper.getApi(API.class).getGoodsInfo(URL.HOST + URL.checkGoods, body).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body) {
        // Same pattern as the other calls, using the getDeviceInfo endpoint.
        return RetrofitHelper.getApi(API.class).getDeviceInfo(URL.HOST + URL.getDeviceInfo, body).compose(RxHelper.rxSchedulerHelper());
    }
}
