/*
 * Drives the device-goods relation screen. A scanned device code is looked up and checked against
 * the store saved in preferences, and its bound goods are then loaded; scanned barcodes are looked
 * up as goods, and the edited list is posted back as the binding. Each request shows progress on
 * the view, builds its body with beanToRequestBody and hands the subscription to mRxManager, and
 * each reply is judged by checkResponseCode before the view gets data or a toast. getDeviceInfo
 * calls getDeviceRelation itself once the device passes the store check.
 */
package com.calvirio.boundtick.relation;

import android.text.TextUtils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.RequestDeviceBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.bindGood.RequestCheckGoodsBean;
import com.calvirio.boundtick.bindGood.ScreenGoodsBean;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class RelationPresenter extends RelationContract.IRelationPresenter {

    @Override
    protected RelationContract.IRelationModel getModel() {
        // RelationModel holds no fields, so a new instance costs nothing but an object.
        return new RelationModel();
    }

    @Override
    public void getDeviceInfo(String deviceCode) {
        RequestDeviceBean bean = new RequestDeviceBean();
        bean.setDeviceCode(deviceCode);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.getDeviceInfo(body)
                .subscribe(new Consumer<ResultBean<DeviceInfoBean>>() {
                               @Override
                               public void accept(ResultBean<DeviceInfoBean> result) throws Exception {
                                   // Progress is hidden first on every branch, because the chained
                                   // getDeviceRelation shows its own.
                                   mIView.hideProgress();
                                   String responseCode = result.getResponseCode();
                                   // On a good code, the device's store id must equal the store_id
                                   // saved in preferences; only then does the view get the device
                                   // and the bound-goods request start, otherwise a not-in-store
                                   // toast shows.
                                   if (checkResponseCode(responseCode)) {
                                       //扫码设备存在
                                       //判断是不是本店铺
                                       if (TextUtils.equals(result.getData().getStoreId(), SpUtils.getString(MyApplication.getContext(), "store_id", ""))) {
                                           //获取已绑定商品列表
                                           mIView.deviceInfo(result.getData());
                                           // This chained request shows progress again and reports
                                           // its list through deviceRelation.
                                           getDeviceRelation(deviceCode);
                                       } else {
                                           //设备不在本店内
                                           mIView.showToast(getMsg(R.string.toast_device_not_in_store));
                                       }
                                   } else {
                                       //设备不存在
                                       mIView.showToast(getMsg(R.string.toast_not_device));
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   mIView.hideProgress();
                                   mIView.showToast(getMsg(R.string.toast_http_fail));
                                   // This is the only failure path here that logs the exception
                                   // message.
                                   Logger.e("error:" + e.getMessage());
                               }
                           }
                ));
    }

    @Override
    public void getDeviceRelation(String deviceCode) {
        RequestRelationBean bean = new RequestRelationBean();
        bean.setDeviceCode(deviceCode);
        // Merchant and store come from saved preferences with empty defaults, not from the device
        // reply.
        bean.setMerchantId(SpUtils.getString(MyApplication.getContext(), "login_merchant", ""));
        bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.getDeviceRelation(body)
                .subscribe(new Consumer<ResultBean<ScreenGoodsBean>>() {
                    @Override
                    public void accept(ResultBean<ScreenGoodsBean> bean) throws Exception {
                        mIView.hideProgress();
                        String responseCode = bean.getResponseCode();
                        // E99_NO_DATA counts as an empty binding: the view gets an empty list, so
                        // it can clear old rows, instead of an error toast; any other bad code is
                        // a failure.
                        if (checkResponseCode(responseCode)) {
                            List<ScreenGoodsBean.ListBean> list = bean.getData().getList();
                            mIView.deviceRelation(convert(list));
                        } else if(TextUtils.equals(responseCode, "E99_NO_DATA")){
                                mIView.deviceRelation(new ArrayList<RelationGoodsBean>());
                        }else {
                            mIView.showToast(getMsg(R.string.toast_screen_goods_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A network failure shows a generic toast and leaves the view's list as it
                        // was.
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                    }
                }));
    }

    /**
     * Maps each reply item to a RelationGoodsBean in list order, copying EAN, SKU, name and type;
     * an empty list gives an empty result.
     */
    private List<RelationGoodsBean> convert(List<ScreenGoodsBean.ListBean> list) {
        List<RelationGoodsBean> result = new ArrayList<>();
        for (ScreenGoodsBean.ListBean data : list) {
            RelationGoodsBean bean = new RelationGoodsBean();
            bean.setEan(data.getEan());
            bean.setSku(data.getSku());
            bean.setGoodsName(data.getGoodsName());
            bean.setType(data.getType());
            result.add(bean);
        }
        return result;
    }

    @Override
    public void bindDeviceRelation(String deviceCode, ArrayList<RelationGoodsBean> list) {
        // The request carries only SKU and type for each item, plus the device code and the saved
        // store id.
        List<RelationBean> goodsList = convertRequestList(list);
        RequestRelationGoodsBean bean = new RequestRelationGoodsBean();
        bean.setDeviceCode(deviceCode);
        bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        bean.setGoodsList(goodsList);
        mIView.showProgress();
        RequestBody body = beanToRequestBody(bean);
        mRxManager.register(mIModel.relationDeviceGoods(body)
                .subscribe(new Consumer<ResultBean<Object>>() {
                    @Override
                    public void accept(ResultBean<Object> bean) throws Exception {
                        mIView.hideProgress();
                        String responseCode = bean.getResponseCode();
                        // A bad code goes to bindFail so the view can react, while a network error
                        // below only shows a toast, and the view gets neither bindSuccess nor
                        // bindFail.
                        if (checkResponseCode(responseCode)) {
                            mIView.bindSuccess();
                        } else {
                            mIView.bindFail(getMsg(R.string.toast_bind_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                    }
                }));
    }

    /**
     * Keeps the SKU and type of each bean in order; EAN and name are not sent.
     */
    private List<RelationBean> convertRequestList(List<RelationGoodsBean> list) {
        List<RelationBean> result = new ArrayList<>();
        for (RelationGoodsBean data : list) {
            RelationBean bean = new RelationBean();
            bean.setSku(data.getSku());
            bean.setType(data.getType());
            result.add(bean);
        }
        return result;
    }

    @Override
    public void getGoodsInfo(String barcode) {
        RequestCheckGoodsBean bean = new RequestCheckGoodsBean();
        bean.setBarcode(barcode);
        bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
        //每次都重新读取延时时间，为了变更能够及时更新
        mIView.showProgress();
        // The delay, in seconds, is read from preferences on each scan, with
        // DEFAULT_REQUEST_GOODS_DELAY_TIME as the default argument; a stored 0 turns the retry
        // off.
        httpGetGoods(beanToRequestBody(bean), SpUtils.getInt(MyApplication.getContext(), "request_goods_delay_time", ConstantsData.Config.DEFAULT_REQUEST_GOODS_DELAY_TIME));
    }

    private void httpGetGoods(RequestBody body, int delayTime) {
        mRxManager.register(mIModel.getGoodsInfo(body)
                .subscribe(new Consumer<ResultBean<GoodsInfoBean>>() {
                    @Override
                    public void accept(ResultBean<GoodsInfoBean> bean) throws Exception {
                        String responseCode = bean.getResponseCode();
                        // Progress is hidden inside each final branch rather than up front, so it
                        // stays visible through the retry wait.
                        if (checkResponseCode(responseCode)) {
                            mIView.hideProgress();
                            List<GoodsInfoBean.StoreGoodsDTOListBean> list = bean.getData().getList();
                            if (list != null && !list.isEmpty()) {
                                // Only the first matching goods item is passed on; an empty or
                                // null list is reported as not found.
                                mIView.goodsInfo(list.get(0));
                            } else {
                                mIView.showToast(getMsg(R.string.toast_goods_fail));
                            }

                        } else if (delayTime != 0 && TextUtils.equals("E01_GOODS_NO_EXIST", responseCode)) {
                            //商品不存在，延时后再请求一次
                            // The retry passes delay 0, so there is at most one retry. With a
                            // delay of 5 it comes 5000 ms later.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The retry reuses the same request body; because delayTime is
                                    // then 0, a second E01_GOODS_NO_EXIST falls to the else
                                    // branch, which hides progress and shows a toast.
                                    httpGetGoods(body, 0);
                                }
                            }, delayTime * 1000);
                        } else {
                            mIView.hideProgress();
                            mIView.showToast(getMsg(R.string.toast_goods_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors on either the first try or the retry end here and hide progress.
                        mIView.hideProgress();
                        mIView.showToast(getMsg(R.string.toast_http_fail));
                    }
                }));
    }

    /**
     * Empty; no request runs until one of the public methods is called.
     */
    @Override
    public void onStart() {

    }


}
