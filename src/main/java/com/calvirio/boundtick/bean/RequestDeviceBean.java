package com.calvirio.boundtick.bean;

import java.io.Serializable;

/**
 * Request naming one device by its code.
 */
public class RequestDeviceBean implements Serializable {

    private String deviceCode;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
