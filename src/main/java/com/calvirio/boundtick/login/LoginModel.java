/*
 * Posts a login body to the host's login URL through the Retrofit API and applies the shared Rx
 * scheduler transformer before handing the stream back.
 */
package com.calvirio.boundtick.login;

import com.calvirio.boundtick.api.API;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.http.RetrofitHelper;
import com.zz.mvp.rx.RxHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel implements LoginContract.ILoginModel {

    @Override
    public Observable<ResultBean<LoginBean>> login(RequestBody body) {
        // The request body is built by the presenter; this method only picks the URL and the
        // threads.
        return RetrofitHelper.getApi(API.class).login(URL.HOST+ URL.login,body)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
