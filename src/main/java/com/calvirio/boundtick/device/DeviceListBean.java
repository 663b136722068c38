/*
 * Reads the device list of a store together with its own response code and message, since this
 * reply carries them at the top level. Each device has a code, name, status and tags.
 */
package com.calvirio.boundtick.device;

import java.util.List;

/**
 * Whole reply of getDeviceListByStoreId (not wrapped in ResultBean).
 */
public class DeviceListBean {

    private String responseCode;
    private String responseMsg;
    /**
     * Null when the reply has no data, so callers check before iterating.
     */
    private List<DataBean> data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;
        private String status;
        private List<TagListBean> tagList;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        /**
         * Has the same group and tag name shape as DeviceInfoBean.TagDTOListBean but is a separate
         * type, so a list of one cannot be assigned to the other.
         */
        public static class TagListBean {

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
}
