/*
 * The MVP contract for the home store list. The presenter takes a merchant id and a work code, the
 * model returns an observable of the store result, and the view receives either the store list or
 * a failure message.
 */
package com.calvirio.boundtick.home;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface HomeContract {
    interface IHomeView extends IBaseView {
        /**
         * The server's response message is passed through when the response code fails the check.
         */
        void fail(String message);

        void storeList(List<StoreBean.StoreListBean> storeBean);
    }

    interface IHomeModel extends IBaseModel {
        Observable<ResultBean<StoreBean>> getStoreInfo(RequestBody body);
    }

    abstract class IHomePresenter extends BasePresenter<IHomeModel, IHomeView> {
        public abstract void getStoreInfo(String merchantId, String workCode);
    }
}
