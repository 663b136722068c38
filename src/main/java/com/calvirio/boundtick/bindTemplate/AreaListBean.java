/*
 * Gives one area's rectangle, its type and its order on the page, all read-only once parsed.
 */
package com.calvirio.boundtick.bindTemplate;

/**
 * One area of a template page; type 1 takes goods.
 */
public class AreaListBean {
    private int x;
    private int y;
    private int width;
    private int height;
    private int type;
    /**
     * Left at 0 if the parsed text lacks it, like every int here.
     */
    private int areaOrder;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public int getAreaOrder() {
        return areaOrder;
    }
}
