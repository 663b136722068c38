package com.calvirio.boundtick.bindTemplate;

/**
 * Goods bound to an area; pageOrder is a 0-based page index.
 */
public class SkuListBean {
    private int pageOrder;
    private int areaOrder;
    private String sku;
    private String ean;
    private String goodsName;

    public int getPageOrder() {
        return pageOrder;
    }

    public int getAreaOrder() {
        return areaOrder;
    }

    public String getSku() {
        return sku;
    }

    public String getEan() {
        return ean;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
