/*
 * Serializable payload that adds to the RequestBaseDeviceBean fields a device group's id, name and
 * store id, the devices in the group and the ids of its tags. Every field is a plain property with
 * a getter and a setter and no checks, so null values pass through unchanged.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.bean.RequestBaseDeviceBean;

import java.io.Serializable;
import java.util.List;

public class RequestUpdateDeviceGroupBean extends RequestBaseDeviceBean implements Serializable {

    private String deviceGroupId;
    private String deviceGroupName;
    private String storeId;
    private List<DeviceInfoListBean> deviceInfoList;
    /**
     * Tags are carried as plain id strings, not as tag objects.
     */
    private List<String> tagIdList;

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

    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    public void setDeviceGroupId(String deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public List<DeviceInfoListBean> getDeviceInfoList() {
        return deviceInfoList;
    }

    public void setDeviceInfoList(List<DeviceInfoListBean> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    public List<String> getTagIdList() {
        return tagIdList;
    }

    public void setTagIdList(List<String> tagIdList) {
        this.tagIdList = tagIdList;
    }
}
