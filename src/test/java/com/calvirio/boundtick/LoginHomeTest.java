/*
 * Covers login, store selection, the home screen and session expiry through Robolectric against
 * the base class's PortalServer. Assertions check the toasts, started intents and the values each
 * step leaves in SpUtils. Several tests first write SpUtils keys such as the last user name, store
 * code, merchant or port, and then log in to see how the app reacts. Where the port changes,
 * initRetrofit is called again so the next request uses it.
 */
package com.calvirio.boundtick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvirio.boundtick.deviceGroup.GroupListActivity;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.home.ShopSelectActivity;
import com.calvirio.boundtick.login.LoginActivity;
import com.calvirio.boundtick.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J3 log in, J4 store, J5 home, J20 session expiry. */
public class LoginHomeTest extends PortalTestBase {

    /**
     * Fills in account and password, sets the remember box and taps login. It does not wait;
     * callers use nextStarted or a toast wait for the result.
     */
    private LoginActivity login(String name, String pwd, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, name);
        type(login, R.id.et_password, pwd);
        ((CheckBox) login.findViewById(R.id.cb_login_remember)).setChecked(remember);
        click(login, R.id.btn_login);
        return login;
    }

    private String sp(String key) {
        return SpUtils.getString(app, key, "");
    }

    /**
     * Resets the toast record first, so a toast with the same text left by the previous attempt
     * cannot satisfy the wait.
     */
    private void toastAfter(LoginActivity login, String expected) {
        ShadowToast.reset();
        click(login, R.id.btn_login);
        waitUntil(() -> expected.equals(toast()));
    }

    /**
     * Clicks a button in the most recent dialog, then lets 10 ms of looper time run so its action
     * completes.
     */
    private void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(id).performClick());
        advance(10);
    }

    @Test
    public void logInSavesTheUserAndOpensHome() {
        LoginActivity login = login("zhangsan", "123456", true);
        assertEquals(HomepageActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A successful login saves the user's id, work code, real name, security key, merchant and
        // user name.
        assertEquals("2001", sp("user_id"));
        assertEquals("10001", sp("work_code"));
        assertEquals("张三", sp("true_name"));
        assertFalse(sp("security_key").isEmpty());
        assertEquals("1", sp("login_merchant"));
        assertEquals("zhangsan", sp("user_name"));
        // With remember set, a password is saved, but in a form that does not contain the typed
        // one.
        assertFalse(sp("password").isEmpty());
        assertFalse(sp("password").contains("123456"));
    }

    @Test
    public void loginResultCodes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each missing or wrong input gives its own toast and starts nothing. The checks run in
        // order: empty name, empty password, wrong password, unknown account.
        click(login, R.id.btn_login);
        assertEquals(text(R.string.login_alert_name), toast());
        type(login, R.id.et_account, "zhangsan");
        click(login, R.id.btn_login);
        assertEquals(text(R.string.login_alert_pwd), toast());
        type(login, R.id.et_password, "000000");
        toastAfter(login, text(R.string.number_or_password_is_wrong));
        type(login, R.id.et_account, "nobody");
        toastAfter(login, text(R.string.number_or_password_is_wrong));
        // A configured merchant of "2" against the account's merchant "1" is reported as a
        // merchant mismatch.
        SpUtils.putString(app, "config_merchant", "2");
        type(login, R.id.et_account, "zhangsan");
        type(login, R.id.et_password, "123456");
        toastAfter(login, text(R.string.toast_merchant_wrong));
        // Port 1 with a rebuilt client gives the network-failure toast.
        SpUtils.putString(app, "port", "1");
        app.initRetrofit();
        toastAfter(login, text(R.string.toast_http_fail));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Success without "remember" keeps no password; another account than the last drops its store.
        SpUtils.putString(app, "user_name", "lisi");
        SpUtils.putString(app, "store_code", "SH002");
        SpUtils.putString(app, "config_merchant", "1");
        // Points the client back at the server's port, rebuilt the same way the failing port was.
        SpUtils.putString(app, "port", String.valueOf(server.port()));
        app.initRetrofit();
        click(login, R.id.btn_login);
        nextStarted(login);
        // Without remember, the password is cleared from both the saved settings and the field.
        assertEquals("", sp("password"));
        assertEquals("", shown(login, R.id.et_password));
        assertEquals("", sp("store_code"));
        assertEquals("zhangsan", sp("user_name"));
    }

    @Test
    public void severalStoresOpenTheChooser() {
        // An account with three stores makes home start the chooser, with the stores in the
        // store_list extra.
        HomepageActivity home = start(HomepageActivity.class, nextStarted(login("lisi", "654321", false)));
        Intent chooser = nextStarted(home);
        assertEquals(3, ((List<?>) chooser.getSerializableExtra("store_list")).size());
        ShopSelectActivity shop = start(ShopSelectActivity.class, chooser);
        // Leaving the chooser before any store is saved is refused with a toast.
        click(shop, R.id.iv_select_shop_back);
        assertEquals(text(R.string.please_select_store), toast());
        assertFalse(shop.isFinishing());
        // Filtering by "bj" leaves one store. Tapping it saves store id 103, closes the chooser
        // and updates home's store name.
        type(shop, R.id.et_select_shop, "bj");
        advance(10);
        RecyclerView list = shop.findViewById(R.id.rv_shop);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performClick());
        advance(10);
        assertTrue(shop.isFinishing());
        assertEquals("103", sp("store_id"));
        assertEquals("北京朝阳店", shown(home, R.id.tv_shop_name));
    }

    @Test
    public void storeChoiceRules() {
        // A saved store among several is kept and shown without the chooser.
        SpUtils.putString(app, "user_name", "lisi");
        SpUtils.putString(app, "store_code", "SH002");
        SpUtils.putString(app, "store_name", "上海浦东店");
        // The saved store belongs to the returning user, so home shows it without starting the
        // chooser.
        HomepageActivity home = start(HomepageActivity.class, nextStarted(login("lisi", "654321", false)));
        waitUntil(() -> "上海浦东店".equals(shown(home, R.id.tv_shop_name)));
        advance(100);
        assertNull(shadowOf(home).getNextStartedActivity());
        // The chooser opened from home leaves by back once a store is saved.
        click(home, R.id.ll_shop_list);
        // Filtering by "sh" leaves two stores. Back now closes the chooser, because a store is
        // already saved.
        ShopSelectActivity shop = start(ShopSelectActivity.class, nextStarted(home));
        type(shop, R.id.et_select_shop, "sh");
        advance(10);
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.rv_shop)).getAdapter().getItemCount());
        click(shop, R.id.iv_select_shop_back);
        assertTrue(shop.isFinishing());

        // A single store replaces another saved one.
        SpUtils.putString(app, "user_name", "zhangsan");
        // An account with one store overwrites the saved store with its own: id 101, code SH001.
        HomepageActivity single = signIn("zhangsan", "123456");
        waitUntil(() -> "101".equals(sp("store_id")));
        assertEquals("SH001", sp("store_code"));
        assertEquals("上海徐汇店", shown(single, R.id.tv_shop_name));
    }

    @Test
    public void homeEntriesMyPageLogoutAndExit() {
        LoginActivity login = login("zhangsan", "123456", false);
        HomepageActivity home = start(HomepageActivity.class, nextStarted(login));
        waitUntil(() -> "上海徐汇店".equals(shown(home, R.id.tv_shop_name)));
        // The three arrays run in parallel. The three entries that open DeviceListActivity differ
        // only in their page extra (9012, 9010, 9011); every other entry sends none, and -1 stands
        // for none.
        int[] entries = {R.id.rl_page_bind_goods, R.id.rl_page_bind_tag, R.id.rl_page_group, R.id.rl_page_device_detail,
                R.id.rl_page_bind_template, R.id.rl_page_relation, R.id.rl_page_goods_detail, R.id.personal_language,
                R.id.personal_goods_setting};
        String[] screens = {"bindGood.BindGoodsActivity", "deviceTag.DeviceTagActivity", "deviceGroup.GroupListActivity",
                "device.DeviceListActivity", "device.DeviceListActivity", "device.DeviceListActivity",
                "goodsDetail.GoodsDetailActivity", "home.MultiLanguage", "home.GoodsBindSettingActivity"};
        int[] pages = {-1, -1, -1, 9012, 9010, 9011, -1, -1, -1};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            // getNextStartedActivity consumes the intent, so each click's intent is read before
            // the next click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals("com.calvirio.boundtick." + screens[i], next.getComponent().getClassName());
            assertEquals(pages[i], next.getIntExtra("page", -1));
        }
        assertEquals(text(R.string.staff_id) + "：10001", shown(home, R.id.tv_workCode));
        assertEquals("张三", shown(home, R.id.tv_trueName));
        assertEquals("v1.6.0_rc4_29", shown(home, R.id.tv_mine_version));

        // Confirming logout starts the login screen and finishes home.
        click(home, R.id.bt_logout);
        dialogButton(R.id.bt_logout_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Back on a fresh home asks for confirmation. Confirming finishes it and also the login
        // screen from earlier in the test.
        HomepageActivity again = start(HomepageActivity.class, new Intent());
        again.onBackPressed();
        TextView quit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_binging_content);
        assertEquals(text(R.string.dialog_quit_msg), quit.getText().toString());
        dialogButton(R.id.bt_submit);
        assertTrue(again.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownSecurityKeyReturnsToLogin() {
        HomepageActivity home = signIn("zhangsan", "123456");
        // An unknown security key makes the group list's request end with the timeout toast, and
        // the group list then returns to login.
        SpUtils.putString(app, "security_key", "expired");
        click(home, R.id.rl_page_group);
        GroupListActivity groups = start(GroupListActivity.class, nextStarted(home));
        waitUntil(() -> text(R.string.toast_login_timeout).equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextStarted(groups).getComponent().getClassName());
    }
}
