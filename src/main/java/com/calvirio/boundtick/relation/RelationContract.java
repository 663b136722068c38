/*
 * Declares the three parts of the binding screen's MVP split. The view receives device, relation,
 * goods and bind results; the model returns Observables of ResultBean wrappers for request bodies;
 * the abstract presenter ties a model to a view and exposes the four requests the activity can
 * start.
 */
package com.calvirio.boundtick.relation;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.bindGood.ScreenGoodsBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public interface RelationContract {

    /**
     * Callbacks the presenter uses to deliver results to the screen.
     */
    interface IRelationView extends IBaseView {
        void deviceInfo(DeviceInfoBean deviceInfoBean);

        void deviceRelation(List<RelationGoodsBean> goodsList);

        void bindFail(String failMessage);

        void bindSuccess();

        void goodsInfo(GoodsInfoBean.StoreGoodsDTOListBean goodsInfo);
    }

    /**
     * Each call takes a prepared request body and returns the reply as an Observable.
     */
    interface IRelationModel extends IBaseModel {

        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body);

        Observable<ResultBean<ScreenGoodsBean>> getDeviceRelation(RequestBody body);

        Observable<ResultBean<Object>> relationDeviceGoods(RequestBody body);

        Observable<ResultBean<GoodsInfoBean>> getGoodsInfo(RequestBody body);

    }

    /**
     * getDeviceInfo and getGoodsInfo take codes as the activity read them from the search field;
     * bindDeviceRelation sends the device code with its full goods list.
     */
    abstract class IRelationPresenter extends BasePresenter<IRelationModel, IRelationView> {

        public abstract void getDeviceInfo(String deviceCode);

        public abstract void getDeviceRelation(String deviceCode);

        public abstract void bindDeviceRelation(String deviceCode, ArrayList<RelationGoodsBean> beans);

        public abstract void getGoodsInfo(String ean);
    }

}
