/*
 * Builds a template binding request: a device and store code plus a list of bindings. Each binding
 * names a schedule, style and mould and lists its areas with the goods placed in them. Every class
 * here has setters only, so the values are read back only by serialization.
 */
package com.calvirio.boundtick.bindTemplate;

import java.io.Serializable;
import java.util.List;

public class RequestBindTemplateBean implements Serializable {
    private String deviceCode;
    private String storeCode;
    private List<BindListBean> bindList;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setBindList(List<BindListBean> bindList) {
        this.bindList = bindList;
    }

    public static class BindListBean implements Serializable {
        private String scheduleId;
        private String styleId;
        private String mouldId;
        /**
         * This AreaListBean is the nested request type below, not the top-level
         * bindTemplate.AreaListBean, which describes area geometry instead.
         */
        private List<AreaListBean> areaList;

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

        public void setMouldId(String mouldId) {
            this.mouldId = mouldId;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public static class AreaListBean implements Serializable {
            /**
             * pageOrder and areaOrder together locate the area. Both are 0 if never set, so an
             * unset entry points at page 0, area 0.
             */
            private int pageOrder;
            private int areaOrder;
            private String ean;
            private String sku;

            public void setPageOrder(int pageOrder) {
                this.pageOrder = pageOrder;
            }

            public void setAreaOrder(int areaOrder) {
                this.areaOrder = areaOrder;
            }

            public void setEan(String ean) {
                this.ean = ean;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }
        }
    }
}
