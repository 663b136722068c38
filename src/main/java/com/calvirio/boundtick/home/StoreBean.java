/*
 * Wraps a list of stores, each with id, code, name and address, through getters only.
 */
package com.calvirio.boundtick.home;

import java.io.Serializable;
import java.util.List;

/**
 * Store list reply. A StoreListBean list travels in an Intent, so it is Serializable.
 */
public class StoreBean {

    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    /**
     * All four fields are String, so every field of this row can be serialized; StoreBean itself
     * is not Serializable.
     */
    public static class StoreListBean implements Serializable {

        private String id;
        private String storeCode;
        private String name;
        private String address;

        public String getId() {
            return id;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
