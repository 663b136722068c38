/*
 * Describes a template as x and y values, a count of areas to bind and a list of pages, each
 * holding its areas.
 */
package com.calvirio.boundtick.bindTemplate;

import java.util.List;

/**
 * Template layout parsed from ResultTemplateBean.ListBean.areaInfo; x, y in template pixels.
 */
public class AreaInfoBean {
    private int x;
    private int y;
    /**
     * An int left at 0 when absent from the parsed text.
     */
    private int bindAreaCount;
    private List<PageListBean> pageList;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getBindAreaCount() {
        return bindAreaCount;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public static class PageListBean {
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }
    }
}
