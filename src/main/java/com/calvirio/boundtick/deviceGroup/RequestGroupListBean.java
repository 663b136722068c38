/*
 * Holds a paged request for device groups narrowed to a list of store ids. Setters only; page
 * number and size stay 0 until set.
 */
package com.calvirio.boundtick.deviceGroup;

import java.io.Serializable;
import java.util.List;

public class RequestGroupListBean implements Serializable {
    private int currentPage;
    private int pageSize;
    private List<String> storeIdList;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }
}
