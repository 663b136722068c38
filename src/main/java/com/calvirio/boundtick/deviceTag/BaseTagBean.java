/*
 * Has no members of its own and only groups TagInfoBean, a tag id and name with the id of its
 * group, which both ResultDeviceTagBean and ResultDeviceTagChooseBean reuse.
 */
package com.calvirio.boundtick.deviceTag;

public class BaseTagBean {
    public static class TagInfoBean {
        private String groupId;
        private String tagId;
        private String tagName;

        public String getGroupId() {
            return groupId;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
