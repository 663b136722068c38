/*
 * Carries the result of a goods lookup as a list of store goods entries, each with sku, ean, name,
 * a url and three extra text fields.
 */
package com.calvirio.boundtick.bindGood;

import java.util.List;

/**
 * Goods lookup reply. goodsDetail sends a StoreGoodsDTOListBean back whole when it saves.
 */
public class GoodsInfoBean {

    /**
     * Null when the reply has no list, so callers check before reading an entry.
     */
    private List<StoreGoodsDTOListBean> list;

    public List<StoreGoodsDTOListBean> getList() {
        return list;
    }

    public static class StoreGoodsDTOListBean {

        /**
         * sku, ean and goodsName have getters only and come from the reply. url and the three
         * extra texts also have setters, so they are the only fields the app can change before the
         * entry is sent back.
         */
        private String sku;
        private String ean;
        private String goodsName;
        private String url;
        private String extraTxt1;
        private String extraTxt2;
        private String extraTxt3;

        public String getSku() {
            return sku;
        }

        public String getEan() {
            return ean;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getExtraTxt1() {
            return extraTxt1;
        }

        public void setExtraTxt1(String extraTxt1) {
            this.extraTxt1 = extraTxt1;
        }

        public String getExtraTxt2() {
            return extraTxt2;
        }

        public void setExtraTxt2(String extraTxt2) {
            this.extraTxt2 = extraTxt2;
        }

        public String getExtraTxt3() {
            return extraTxt3;
        }

        public void setExtraTxt3(String extraTxt3) {
            this.extraTxt3 = extraTxt3;
        }
    }
}
