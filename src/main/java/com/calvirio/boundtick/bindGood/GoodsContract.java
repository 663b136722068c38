/*
 * Defines the three parts of the goods binding screen. The model's calls each take a prepared
 * RequestBody and return an Observable of a ResultBean. The view receives the device, its bound
 * goods, a looked-up goods entry or the outcome of a bind. The presenter is abstract and extends
 * BasePresenter, typed with that model and view.
 */
package com.calvirio.boundtick.bindGood;

import com.calvirio.boundtick.activity.BasePresenter;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.zz.mvp.base.IBaseModel;
import com.zz.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * MVP contract for the goods binding screen.
 */
public interface GoodsContract {

    interface IGoodsView extends IBaseView {
        void deviceInfo(DeviceInfoBean bean);

        void screenGoods(List<ScreenGoodsBean.ListBean> list);

        void goodsInfo(GoodsInfoBean.StoreGoodsDTOListBean bean);

        void bindSuccess(String type);

        void bindFail(String msg);
    }

    interface IGoodsModel extends IBaseModel {
        Observable<ResultBean<DeviceInfoBean>> getDeviceInfo(RequestBody body);

        Observable<ResultBean<ScreenGoodsBean>> getScreenGoods(RequestBody body);

        Observable<ResultBean<Object>> bindGoods(RequestBody body);

        /**
         * The lookup reply is a GoodsInfoBean holding a list, while goodsInfo on the view takes a
         * single StoreGoodsDTOListBean.
         */
        Observable<ResultBean<GoodsInfoBean>> getGoodsInfo(RequestBody body);
    }

    abstract class IGoodsPresenter extends BasePresenter<IGoodsModel, IGoodsView> {
        public abstract void getScreenInfo(String screenNumber);

        public abstract void getScreenGoods(String screenNumber);

        public abstract void bindGoods(List<RequestBindGoodsBean.GoodsListBean> goodsList, String screenNumber, String from);

        public abstract void getGoodsInfo(String goodsNumber);
    }
}
