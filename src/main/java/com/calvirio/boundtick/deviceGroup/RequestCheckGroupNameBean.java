/*
 * Serializable pair of a device group name and a store id, each read and written through plain
 * getters and setters.
 */
package com.calvirio.boundtick.deviceGroup;

import java.io.Serializable;

public class RequestCheckGroupNameBean implements Serializable {

    private String deviceGroupName;
    private String storeId;

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
