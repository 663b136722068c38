package com.calvirio.boundtick.deviceTag;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 类描述：设备标签契约类
 * 包名：com.calvirio.boundtick.deviceTag
 */
public interface DeviceTagContract {

    interface IDeviceTagModel extends IBaseModel {
        Observable<ResultBean<Object>> bindTag(RequestBody body);
        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body);
        Observable<ResultBean<ResultDeviceTagBean>> getDeviceTagDetail(RequestBody body);
    }

    interface IDeviceTagView extends IBaseView {
        /**
         * bindType and deviceCode are the ones that were passed to bindTag.
         */
        void bindSuccess(int bindType, String deviceCode);
        void deviceTagDetail(ResultDeviceTagBean bean);
        void clearEt();
    }

    abstract class IDeviceTagPresenter
            extends BasePresenter<IDeviceTagModel, IDeviceTagView> {
        public abstract void getDeviceInfo(String deviceSn);
        /**
         * deviceTagMap maps each device code to the tag ids it is to have; an empty list unbinds
         * all of that device's tags.
         */
        public abstract void bindTag(Map<String, List<String>> deviceTagMap, int bindType, String deviceCode);
    }
}
