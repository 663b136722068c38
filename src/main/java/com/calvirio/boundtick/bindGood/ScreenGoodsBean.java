/*
 * Lists the goods placed on a device, each with sku, ean, name, x and y position and a type. Every
 * field except type has a setter, so the app can edit entries in place.
 */
package com.calvirio.boundtick.bindGood;

import java.util.List;

/**
 * Goods bound to a device, with their positions on its screen.
 */
public class ScreenGoodsBean {

    /**
     * Null if the reply omits the list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String sku;
        private String ean;
        private String goodsName;
        /**
         * Positions stay text as received, and the adapter shows them unchanged, so "3" displays
         * as "X 3".
         */
        private String xPosition;
        private String yPosition;
        private String type;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getEan() {
            return ean;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getXPosition() {
            return xPosition;
        }

        public void setXPosition(String xPosition) {
            this.xPosition = xPosition;
        }

        public String getYPosition() {
            return yPosition;
        }

        public void setYPosition(String yPosition) {
            this.yPosition = yPosition;
        }

        public String getType() {
            return type;
        }
    }
}
