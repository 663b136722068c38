/*
 * Groups the view, model and presenter types of the device list screen. The presenter takes a
 * store id or a device code, the model returns the matching network Observables, and the view
 * receives the device list, a single device's info or an error message.
 */
package com.calvirio.boundtick.device;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface DeviceListContract {

    interface IDeviceListView extends IBaseView {
        void deviceList(List<DeviceListBean.DataBean> result);

        void deviceInfo(DeviceInfoBean result);

        void fail(String error);
    }

    interface IDeviceListModel extends IBaseModel {
        Observable<DeviceListBean> getDeviceList(RequestBody body);

        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body);
    }

    abstract class IDeviceListPresenter extends BasePresenter<IDeviceListModel, IDeviceListView> {
        public abstract void getDeviceList(String storeId);

        public abstract void getScreenInfo(String code);
    }
}
