/*
 * Shows a short toast through MyApplication.getContext, so callers pass no Context.
 */
package com.calvirio.boundtick.util;

import android.widget.Toast;

import com.calvirio.boundtick.activity.MyApplication;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
