/*
 * Wraps a list of device group summaries, each with id, name, creation time, a numeric status, a
 * use flag and the names of its tags. Unlike GroupInfoBean, the tag rows here hold only names and
 * no ids, and no device details are carried. Only getters are defined.
 */
package com.calvirio.boundtick.deviceGroup;

import java.util.List;

/**
 * Reply of getGroupList; ListBean is also the reply of searchGroup. gmtCreate is epoch millis
 * as text.
 */
public class GroupListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String deviceGroupId;
        private String deviceGroupName;
        /**
         * A caller must parse this to a long before using it as a time; a non-numeric value makes
         * Long.parseLong throw.
         */
        private String gmtCreate;
        private int status;
        private boolean use;
        private List<DeviceGroupTagListBean> deviceGroupTagList;

        public String getDeviceGroupId() {
            return deviceGroupId;
        }

        public String getDeviceGroupName() {
            return deviceGroupName;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getStatus() {
            return status;
        }

        public boolean isUse() {
            return use;
        }

        public List<DeviceGroupTagListBean> getDeviceGroupTagList() {
            return deviceGroupTagList;
        }

        public static class DeviceGroupTagListBean {
            private String groupsName;
            private String tagName;

            public String getGroupsName() {
                return groupsName;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
