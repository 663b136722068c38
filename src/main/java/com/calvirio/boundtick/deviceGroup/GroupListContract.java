/*
 * Defines the MVP contract for the group list screen. The presenter takes search, list and
 * device-info requests and gets RxJava Observables of ResultBean responses from the model. It then
 * pushes the results to the view. The view can show a list, show a single found group together
 * with its device code, or clear its search field.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface GroupListContract {

    interface IGroupListView extends IBaseView {

        void setGroupList(List<GroupListBean.ListBean> list);

        void setGroupBean(GroupListBean.ListBean groupBean, String deviceCode);

        void clearEt();
    }

    interface IGroupListModel extends IBaseModel {
        Observable<ResultBean<GroupListBean.ListBean>> searchGroup(RequestBody body);

        Observable<ResultBean<GroupListBean>> getGroupList(RequestBody body);

        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body);
    }

    abstract class IGroupListPresenter extends BasePresenter<IGroupListModel, IGroupListView> {
        public abstract void searchGroup(String deviceCode);

        public abstract void getGroupList();

        public abstract void getDeviceInfo(String deviceCode);

    }
}
