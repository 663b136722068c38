package com.calvirio.boundtick.deviceGroup;

/**
 * Whole reply of checkAddDeviceGroup (not wrapped in ResultBean).
 */
public class CheckDeviceGroupBean {
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
