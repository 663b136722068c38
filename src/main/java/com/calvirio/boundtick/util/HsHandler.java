package com.calvirio.boundtick.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that forwards each message to the callback set by setHandler. The owner is
 * not known to it, so the second argument is null; no caller reads it.
 */
public class HsHandler extends Handler {
    private OnHandleMessage mCallback;

    public HsHandler() {
        super(Looper.getMainLooper());
    }

    public void setHandler(OnHandleMessage callback) {
        mCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mCallback != null) {
            mCallback.handleMessage(msg, null);
        }
    }

    public void onDestroy() {
        removeCallbacksAndMessages(null);
        mCallback = null;
    }

    public interface OnHandleMessage {
        void handleMessage(Message msg, Object activityReference);
    }
}
