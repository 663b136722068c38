/*
 * Wraps each request payload in a RequestBean envelope filled from stored login values, serializes
 * it to JSON with Gson and turns it into an OkHttp body. beanToRequestBody chains getRequestBean,
 * beanToJson and jsonToRequestBody. checkResponseCode turns a server result code into true or
 * false and sends the user to login on a security error.
 */
package com.calvirio.boundtick.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData.ErrorCode;
import com.calvirio.boundtick.activity.ConstantsData.Login;
import com.calvirio.boundtick.bean.RequestBean;
import com.calvirio.boundtick.util.SpUtils;
import com.zz.mvp.base.BaseMvpPresenter;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> extends BaseMvpPresenter<M, V> {
    public static final String SUC = "SUC";
    /**
     * Sent unchanged in every envelope, as is deviceNum.
     */
    private String clientType = "21";
    private String deviceNum = "1";
    /**
     * serializeNulls makes null fields still appear in the JSON as null values rather than being
     * left out.
     */
    public Gson mGson= new GsonBuilder().serializeNulls().create();
    /**
     * Holds a presenter's delayed retries, so detach drops them when the screen is destroyed.
     */
    protected final Handler mHandler = new Handler();

    @Override
    public void detach() {
        // Pending retries are removed before the view is detached, so none can run against a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.detach();
    }

    public <T> RequestBean<T> getRequestBean(T bean) {
        RequestBean<T> requestBean = new RequestBean<>();
        // The request id and timestamp are taken anew for each request envelope.
        String requestId = UUID.randomUUID().toString().replaceAll("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Missing merchant, security key, store or user values go out as empty strings, not null.
        requestBean.setMerchantId(SpUtils.getString(MyApplication.getContext(), Login.MERCHANT, ""));
        requestBean.setClientType(clientType);
        requestBean.setDeviceNum(deviceNum);
        requestBean.setRequestId(requestId);
        requestBean.setSecurityKey(SpUtils.getString(MyApplication.getContext(), Login.SECURITY_KEY, ""));
        requestBean.setStoreId(SpUtils.getString(MyApplication.getContext(), Login.STORE_ID, ""));
        requestBean.setTimestamp(timestamp);
        requestBean.setUserId(SpUtils.getString(MyApplication.getContext(), Login.USER_ID, ""));
        // With a null bean the data field stays unset and is written as null by mGson.
        if (bean != null) {
            requestBean.setData(bean);
        }
        return requestBean;
    }

    public String beanToJson(RequestBean bean) {
        return mGson.toJson(bean);
    }

    public RequestBody jsonToRequestBody(String content) {
        // The one-argument form always uses the application/json media type.
        return jsonToRequestBody(content, "application/json");
    }

    public RequestBody jsonToRequestBody(String content,String type) {
        return RequestBody.create(MediaType.parse(type), content);
    }

    public <T> RequestBody beanToRequestBody(T bean) {
        String json = beanToJson(getRequestBean(bean));
        return jsonToRequestBody(json);
    }

    public boolean checkResponseCode(String code, int resId) {
        // The resource id is resolved to the message shown if the code is not a success.
        return checkResponseCode(code, MyApplication.getContext().getString(resId));
    }

    public boolean checkResponseCode(String code) {
        return checkResponseCode(code, "");
    }

    public boolean checkResponseCode(String code, String msg) {
        // Only an exact "SUC" counts as success; a null code is a failure.
        if (TextUtils.equals(SUC, code)) {
            return true;
        } else {
            // A security error replaces any caller message with the login-timeout text and opens
            // the login screen. For example, "E99_SECURITY_ERROR" with "" still shows that toast,
            // while "E10_SYS_ERROR" with "" returns false and shows nothing.
            if (TextUtils.equals(ErrorCode.E99_SECURITY_ERROR, code)) {
                msg = MyApplication.getContext().getString(R.string.toast_login_timeout);
                mIView.startLogin();
            }
            if (!TextUtils.isEmpty(msg)) {
                mIView.showToast(msg);
            }
            return false;
        }
    }

    public String getMsg(int resId){
        return MyApplication.getContext().getString(resId);
    }
}
