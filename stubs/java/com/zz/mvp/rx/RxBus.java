// Stand-in for the maker's MVP library (com.zz.mvp.rx), not served: calls registered objects' @Subscribe(code) methods on the main thread.
package com.zz.mvp.rx;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final List<Object> mSubscribers = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public synchronized void unRegister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void send(int code) {
        List<Object> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(mSubscribers);
        }
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.code() == code) {
                    mHandler.post(() -> {
                        try {
                            method.invoke(subscriber);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }
        }
    }
}
