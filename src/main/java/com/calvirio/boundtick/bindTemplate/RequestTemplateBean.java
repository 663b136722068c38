/*
 * Asks for a device's template by device code and store code; unlike the goods requests, it names
 * the store by code rather than by id.
 */
package com.calvirio.boundtick.bindTemplate;

import java.io.Serializable;

public class RequestTemplateBean implements Serializable {
    private String deviceCode;
    private String storeCode;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
