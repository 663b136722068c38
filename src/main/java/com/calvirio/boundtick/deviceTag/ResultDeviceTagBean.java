/*
 * Holds one device's code, id, two resolution values kept as text, and its tags. Only the tag list
 * has a setter, so a caller can swap in a new list after reading; the class never assigns the
 * other fields.
 */
package com.calvirio.boundtick.deviceTag;

import java.util.List;

/**
 * Reply of getDeviceTagDetail.
 */
public class ResultDeviceTagBean {
    private String deivceCode;
    private String deviceId;
    private String xResolution;
    private String yResolution;
    private List<BaseTagBean.TagInfoBean> tagDTOList;

    public String getDeivceCode() {
        return deivceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getXResolution() {
        return xResolution;
    }

    public String getYResolution() {
        return yResolution;
    }

    public List<BaseTagBean.TagInfoBean> getTagDTOList() {
        return tagDTOList;
    }

    public void setTagDTOList(List<BaseTagBean.TagInfoBean> tagDTOList) {
        this.tagDTOList = tagDTOList;
    }
}
