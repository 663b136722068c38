/*
 * Holds one device as a read-only object. Its fields are private with getters only, so they can
 * only be filled by reflection, as a JSON parser does, and any field missing from the reply stays
 * null. The device's tags come as a list of group and tag name pairs.
 */
package com.calvirio.boundtick.bean;

import java.util.List;

/**
 * A device as getDeviceByCode returns it.
 */
public class DeviceInfoBean {

    private String id;
    private String code;
    private String name;
    private String status;
    private String storeId;
    private String storeName;
    private String model;
    /**
     * Size, resolution and dimension values are kept as text, so a caller that needs numbers must
     * parse them and handle null.
     */
    private String deviceSize;
    private String xResolution;
    private String yResolution;
    private String width;
    private String height;
    /**
     * May be null when the reply has no tags.
     */
    private List<TagDTOListBean> tagDTOList;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceSize() {
        return deviceSize;
    }

    public String getXResolution() {
        return xResolution;
    }

    public String getYResolution() {
        return yResolution;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<TagDTOListBean> getTagDTOList() {
        return tagDTOList;
    }

    public static class TagDTOListBean {

        private String groupName;
        private String tagName;

        public String getGroupName() {
            return groupName;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
