package com.calvirio.boundtick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.login.LoginActivity;
import com.calvirio.boundtick.util.SpUtils;
import com.zz.mvp.rx.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Starts the stand-in portal server and points the app at it through its own settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {
    protected PortalServer server;
    protected MyApplication app;
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void pointAppAtServer() throws Exception {
        AndroidKeyStoreStandIn.install();
        server = PortalServer.start(0);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "host", "http://127.0.0.1");
        SpUtils.putString(app, "port", String.valueOf(server.port()));
        SpUtils.putString(app, "portal", "market-portal-device");
        app.initRetrofit();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /** Screens a test leaves open stay registered on the process-wide RxBus; later tests must not reach them. */
    @After
    public void stopServer() {
        server.stop();
        for (Activity screen : screens) {
            RxBus.get().unRegister(screen);
        }
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper's clock run on, e.g. past a 500 ms debounce. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code as a scanner does (ending in "\r") into the screen's search field, past its debounce. */
    protected void scan(Activity screen, String code) {
        type(screen, R.id.et_search, code + "\r");
        advance(600);
    }

    protected String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(int resId) {
        return app.getString(resId);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    /** Waits for the screen to start the next activity and returns that intent. */
    protected Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in through the login screen and opens home, which saves the user's single store. */
    protected HomepageActivity signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, name);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        HomepageActivity home = start(HomepageActivity.class, nextStarted(login));
        waitUntil(() -> !SpUtils.getString(app, "store_id", "").isEmpty());
        return home;
    }
}
