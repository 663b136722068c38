package com.calvirio.boundtick.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.home.HomepageActivity;

import java.util.Locale;

/**
 * Applies the language stored under "language": "zh-CN", "en-", "ja-", or "" for the default
 * Chinese. The code is "language-country".
 */
public class LocaleUtil {

    /**
     * Puts the stored language into the app's resources, so screens created later use it. With
     * restart (after the user saves a choice) the home screen is recreated to show it too.
     */
    public static void changeLanguage(Context context, boolean restart) {
        Resources res = context.getApplicationContext().getResources();
        update(res, res.getConfiguration(), getLocale(context));
        if (restart) {
            context.startActivity(new Intent(context, HomepageActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Re-applies the stored language on top of a changed system configuration.
     */
    public static void setLanguage(Context context, Configuration newConfig) {
        update(context.getResources(), newConfig, getLocale(context));
    }

    private static Locale getLocale(Context context) {
        String code = SpUtils.getString(context, ConstantsData.LANGUAGE, "");
        if (TextUtils.isEmpty(code)) {
            code = "zh-CN";
        }
        String[] parts = code.split("-", -1);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }

    private static void update(Resources res, Configuration base, Locale locale) {
        Configuration config = new Configuration(base);
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
