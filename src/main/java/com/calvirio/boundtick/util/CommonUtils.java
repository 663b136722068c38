package com.calvirio.boundtick.util;

public class CommonUtils {

    /** Only the digits 0-9, at least one. */
    public static boolean isNumeric(String str) {
        return str.matches("[0-9]+");
    }

    /** Only Chinese characters (CJK unified ideographs), at least one. */
    public static boolean isChinese(String str) {
        return str.matches("[\\u4e00-\\u9fa5]+");
    }
}
