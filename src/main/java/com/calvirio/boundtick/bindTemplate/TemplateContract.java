/*
 * Declares the model, view and presenter roles for the template binding screen. The model's four
 * methods each take a RequestBody and return an Observable of a ResultBean. The presenter is typed
 * over that model and the view, and its abstract methods take plain device ids, a barcode or a
 * bind list. The view interface holds the callbacks for template data, goods and device info, the
 * empty case, and bind success or failure.
 */
package com.calvirio.boundtick.bindTemplate;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface TemplateContract {

    interface ITemplateModel extends IBaseModel {
        Observable<ResultBean<Object>> bindTemplate(RequestBody requestBody);
        Observable<ResultBean<ResultTemplateBean>> getCurrentTemplateAndGoods(RequestBody requestBody);
        Observable<ResultBean<GoodsInfoBean>> getGoodsInfo(RequestBody requestBody);
        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody requestBody);
    }

    interface ITemplateView extends IBaseView {
        void showTemplateData(List<ResultTemplateBean.ListBean> data);
        void goodsInfo(GoodsInfoBean.StoreGoodsDTOListBean data);
        void deviceInfo(DeviceInfoBean data);
        void templateNull();
        void bindSuccess();
        void bindFail(String msg);
    }

    /**
     * Declared inside an interface, this abstract class is implicitly public and static, so it can
     * be extended without a TemplateContract instance.
     */
    public abstract class ITemplatePresenter extends BasePresenter<ITemplateModel, ITemplateView> {
        public abstract void getCurrentTemplateAndGoods(String deviceId);
        /**
         * Takes the bind list together with the device id, rather than a prepared request body.
         */
        public abstract void bindTemplate(List<RequestBindTemplateBean.BindListBean> data, String deviceId);
        public abstract void getScreenInfo(String deviceId);
        public abstract void getGoodsInfo(String barCode);
    }

}
