/*
 * Robolectric tests check that the request host in URL.HOST is built from saved server settings,
 * and that the login screen restores a remembered account when the app is launched again. The
 * expected hosts join a scheme and IP, the port and the path "market-portal-device". In most tests
 * the port is the base class's local test server port. The settings screen is tested for its input
 * checks, in the order the errors appear, and for rebuilding the host after a valid save.
 */
package com.calvirio.boundtick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.login.ConfigActivity;
import com.calvirio.boundtick.login.LoginActivity;
import com.calvirio.boundtick.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1 start and J2 server settings. */
public class AppStartTest extends PortalTestBase {

    @Test
    public void startBuildsHostFromSettingsAndLauncherShowsRememberedAccount() {
        // First run: log in with "remember" checked so that the account and password are stored
        // for the next launch.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(first, R.id.et_account, "zhangsan");
        type(first, R.id.et_password, "123456");
        ((CheckBox) first.findViewById(R.id.cb_login_remember)).setChecked(true);
        click(first, R.id.btn_login);
        // The login has to start the next screen before the host is checked; the host then points
        // at the loopback address and the test server's port.
        nextStarted(first);
        assertEquals("http://127.0.0.1:" + server.port() + "/market-portal-device/", URL.HOST);
        // The launcher intent imitates a cold start from the home screen, and this second
        // LoginActivity has to fill its fields from the stored values.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_remember)).isChecked());
    }

    @Test
    public void defaultSettingsGiveTheCodesDefaultHost() {
        android.content.SharedPreferences.Editor e = app.getSharedPreferences("boundtick", 0).edit();
        e.clear().commit();
        app.initRetrofit();
        assertEquals("http://192.168.1.1:8080/market-portal-device/", URL.HOST);
    }

    @Test
    public void configSavesCheckedSettingsAndRebuildsTheClient() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // The port field starts filled with the stored port, which is the test server's port.
        assertEquals(String.valueOf(server.port()), ((EditText) config.findViewById(R.id.et_config_port)).getText().toString());
        // The checks run in this order: an empty portal path gives the not-null toast, and an IP
        // without a scheme gives the bad-IP toast.
        type(config, R.id.et_config_portal, "");
        click(config, R.id.sys_btn);
        assertEquals(text(R.string.toast_not_null_ip), toast());
        type(config, R.id.et_config_portal, "market-portal-device");
        type(config, R.id.et_config_ip, "127.0.0.1");
        click(config, R.id.sys_btn);
        assertEquals(text(R.string.toast_not_rule_ip), toast());
        type(config, R.id.et_config_ip, "http://127.0.0.1");
        // 70000 is above the largest TCP port, 65535, and is rejected.
        type(config, R.id.et_config_port, "70000");
        click(config, R.id.sys_btn);
        assertEquals(text(R.string.toast_not_rule_port), toast());
        // None of the rejected saves may close the screen.
        assertFalse(config.isFinishing());

        ((CheckBox) config.findViewById(R.id.cb_config_proxy)).setChecked(true);
        // Checking proxy shows the proxy fields, and unchecking it again before saving keeps those
        // empty fields out of the checks.
        assertEquals(View.VISIBLE, config.findViewById(R.id.ll_config_proxy).getVisibility());
        ((CheckBox) config.findViewById(R.id.cb_config_proxy)).setChecked(false);
        type(config, R.id.et_config_port, "9090");
        type(config, R.id.et_config_merchant, "2");
        click(config, R.id.sys_btn);
        assertEquals(text(R.string.settingOk), toast());
        assertTrue(config.isFinishing());
        assertEquals("9090", SpUtils.getString(app, "port", ""));
        assertEquals("2", SpUtils.getString(app, "config_merchant", ""));
        assertEquals("http://127.0.0.1:9090/market-portal-device/", URL.HOST);
    }

    @Test
    public void proxyWithEmptyFieldsIsNotSavedAndTheAppStillStarts() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ((CheckBox) config.findViewById(R.id.cb_config_proxy)).setChecked(true);
        type(config, R.id.et_config_port, "9090");
        click(config, R.id.sys_btn);
        // Proxy checked with empty proxy fields fails on the not-null check, so nothing is written
        // and the stored port keeps its old value.
        assertEquals(text(R.string.toast_not_null_ip), toast());
        assertFalse(config.isFinishing());
        assertEquals(String.valueOf(server.port()), SpUtils.getString(app, "port", ""));
        // Rebuilding the client after the refused save still gives the test server host, so the
        // app can still start.
        app.initRetrofit();
        assertEquals("http://127.0.0.1:" + server.port() + "/market-portal-device/", URL.HOST);
    }
}
