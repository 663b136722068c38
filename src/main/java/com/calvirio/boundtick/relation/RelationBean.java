package com.calvirio.boundtick.relation;

import java.io.Serializable;

/**
 * One goods item of the relation bind request.
 */
public class RelationBean implements Serializable {

    private String sku;
    private String type;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(String type) {
        this.type = type;
    }
}
