/*
 * Holds tag-selection state in static fields shared by every caller until clear() resets them: all
 * tags of the fetched groups, group id to selected tag ids, a flat list of those ids, and group id
 * to single-choice. The getters hand out the live collections, so changing them changes this
 * shared state.
 */
package com.calvirio.boundtick.deviceTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：标签集合管理类。 原始数据集合，选择标签集合，单选多选配置集
 * 包名：com.calvirio.boundtick.deviceTag
 */
public class DeviceTagManager {

    private static List<BaseTagBean.TagInfoBean> originalList = new ArrayList<>();
    private static Map<String, List<String>> selectMap = new HashMap<>();
    private static List<String> selectList = new ArrayList<>();
    private static Map<String, Boolean> radioMap = new HashMap<>();

    public static Map<String, List<String>> getSelectMap() {
        return selectMap;
    }

    public static List<String> getSelectList() {
        // Rebuilt from selectMap on each call, so it reflects the current selection.
        setSelectList();
        return selectList;
    }

    public static Map<String, Boolean> getRadioMap() {
        return radioMap;
    }

    public static List<BaseTagBean.TagInfoBean> getOriginalList() {
        return originalList;
    }

    /**
     * Starts from an empty map and fills it with the list's tag ids by group; a null or empty list
     * leaves it empty.
     */
    public static void setSelectMap(List<BaseTagBean.TagInfoBean> list) {
        // For tags (g1,t1), (g1,t2), (g2,t3) the map becomes g1 to [t1, t2] and g2 to [t3]; a
        // repeated tag id is added twice.
        selectMap.clear();
        if (list != null) {
            for (BaseTagBean.TagInfoBean bean : list) {
                String groupId = bean.getGroupId();
                if (selectMap.containsKey(groupId)) {
                    selectMap.get(groupId).add(bean.getTagId());
                } else {
                    List<String> tagIdList = new ArrayList<>();
                    tagIdList.add(bean.getTagId());
                    selectMap.put(groupId, tagIdList);
                }
            }
        }
    }

    public static void initOriginalList(List<ResultDeviceTagChooseBean.ListBean> list) {
        for (ResultDeviceTagChooseBean.ListBean  listBean: list) {
            // The first radio flag seen for a group id wins; later entries for it are ignored.
            if (!radioMap.containsKey(listBean.getId())) {
                radioMap.put(listBean.getId(), listBean.getRadioFlag() == DeviceTagsAdapter.RADIO);
            }
            List<BaseTagBean.TagInfoBean> tagList = listBean.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                // Appends without clearing, so a second call before clear() adds the same tags
                // again.
                originalList.addAll(tagList);
            }
        }
    }

    public static void setSelectList() {
        selectList.clear();
        // Order follows HashMap iteration, so group order in the result is not fixed.
        for (List<String> value: selectMap.values()) {
            if (!value.isEmpty()) {
                selectList.addAll(value);
            }
        }
    }

    /**
     * Gives each listed group an empty selection if it has none, leaving existing selections
     * alone, so the adapter's lookup by group id finds a list.
     */
    static void initSelectMap(List<DeviceTagChooseAdapter.TagHolderBean> list) {
        for (DeviceTagChooseAdapter.TagHolderBean bean: list) {
            String groupId = bean.getGroupId();
            if (!selectMap.containsKey(groupId)) {
                selectMap.put(groupId, new ArrayList<String>());
            }
        }
    }

    public static void clear() {
        originalList.clear();
        selectMap.clear();
        selectList.clear();
        radioMap.clear();
    }
}
