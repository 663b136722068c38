/*
 * Declares the login MVP roles: the model returns the server reply as an Observable, the presenter
 * turns credentials into that call, and the view receives the user info.
 */
package com.calvirio.boundtick.login;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoginContract {

    interface ILoginModel extends IBaseModel{
        Observable<ResultBean<LoginBean>> login(RequestBody requestBody);
    }

    interface ILoginView extends IBaseView {
        void loginSuccess(LoginBean.UserInfoBean bean);
    }

    abstract class ILoginPresenter extends BasePresenter<ILoginModel,ILoginView> {
        public abstract void login(String workNo,String password);
    }

}
