/*
 * Holds one device group as read back: its id, name and use flag, the tags on it paired with their
 * tag groups, and the devices placed in it with position and size. The class defines only getters,
 * so nothing in it assigns a field; each stays null, false or 0 until filled from outside the
 * class. Its nested row types are distinct from the like-named ones in GroupListBean, which carry
 * fewer fields.
 */
package com.calvirio.boundtick.deviceGroup;

import java.util.List;

/**
 * Reply of getGroupInfo; row and col are 1-based.
 */
public class GroupInfoBean {
    private String deviceGroupId;
    private String deviceGroupName;
    private boolean use;
    private List<DeviceGroupTagListBean> deviceGroupTagList;
    private List<DeviceDetailListBean> deviceDetailList;

    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public boolean isUse() {
        return use;
    }

    public List<DeviceGroupTagListBean> getDeviceGroupTagList() {
        return deviceGroupTagList;
    }

    public List<DeviceDetailListBean> getDeviceDetailList() {
        return deviceDetailList;
    }

    public static class DeviceGroupTagListBean {
        private String groupsId;
        private String groupsName;
        private String tagId;
        private String tagName;

        public String getGroupsId() {
            return groupsId;
        }

        public String getGroupsName() {
            return groupsName;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }

    /**
     * Each device is named both by id and by code; a row or col left at 0 would lie outside their
     * 1-based range.
     */
    public static class DeviceDetailListBean {
        private String deviceId;
        private String deviceCode;
        private int row;
        private int col;
        private int width;
        private int height;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public int getRow() {
            return row;
        }

        public int getCol() {
            return col;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
