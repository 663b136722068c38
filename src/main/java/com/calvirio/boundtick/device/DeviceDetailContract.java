/*
 * Ties the device detail screen's MVP parts together. The model turns a request body into an
 * RxJava Observable of ResultBean for the lookup and the update, and the view receives a found
 * device, a failure message or update success. The abstract presenter fixes both types on
 * BasePresenter and declares the two calls the activity makes.
 */
package com.calvirio.boundtick.device;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface DeviceDetailContract {
    interface IDeviceDetailModel extends IBaseModel {
        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody requestBody);

        Observable<ResultBean<Object>> setDeviceInfo(RequestBody requestBody);
    }

    interface IDeviceDetailView extends IBaseView {
        void deviceInfo(DeviceInfoBean deviceInfoBean);


        void fail(String errMsg);

        void updateSuc();
    }

    abstract class IDeviceDetailPresenter extends BasePresenter<IDeviceDetailModel, IDeviceDetailView> {

        public abstract void getScreenInfo(String deviceCode);
        public abstract void setDeviceInfo(String code, String name);
    }
}
