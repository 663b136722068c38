/*
 * Builds a login request from the name, password and a stored merchant id, sends it through the
 * model and turns the reply into view calls. showProgress runs before the request, and both the
 * result and the error consumer call hideProgress first. The subscription is handed to mRxManager,
 * which the presenter shares with mIView and mIModel from its base class.
 */
package com.calvirio.boundtick.login;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.util.SpUtils;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

public class LoginPresenter extends LoginContract.ILoginPresenter {

    @Override
    protected LoginContract.ILoginModel getModel() {
        return new LoginModel();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void login(String loginName,String password) {
        RequestLoginBean requestBean = new RequestLoginBean();
        requestBean.setLoginName(loginName);
        requestBean.setPassword(password);
        // Falls back to "1" when no merchant is stored, while a stored empty string is sent as
        // null.
        String merchant = SpUtils.getString(MyApplication.getContext(),"config_merchant","1");
        if (merchant.isEmpty()){
            merchant = null;
        }
        requestBean.setMerchantId(merchant);
        RequestBody requestBody = beanToRequestBody(requestBean);
        // Shown before subscribing; both consumers hide it, so each outcome clears it.
        mIView.showProgress();
        mRxManager.register(mIModel.login(requestBody)
                .subscribe(new Consumer<ResultBean<LoginBean>>() {
                    @Override
                    public void accept(ResultBean<LoginBean> resultBean) throws Exception {
                        mIView.hideProgress();
                        String code = resultBean.getResponseCode();
                        // checkResponseCode decides success, and only then is getData read, so
                        // failure replies need not carry data.
                        if (checkResponseCode(code)) {
                           LoginBean.UserInfoBean info = resultBean.getData().getUserInfo();
                            mIView.loginSuccess(info);
                        }else if (TextUtils.equals(code,"E01_USER_NO_EXIST")){
                            mIView.showToast(getMsg(R.string.number_or_password_is_wrong));
                        }else if (TextUtils.equals(code,"E00_USER_PASSWORD_INCORRECT")){
                            mIView.showToast(getMsg(R.string.number_or_password_is_wrong));
                        }else if (TextUtils.equals(code,"E11_ARG_IS_INVALID")){
                            mIView.showToast(getMsg(R.string.number_or_password_is_wrong));
                        }else if (TextUtils.equals(code,"E11_ACL_ARG_USER_UNGRANT_RESOURCE")){
                            mIView.showToast(getMsg(R.string.toast_merchant_wrong));
                        }else {
                            mIView.showToast(getMsg(R.string.toast_login_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors land here instead of in the result consumer.
                        mIView.hideProgress();
                        mIView.showToast(MyApplication.getContext().getString(R.string.toast_http_fail));
                    }
                })
        );
    }

}
