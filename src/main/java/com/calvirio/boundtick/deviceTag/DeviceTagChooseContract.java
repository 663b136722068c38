/*
 * Declares the tag-choosing screen's roles: a model that posts a request body and returns the
 * group-and-tag result as an Observable, a view that receives the group list, and a presenter base
 * whose search takes no arguments and builds its own request.
 */
package com.calvirio.boundtick.deviceTag;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述：标签选择契约类
 * 包名：com.calvirio.boundtick.deviceTag
 */
public interface DeviceTagChooseContract {

    interface IDeviceTagChooseModel extends IBaseModel {
        Observable<ResultBean<ResultDeviceTagChooseBean>> searchGroupTagList(RequestBody body);
    }

    interface IDeviceTagChooseView extends IBaseView {

        void tagData(List<ResultDeviceTagChooseBean.ListBean> list);
    }

    abstract class IDeviceTagChoosePresenter
            extends BasePresenter<IDeviceTagChooseModel, IDeviceTagChooseView> {

        public abstract void searchGroupTagList();
    }
}
