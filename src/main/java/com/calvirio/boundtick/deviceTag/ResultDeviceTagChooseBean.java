/*
 * Holds tag groups to choose from, each with id, name, a choice-mode flag and its tags as
 * TagInfoBean entries. Unlike GroupTagBean it has no status and declares its list as ArrayList.
 */
package com.calvirio.boundtick.deviceTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of searchGroupTagList (type "0"); radioFlag 1 means single choice.
 */
public class ResultDeviceTagChooseBean {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int radioFlag;
        private List<BaseTagBean.TagInfoBean> tagList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRadioFlag() {
            return radioFlag;
        }

        public List<BaseTagBean.TagInfoBean> getTagList() {
            return tagList;
        }
    }
}
