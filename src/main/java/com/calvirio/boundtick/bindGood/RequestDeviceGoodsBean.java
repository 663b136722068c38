package com.calvirio.boundtick.bindGood;

import java.io.Serializable;

/**
 * Request for the goods bound to a device.
 */
public class RequestDeviceGoodsBean implements Serializable {

    private String deviceCode;
    private String storeId;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
