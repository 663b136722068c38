// Stand-in for the maker's HTTP library (com.zz.http), not served: builds OkHttp + Retrofit (Gson, RxJava2) from the settings.
package com.zz.http;

import android.content.Context;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static RetrofitHelper sInstance;
    private String mBaseUrl;
    private Proxy mProxy;
    private Authenticator mAuthenticator;
    private Retrofit mRetrofit;

    public static synchronized RetrofitHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    public RetrofitHelper baseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public RetrofitHelper debug(boolean debug) {
        return this;
    }

    public RetrofitHelper proxy(Proxy proxy) {
        mProxy = proxy;
        return this;
    }

    public RetrofitHelper authenticator(Authenticator authenticator) {
        mAuthenticator = authenticator;
        return this;
    }

    public void init(Context context) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (mProxy != null) {
            client.proxy(mProxy);
        }
        if (mAuthenticator != null) {
            client.proxyAuthenticator(mAuthenticator);
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void destroy() {
        synchronized (RetrofitHelper.class) {
            sInstance = null;
        }
    }

    public static <T> T getApi(Class<T> api) {
        return getInstance().mRetrofit.create(api);
    }
}
