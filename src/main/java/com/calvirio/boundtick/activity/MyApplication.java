/*
 * Sets up app-wide state when the process starts: the static context and instance, the saved
 * language, a disabled Logger adapter, the HTTP client and the pull-to-refresh labels.
 * initRetrofit builds the server base URL from stored host, port and portal, with the Login
 * defaults as fallback, and adds an authenticated HTTP proxy when the proxy setting is on. Static
 * getters hand the context to helpers such as BasePresenter and ConstantsData, and the UI-thread
 * helpers post work through a Handler created in onCreate.
 */
package com.calvirio.boundtick.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.util.LocaleUtil;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zz.http.RetrofitHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.Charset;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class MyApplication extends Application {

    /**
     * Created in onCreate, which runs on the main thread, so its posts run there.
     */
    private Handler mUIThreadHandler = null;
    private static Context mContext;
    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance and context are set first because the calls that follow, and any static
        // getter, depend on them.
        sInstance = this;
        mContext = getApplicationContext();
        mUIThreadHandler = new Handler();
        LocaleUtil.changeLanguage(mContext, false);

        // isLoggable returns false for every priority, so this adapter prints nothing, including
        // the host and proxy messages below.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        initRetrofit();
        initSmartRefreshRes();
    }

    public void initRetrofit() {

        RetrofitHelper retrofitHelper = RetrofitHelper.getInstance();
        URL.HOST = SpUtils.getString(MyApplication.this, ConstantsData.Config.HOST, ConstantsData.Login.DEFAULT_IP)
                + ":"
                + SpUtils.getString(MyApplication.this, ConstantsData.Config.PORT, ConstantsData.Login.DEFAULT_PORT)
                + "/"
                + SpUtils.getString(MyApplication.this, ConstantsData.Config.PORTAL, ConstantsData.Login.DEFAULT_PORTAL)
                + "/";

        Logger.d("host = " + URL.HOST);
        boolean isProxy = SpUtils.getBoolean(MyApplication.this, ConstantsData.Config.PROXY, false);
        // The base URL is set before the optional proxy, and init runs last, after every option is
        // applied.
        retrofitHelper.baseUrl(URL.HOST).debug(false);
        if (isProxy) {
            Logger.e("使用代理");
            String hostName = SpUtils.getString(MyApplication.this, ConstantsData.Config.PROXY_HOST, "");
            String hostPort = SpUtils.getString(MyApplication.this, ConstantsData.Config.PROXY_PORT, "");
            final String proxyUser = SpUtils.getString(MyApplication.this, ConstantsData.Config.PROXY_USER, "");
            final String proxyPassword = SpUtils.getString(MyApplication.this, ConstantsData.Config.PROXY_PWD, "");
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hostName, Integer.parseInt(hostPort)));
            // When a request gets a proxy challenge, OkHttp calls this authenticator, which
            // repeats the request with a Basic Proxy-Authorization header built from the stored
            // user and password in UTF-8.
            Authenticator authenticator = new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    String credential = Credentials.basic(proxyUser, proxyPassword, Charset.forName("UTF-8"));
                    return response.request().newBuilder()
                            .header("Proxy-Authorization", credential)
                            .build();
                }
            };
            retrofitHelper.proxy(proxy)
                    .authenticator(authenticator);
        }
        retrofitHelper.init(MyApplication.this);
    }

    /**
     * Returns null before onCreate has run; getAppContext returns the same field.
     */
    public static Context getContext() {
        return mContext;
    }

    private void initSmartRefreshRes() {
        // These labels are static fields of the SmartRefresh header and footer, so every instance
        // created afterward picks up the localized text.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.refresh_header_pulldown);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refresh_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.refresh_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_header_failed);
        // The last-refresh label has a date pattern appended for month, day, hour and minute.
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.refresh_header_lasttime) + " M-d HH:mm";

        // The footer reuses the header's loading and refreshing strings.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.refresh_header_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.refresh_header_refreshing);
        ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(R.string.refresh_footer_pullup);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.refresh_footer_release);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.refresh_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.refresh_footer_allloaded);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("TAG", "onConfigurationChanged");

        // The saved language is applied again after a configuration change.
        LocaleUtil.setLanguage(mContext, newConfig);
    }

    public static Context getAppContext() {
        return mContext;
    }

    public void runOnUiThread(Runnable action) {
        // On the main thread the action runs at once; from another thread it is queued on the main
        // looper.
        if (isOnUiThread(null)) {
            action.run();
        } else {
            mUIThreadHandler.post(action);
        }
    }

    public void runOnUiThreadDelayed(Runnable action, long delay) {
        // Always queued, even when called from the main thread.
        mUIThreadHandler.postDelayed(action, delay);
    }

    public boolean isOnUiThread(Thread thread) {
        Looper mainLooper = getMainLooper();
        boolean isOnUiThread = false;
        Thread uiThread = mainLooper.getThread();

        // A null argument means "check the calling thread"; either way the result comes from
        // comparing thread ids with the main looper's thread.
        if (thread == null) {
            thread = Thread.currentThread();
            if (thread.getId() == uiThread.getId()) {
                isOnUiThread = true;
            }
        } else {
            if (thread.getId() == uiThread.getId()) {
                isOnUiThread = true;
            }
        }

        return isOnUiThread;
    }
}
