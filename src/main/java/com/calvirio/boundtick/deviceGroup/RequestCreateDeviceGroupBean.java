/*
 * Carries the fields for creating a device group on top of whatever RequestBaseDeviceBean holds:
 * the group name, a store id, the chosen tag ids and the device entries. Setters only; each list
 * is stored as passed, not copied.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.bean.RequestBaseDeviceBean;
import java.io.Serializable;
import java.util.List;

public class RequestCreateDeviceGroupBean extends RequestBaseDeviceBean implements Serializable {
    private String deviceGroupName;
    private String storeId;
    private List<String> tagIdList;
    private List<DeviceInfoListBean> deviceInfoList;

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTagIdList(List<String> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public void setDeviceInfoList(List<DeviceInfoListBean> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }
}
