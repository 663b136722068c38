// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.0.x, not served): only its texts, which MyApplication sets; no screen shows this footer.
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    public static String REFRESH_FOOTER_LOADING;
    public static String REFRESH_FOOTER_REFRESHING;
    public static String REFRESH_FOOTER_PULLUP;
    public static String REFRESH_FOOTER_RELEASE;
    public static String REFRESH_FOOTER_FINISH;
    public static String REFRESH_FOOTER_FAILED;
    public static String REFRESH_FOOTER_ALLLOADED;
}
