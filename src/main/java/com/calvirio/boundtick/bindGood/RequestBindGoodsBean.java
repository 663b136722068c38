/*
 * Builds the body of a bind call: the device and store, plus the goods to place, each named by ean
 * and sku with an x and y position.
 */
package com.calvirio.boundtick.bindGood;

import java.io.Serializable;
import java.util.List;

/**
 * Request binding goods, with positions, to a device.
 */
public class RequestBindGoodsBean implements Serializable {

    private String deviceCode;
    private String storeId;
    /**
     * The setter keeps the list by reference, so changes made to it before serializing are
     * included.
     */
    private List<GoodsListBean> goodsList;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean implements Serializable {

        private String ean;
        private String sku;
        /**
         * Positions are ints here but text in ScreenGoodsBean.ListBean, so copying a shown entry
         * into this request needs a parse. Positions that are never set stay 0.
         */
        private int xPosition;
        private int yPosition;

        public String getEan() {
            return ean;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setXPosition(int xPosition) {
            this.xPosition = xPosition;
        }

        public void setYPosition(int yPosition) {
            this.yPosition = yPosition;
        }
    }
}
