/*
 * Holds a device code and a store id for a device tag request; both stay null until their setters
 * run.
 */
package com.calvirio.boundtick.deviceTag;

import java.io.Serializable;

public class RequestDeviceTagBean implements Serializable {
    private String deviceCode;
    private String storeId;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
