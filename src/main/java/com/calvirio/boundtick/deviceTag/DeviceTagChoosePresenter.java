/*
 * Loads the tag groups for the choose screen: it builds a request of the device tag type, shows
 * progress, subscribes to the model's Observable and hands the group list to the view or shows a
 * toast. The subscription is kept in mRxManager, and both the success and error paths hide the
 * progress indicator.
 */
package com.calvirio.boundtick.deviceTag;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.deviceGroup.RequestGroupTagBean;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * 类描述：标签选择界面 逻辑处理类
 * 包名：com.calvirio.boundtick.deviceTag
 */
public class DeviceTagChoosePresenter
        extends DeviceTagChooseContract.IDeviceTagChoosePresenter {

    @Override
    protected DeviceTagChooseContract.IDeviceTagChooseModel getModel() {
        return new DeviceTagChooseModel();
    }

    @Override
    public void searchGroupTagList() {
        RequestGroupTagBean bean = new RequestGroupTagBean();
        bean.setType(ConstantsData.DEVICE_TAG_TYPE);
        RequestBody body = beanToRequestBody(bean);
        mIView.showProgress();
        mRxManager.register(
                mIModel.searchGroupTagList(body)
                        .subscribe(new Consumer<ResultBean<ResultDeviceTagChooseBean>>() {
                            @Override
                            public void accept(ResultBean<ResultDeviceTagChooseBean> resultBean)
                                    throws Exception {
                                String responseCode = resultBean.getResponseCode();
                                // Progress is hidden before the code check so it closes whether
                                // the result is used or rejected.
                                mIView.hideProgress();
                                // Only when checkResponseCode accepts the code is the list read
                                // and passed on; otherwise the view shows the tag-failure toast.
                                if (checkResponseCode(responseCode, R.string.toast_not_device)) {
                                    ArrayList<ResultDeviceTagChooseBean.ListBean> list =
                                            resultBean.getData()
                                            .getList();
                                    mIView.tagData(list);
                                } else {
                                    mIView.showToast(getMsg(R.string.toast_tag_fail));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error from the Observable ends here: progress is hidden, a
                                // generic HTTP failure toast is shown and the message is logged.
                                mIView.hideProgress();
                                mIView.showToast(
                                        MyApplication.getContext().getString(R.string.toast_http_fail));
                                Logger.e("error:" + throwable.getMessage());
                            }
                        })
        );
    }

    @Override
    public void onStart() {

    }
}
