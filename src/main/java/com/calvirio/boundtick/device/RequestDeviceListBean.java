package com.calvirio.boundtick.device;

import java.io.Serializable;

/**
 * Request for the devices of one store.
 */
public class RequestDeviceListBean implements Serializable {

    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
