/*
 * Groups the model, view and presenter contracts for the group tag screen. The model returns
 * RxJava Observables of ResultBean for four requests built from an OkHttp RequestBody. The
 * presenter exposes the matching actions without a body. The view receives the tag list, the
 * name-check result and the create or update outcome.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface DeviceGroupTagContract {

    interface IDeviceGroupTagModel extends IBaseModel {

        Observable<ResultBean<GroupTagBean>> getGroupTagInfo(RequestBody requestBody);

        Observable<ResultBean<Object>> checkDeviceGroupName(RequestBody requestBody);

        Observable<ResultBean<Object>> createDeviceGroup(RequestBody requestBody);

        Observable<ResultBean<Object>> updateDeviceGroup(RequestBody requestBody);
    }

    interface IDeviceGroupTagView extends IBaseView {
        void adapterList(List<GroupTagAdapter.TagBean> tagBeans);

        void verificationPass();

        void createSuccess();

        void updateSuccess();
    }

    abstract class IDeviceGroupTagPresenter extends BasePresenter<IDeviceGroupTagModel, IDeviceGroupTagView> {

        /**
         * The activity passes ConstantsData.GROUP_TAG_TYPE as type.
         */
        public abstract void getGroupTagInfo(String type);

        public abstract void checkDeviceGroupName(String groupName);

        public abstract void createDeviceGroup();

        public abstract void updateDeviceGroup();
    }
}
