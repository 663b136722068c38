package com.calvirio.boundtick.view;

/**
 * 左右两侧的打开状态
 */
public enum State {
    //左边是打开的
    LEFTOPEN,
    //右边是打开的
    RIGHTOPEN,
    //都是关闭的
    CLOSE
}
