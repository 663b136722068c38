/*
 * Holds server endpoint paths as static strings, plus HOST, which this class never assigns and so
 * stays null until it is set elsewhere. Most fields are public and non-final, so any code can
 * replace a path at runtime. Only SAVE_GOODS_INFO, SHOW_GOODS_INFO, RELATION_DEVICE_GOODS and
 * RELATION_DEVICE_BIND are final constants.
 */
package com.calvirio.boundtick.api;

public class URL {

    public static String HOST;

    public static String login = "pda/open/user/loginByLoginName";// 登录
    public static String getStoreList = "pda/open/store/getUserStoreList";//门店列表
    public static String getDeviceList = "pda/device/getDeviceListByStoreId";//设备列表
    public static String getDeviceInfo = "pda/device/getDeviceByCode";//设备详情
    public static String setDeviceInfo = "pda/device/update";//修改设备信息
    public static String getGroupList = "pda/device/searchDeviceGroupList";//查询设备分组列表
    public static String checkAddDeviceGroup = "pda/device/validBindDeviceGroup";//查询绑定分组
    public static String searchGroup = "pda/device/getDeviceGroupByDeviceCode";//根据设备编码查询分组
    public static String createDeviceGroup = "pda/device/createDeviceGroup";//创建新分组
    public static String updateDeviceGroup = "pda/device/updateDeviceGroup";//修改分组
    public static String unbindDeviceGroup = "pda/device/deleteDeviceGroup";//解绑分组
    public static String bindTags = "pda/open/device/bindTagDeviceByPda";//绑定标签
    /**
     * A second tag-binding path beside bindTags, also under pda/open/device; this class does not
     * decide which of the two a caller uses.
     */
    public static String bindTagsNew = "pda/open/device/bindTagList";//绑定标签 --ESL_TICK

    public static String getGoodsByDevice = "open/esl/getDeviceGoodsPrListByDeviceCode";//查询配置

    public static final String SAVE_GOODS_INFO = "esl/modifyStoreGoods";//更新配置
    public static final String SHOW_GOODS_INFO = "esl/getTableFieldConfig";//预览配置


    public static String getGroupInfo = "pda/device/getDeviceGroupById";//查询绑定分组
    public static String getGroupTagInfo = "pda/tag/searchGroupTagList";//查询绑定标签名
    public static String getTagsByDevice = "pda/open/device/getDeviceTagDetail"; //查询设备绑定标签详情
    public static String checkGoods = "open/esl/storeGoodsVerify"; // 扫码绑定商品

    /**
     * Holds the same path string as getGroupTagInfo, but as a separate field, so reassigning one
     * at runtime leaves the other unchanged.
     */
    public static String searchGroupTagList = "pda/tag/searchGroupTagList";//查询分组标签

    public static String getCurrentTemplateAndGoods = "deviceMouldSkuPr/getDeviceBindingSkuList";//获取已绑定信息
    public static String bindTemplate = "deviceMouldSkuPr/bindSku";//绑定模板

    public static String bindGoods = "open/esl/bindGoods";//绑定商品

    public static final String RELATION_DEVICE_GOODS = "deviceGoodsH5Pr/getDeviceGoodsH5PrByDeviceCode";//已绑定显示内容

    public static final String RELATION_DEVICE_BIND = "deviceGoodsH5Pr/bindGoods";//绑定显示内容

    public static String getGoodsImg = "resource/getResourceListByConditionsForPage";//根据goods_id获取详情

    public static String checkDeviceGroupName ="pda/device/validDeviceGroupName";//验证分组名称


    /**
     * Ends with the query key and '=', so a group device id must be appended directly to form the
     * complete request string.
     */
    public static String PIC_URL = "pda/device/getImageByDeviceGroupId?groupDeviceId=";

}
