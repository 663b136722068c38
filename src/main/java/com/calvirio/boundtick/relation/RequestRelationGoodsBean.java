/*
 * Holds a device code, a store id and a list of RelationBean items. The list is stored by
 * reference, so changing it after setGoodsList changes what this request holds.
 */
package com.calvirio.boundtick.relation;

import java.io.Serializable;
import java.util.List;

/**
 * Request replacing the goods bound to a device.
 */
public class RequestRelationGoodsBean implements Serializable {

    private String deviceCode;
    private String storeId;
    private List<RelationBean> goodsList;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setGoodsList(List<RelationBean> goodsList) {
        this.goodsList = goodsList;
    }
}
