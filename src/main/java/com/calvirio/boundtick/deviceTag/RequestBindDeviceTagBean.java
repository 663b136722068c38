/*
 * A request body for tag binding: one map from string keys to string lists, which
 * DeviceTagPresenter.bindTag fills and serializes.
 */
package com.calvirio.boundtick.deviceTag;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RequestBindDeviceTagBean implements Serializable {
    private Map<String, List<String>> deviceTagMap;

    public Map<String, List<String>> getDeviceTagMap() {
        return deviceTagMap;
    }

    public void setDeviceTagMap(Map<String, List<String>> deviceTagMap) {
        this.deviceTagMap = deviceTagMap;
    }
}
