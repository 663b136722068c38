/*
 * Wraps the tag groups on offer, each with an id, a name, a choice-mode flag, a status and its
 * tags as id and name pairs. Only getters are defined, so every field stays at its default until
 * filled from outside the class.
 */
package com.calvirio.boundtick.deviceGroup;

import java.util.List;

/**
 * Reply of searchGroupTagList; radioFlag 1 means single choice.
 */
public class GroupTagBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int radioFlag;
        private int status;
        private List<TagListBean> tagList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRadioFlag() {
            return radioFlag;
        }

        public int getStatus() {
            return status;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public static class TagListBean {
            private String tagId;
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
