/*
 * Lists the template schedules of a device, each with its ids, style name, real start and end
 * times, an unparsed area layout and the goods already bound to areas.
 */
package com.calvirio.boundtick.bindTemplate;

import java.util.List;

/**
 * Reply of getCurrentTemplateAndGoods. areaInfo is JSON text (AreaInfoBean); area and bindSku
 * are set by the app.
 */
public class ResultTemplateBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String scheduleId;
        private String styleId;
        private String mouldId;
        private String styleName;
        /**
         * Longs, left at 0 if absent from the reply.
         */
        private long realStartTime;
        private long realEndTime;
        /**
         * Raw text; getArea stays null until the app parses this text and calls setArea.
         */
        private String areaInfo;
        private List<SkuListBean> skuList;
        private AreaInfoBean area;
        /**
         * An int kept by the app, 0 until setBindSku is called.
         */
        private int bindSku;

        public String getScheduleId() {
            return scheduleId;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getMouldId() {
            return mouldId;
        }

        public String getStyleName() {
            return styleName;
        }

        public long getRealStartTime() {
            return realStartTime;
        }

        public long getRealEndTime() {
            return realEndTime;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public AreaInfoBean getArea() {
            return area;
        }

        public void setArea(AreaInfoBean area) {
            this.area = area;
        }

        public int getBindSku() {
            return bindSku;
        }

        public void setBindSku(int bindSku) {
            this.bindSku = bindSku;
        }
    }
}
