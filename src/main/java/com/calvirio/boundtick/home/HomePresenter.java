/*
 * Requests the stores for a merchant and work code through HomeModel and routes the result to the
 * home view. A passing response code delivers the store list, a failing one delivers the server's
 * message to fail, and a network error hides progress and shows a generic toast.
 */
package com.calvirio.boundtick.home;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.login.RequestStoreListBean;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

public class HomePresenter extends HomeContract.IHomePresenter {
    @Override
    protected HomeContract.IHomeModel getModel() {
        return new HomeModel();
    }

    @Override
    public void getStoreInfo(String merchantId, String workCode) {
        RequestStoreListBean requestStoreListBean = new RequestStoreListBean();
        requestStoreListBean.setMerchantId(merchantId);
        requestStoreListBean.setWorkCode(workCode);
        // The request bean is serialized by the base presenter's beanToRequestBody into the body
        // that HomeModel posts.
        RequestBody requestBody = beanToRequestBody(requestStoreListBean);
        mRxManager.register(mIModel.getStoreInfo(requestBody)
                .subscribe(new Consumer<ResultBean<StoreBean>>() {
                    @Override
                    public void accept(ResultBean<StoreBean> bean) throws Exception {
                        String responseCode = bean.getResponseCode();
                        // This uses the one-argument checkResponseCode, unlike DeviceTagPresenter,
                        // which also passes the message.
                        if (checkResponseCode(responseCode)) {
                            mIView.storeList(bean.getData().getStoreList());
                        } else {
                            // On a failing code nothing here changes progress; only the view's
                            // fail handler runs.
                            mIView.fail(bean.getResponseMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error path hides progress, because this method never shows it.
                        mIView.hideProgress();
                        mIView.showToast(MyApplication.getContext().getString(R.string.toast_http_fail));
                    }
                }));
    }

    @Override
    public void onStart() {

    }
}
