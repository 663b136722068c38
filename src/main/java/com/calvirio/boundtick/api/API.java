/*
 * Declares the Retrofit service for server requests: each method is a POST whose target path is
 * supplied at call time through @Url and whose payload is an okhttp3 RequestBody built by the
 * caller. Because the path is a parameter, one interface can reach any endpoint. Retrofit resolves
 * a relative @Url value against the base URL of the Retrofit instance that creates the service,
 * and an absolute URL replaces that base. Each call returns an RxJava 2 Observable, which needs an
 * RxJava2 call adapter registered on that instance. The response body is turned into the declared
 * bean by whichever converter is registered there.
 */
package com.calvirio.boundtick.api;

import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.bindGood.ScreenGoodsBean;
import com.calvirio.boundtick.bindGood.ScreenInfoBean;
import com.calvirio.boundtick.bindTemplate.ResultTemplateBean;
import com.calvirio.boundtick.device.DeviceListBean;
import com.calvirio.boundtick.deviceGroup.CheckDeviceGroupBean;
import com.calvirio.boundtick.deviceGroup.GroupInfoBean;
import com.calvirio.boundtick.deviceGroup.GroupListBean;
import com.calvirio.boundtick.deviceGroup.GroupTagBean;
import com.calvirio.boundtick.deviceTag.ResultDeviceTagBean;
import com.calvirio.boundtick.deviceTag.ResultDeviceTagChooseBean;
import com.calvirio.boundtick.goodsDetail.GoodsImgResultBean;
import com.calvirio.boundtick.goodsDetail.ShowBean;
import com.calvirio.boundtick.home.StoreBean;
import com.calvirio.boundtick.login.LoginBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every method except getDeviceList and checkAddDeviceGroup wraps its bean in the generic
 * ResultBean envelope; those two map the whole response straight to their own bean types, so the
 * top-level JSON must match those classes. For methods typed ResultBean<Object> the payload has no
 * declared type, so it arrives as whatever the converter produces for Object. The body is passed
 * as a raw RequestBody, so no converter runs on the way out and the caller sets both content and
 * media type. A request is sent only when the returned Observable is subscribed, and each new
 * subscription sends it again.
 */
public interface API {

    // 登录
    @POST
    io.reactivex.Observable<ResultBean<LoginBean>>
    login(@Url String url, @Body RequestBody body);


    // 门店列表
    @POST
    io.reactivex.Observable<ResultBean<StoreBean>>
    getStoreInfo(@Url String url, @Body RequestBody body);

    // 设备列表
    @POST
    Observable<DeviceListBean>
    getDeviceList(@Url String url, @Body RequestBody body);

    // 设备详情
    @POST
    Observable<ResultBean<DeviceInfoBean>>
    getDeviceInfo(@Url String url, @Body RequestBody body);

    // 修改设备信息
    @POST
    Observable<ResultBean<Object>>
    setDeviceInfo(@Url String url, @Body RequestBody body);


    // 查询绑定分组
    @POST
    Observable<CheckDeviceGroupBean>
    checkAddDeviceGroup(@Url String url, @Body RequestBody body);

    // 根据设备编码查询分组
    @POST
    Observable<ResultBean<GroupListBean.ListBean>>
    searchGroup(@Url String url, @Body RequestBody body);


    // 创建新分组
    @POST
    Observable<ResultBean<Object>>
    createDeviceGroup(@Url String url, @Body RequestBody body);

    // 修改分组
    @POST
    Observable<ResultBean<Object>>
    updateDeviceGroup(@Url String url, @Body RequestBody body);

    // 解绑分组
    @POST
    Observable<ResultBean<Object>>
    unbindDeviceGroup(@Url String url, @Body RequestBody body);


    // 绑定标签
    @POST
    Observable<ResultBean<Object>>
    bindTag(@Url String url, @Body RequestBody body);


    // 查询配置
    @POST
    Observable<ResultBean<GoodsInfoBean>>
    getGoodsInfo(@Url String url, @Body RequestBody body);

    // 更新配置
    @POST
    Observable<ResultBean<Object>>
    saveGoodsInfo(@Url String url, @Body RequestBody body);

    //预览配置
    @POST
    Observable<ResultBean<ShowBean>>
    showGoodsInfo(@Url String url, @Body RequestBody body);


    //查询绑定分组名
    @POST
    Observable<ResultBean<GroupInfoBean>>
    getGroupInfo(@Url String url, @Body RequestBody body);


    // 查询绑定标签名
    @POST
    Observable<ResultBean<GroupTagBean>>
    getGroupTagInfo(@Url String url, @Body RequestBody body);


    // 查询设备绑定标签详情
    @POST
    Observable<ResultBean<ResultDeviceTagBean>>
    getDeviceTagDetail(@Url String url, @Body RequestBody body);


    // 查询分组标签
    @POST
    Observable<ResultBean<ResultDeviceTagChooseBean>>
    searchGroupTagList(@Url String url, @Body RequestBody body);


    // 查询标签绑定商品或图片
    @POST
    Observable<ResultBean<ResultTemplateBean>>
    getCurrentTemplateAndGoods(@Url String url, @Body RequestBody body);


    // 绑定商品或图片
    @POST
    Observable<ResultBean<Object>>
    bindTemplate(@Url String url, @Body RequestBody body);


    // 获取已绑定商品的标签信息
    @POST
    Observable<ResultBean<ScreenGoodsBean>>
    getDeviceRelation(@Url String url, @Body RequestBody body);



    // 绑定商品
    @POST
    Observable<ResultBean<Object>>
    bindGoods(@Url String url, @Body RequestBody body);

    // 分组列表
    @POST
    Observable<ResultBean<GroupListBean>>
    getGroupList(@Url String url, @Body RequestBody body);

    // 查询绑定信息
    @POST
    Observable<ResultBean<ScreenInfoBean>>
    getScreenInfo(@Url String url, @Body RequestBody body);

    // 查询绑定信息
    @POST
    Observable<ResultBean<ScreenGoodsBean>>
    getScreenGoods(@Url String url, @Body RequestBody body);


    // 校验分组名称
    @POST
    Observable<ResultBean<Object>>
    checkDeviceGroupName(@Url String url, @Body RequestBody body);

    // 已绑定显示内容查询
    @POST
    Observable<ResultBean<Object>>
    relationDeviceGoods(@Url String url, @Body RequestBody body);


    //查询Goods_id所对应的详细信息
    @POST
    Observable<ResultBean<GoodsImgResultBean>>
    getGoodsImgInfo(@Url String url, @Body RequestBody body);


}
