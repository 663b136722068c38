/*
 * Holds a device code, a merchant id and a store id, each null until set. Unlike
 * RequestRelationGoodsBean it carries merchantId and no goods list.
 */
package com.calvirio.boundtick.relation;

import java.io.Serializable;

/**
 * Request for the goods bound to a device.
 */
public class RequestRelationBean implements Serializable {

    private String deviceCode;
    private String merchantId;
    private String storeId;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
