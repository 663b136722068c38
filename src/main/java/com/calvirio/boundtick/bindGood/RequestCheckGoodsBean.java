/*
 * Holds the barcode and store of a goods lookup; only the barcode can be read back, and the store
 * id is write-only.
 */
package com.calvirio.boundtick.bindGood;

import java.io.Serializable;

/**
 * Goods lookup request: a barcode within a store.
 */
public class RequestCheckGoodsBean implements Serializable {

    private String barcode;
    private String storeId;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
