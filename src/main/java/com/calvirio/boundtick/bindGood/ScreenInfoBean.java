package com.calvirio.boundtick.bindGood;

/**
 * Reply type of API.getScreenInfo.
 */
public class ScreenInfoBean {
}
