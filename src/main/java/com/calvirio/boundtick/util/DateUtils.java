package com.calvirio.boundtick.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** e.g. 2024-03-05 14:07:09 */
    public static String getStripDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** e.g. 202403051407, appended to the store code as a default group name. */
    public static String getYMDHM(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(new Date(millis));
    }
}
