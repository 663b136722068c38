/*
 * Defines the presenter, view and model roles for the device-group detail screen. The presenter
 * extends BasePresenter, which is typed on this model and view. The model answers each request
 * body with an RxJava Observable, and the view receives the results.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface DeviceGroupDetailContract {
    abstract class IDeviceGroupDetailPresenter extends BasePresenter<DeviceGroupDetailContract.IDeviceGroupDetailModel,DeviceGroupDetailContract.IDeviceGroupDetailView>{
        public abstract void getDeviceInfo(String deviceCode);
        public abstract void getGroupInfo(String groupId);
        /**
         * Takes the device code, id and size so that, on success, they can be passed unchanged to
         * the view's deviceInfo.
         */
        public abstract void checkDeviceGroup(String deviceCode,String deviceId,String size);
        public abstract void unbindDeviceGroup(String groupId);
    }
    interface IDeviceGroupDetailView extends IBaseView {
        /**
         * Receives the values checked by checkDeviceGroup: the device code, the device id and a
         * size string of the form width x height.
         */
        void deviceInfo(String deviceCode,String deviceId,String size);
        void groupInfo(GroupInfoBean infoBean);
        void clearEt();
        void unbindSuccess();
    }
    interface IDeviceGroupDetailModel extends IBaseModel {
        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body);
        Observable<ResultBean<GroupInfoBean>> getGroupInfo(RequestBody body);
        /**
         * This response is a CheckDeviceGroupBean on its own and is not wrapped in ResultBean like
         * the other three.
         */
        Observable<CheckDeviceGroupBean> checkAddDeviceGroup(RequestBody body);
        Observable<ResultBean<Object>> unbindDeviceGroup(RequestBody body);

    }
}
