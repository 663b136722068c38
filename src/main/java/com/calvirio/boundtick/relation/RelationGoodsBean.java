/*
 * Holds one goods row with name, EAN, SKU and type, each with a getter and setter. Its sku and
 * type are the same two fields a RelationBean holds.
 */
package com.calvirio.boundtick.relation;

/**
 * A goods row shown on the relation screen.
 */
public class RelationGoodsBean {

    private String goodsName;
    private String ean;
    private String sku;
    private String type;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
