/*
 * Drives the device list, device detail, relation and camera scan screens through Robolectric
 * against the PortalServer that the base class starts, and checks both what the screens show and
 * what the server stores. Helpers force a layout of each RecyclerView and read its rows into plain
 * strings, so assertions compare text. A screen is opened in one of two ways: by tapping a home
 * entry and following the intent home started, or by starting it directly with a device_code
 * extra. Steps that type or load advance the main looper by 600 ms, which gets past the search
 * field's debounce, and then wait for server replies.
 */
package com.calvirio.boundtick;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.bindTemplate.BindTemplateActivity;
import com.calvirio.boundtick.device.DeviceDetailActivity;
import com.calvirio.boundtick.device.DeviceListActivity;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.relation.RelationActivity;
import com.calvirio.boundtick.util.SpUtils;
import com.google.gson.JsonArray;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/** J8 device list, J9 device detail, J10 display-content relation, J19 camera scan. */
public class DeviceRelationTest extends PortalTestBase {

    /**
     * Opens the device list from the given home entry and returns only once at least one row is
     * laid out. Callers therefore always see the loaded list; if the store had no devices,
     * waitUntil would fail with a timeout.
     */
    private DeviceListActivity list(HomepageActivity home, int entry) {
        click(home, entry);
        DeviceListActivity list = start(DeviceListActivity.class, nextStarted(home));
        waitUntil(() -> rows(list).size() > 0);
        return list;
    }

    /** The laid-out rows of a RecyclerView. */
    private List<View> items(Activity screen, int id) {
        // A RecyclerView only creates row views once it is measured and laid out. The fixed 1080 x
        // 5000 px box gives every row of these short lists a child view; any row past that height
        // would not be returned.
        RecyclerView rv = screen.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** Device rows as "code name status chip,chip,". */
    private List<String> rows(DeviceListActivity list) {
        List<String> out = new ArrayList<>();
        for (View row : items(list, R.id.rv_device_list)) {
            String id = ((TextView) row.findViewById(R.id.tv_template_device_id)).getText().toString();
            // Keeps the text after the last space of the id label, which is the bare code. Drops
            // the first three characters of the name label: the relation header's " : 入口大屏" would
            // become "入口大屏".
            StringBuilder s = new StringBuilder(id.substring(id.lastIndexOf(' ') + 1)).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_template_device_name)).getText().toString().substring(3)).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_template_device_status)).getText()).append(' ');
            // A row without tags ends in a single space, as the 10000004 row in the filter test
            // does.
            ViewGroup tags = row.findViewById(R.id.ll_template_device_tag);
            for (int t = 0; t < tags.getChildCount(); t++) {
                // Every tag, the last one included, is followed by a comma, so three tags read
                // "a,b,c,".
                s.append(((TextView) tags.getChildAt(t).findViewById(R.id.tv_item_group_detail_tag)).getText()).append(',');
            }
            out.add(s.toString());
        }
        return out;
    }

    private List<String> codes(DeviceListActivity list) {
        List<String> out = new ArrayList<>();
        // Takes the first eight characters of a row; this holds because every device code used
        // here has eight digits.
        for (String row : rows(list)) out.add(row.substring(0, 8));
        return out;
    }

    /** Goods tiles as "name ean". */
    private List<String> goods(RelationActivity relation) {
        List<String> out = new ArrayList<>();
        for (View tile : items(relation, R.id.rv_relation)) {
            // The EAN label already carries its "EAN " prefix, so a tile reads like "可口可乐330ml EAN
            // 6928804011173".
            out.add(((TextView) tile.findViewById(R.id.tv_item_relation_name)).getText() + " " + ((TextView) tile.findViewById(R.id.tv_item_relation_ean)).getText());
        }
        return out;
    }

    /** Taps a goods tile and the popup's action. */
    private void pop(RelationActivity relation, int tile, int action) {
        assertTrue(items(relation, R.id.rv_relation).get(tile).performClick());
        // Relies on the tile click having opened a popup; the latest popup window of the app is
        // the one the tile showed.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(pop.getContentView().findViewById(action).performClick());
    }

    private RelationActivity relation(String code) {
        // Starts the relation screen directly, the way the device list does, with only the
        // device_code extra.
        RelationActivity relation = start(RelationActivity.class, new Intent().putExtra("device_code", code));
        advance(600);
        // The header ending in the code and no dialog still showing together mark the load as
        // finished before goods are read.
        waitUntil(() -> shown(relation, R.id.tv_template_device_id).endsWith(code) && !ShadowDialog.getLatestDialog().isShowing());
        return relation;
    }

    private DeviceDetailActivity detail(Intent intent, String code) {
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, intent);
        advance(600);
        // The detail is ready once its code field holds the requested code.
        waitUntil(() -> shown(detail, R.id.tv_device_detail_code).equals(code));
        return detail;
    }

    @Test
    public void deviceListShowsTheStoresDevicesAndAScannedCodeOpensTheDetail() {
        DeviceListActivity list = list(signIn("zhangsan", "123456"), R.id.rl_page_device_detail);
        List<String> rows = rows(list);
        // Nine devices in the signed-in store. Row 0 has one tag; row 6 shows the three-tag,
        // offline format.
        assertEquals(9, rows.size());
        assertEquals("10000005 百货竖屏 " + text(R.string.text_online) + " 区域-日化区,", rows.get(0));
        assertEquals("10000006 饮料货架屏 " + text(R.string.text_offline) + " 区域-饮料区,功能-促销,功能-会员价,", rows.get(6));
        // A scanned code on this list opens the detail screen directly, with the code as its
        // extra.
        scan(list, "10000002");
        Intent next = nextStarted(list);
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10000002", next.getStringExtra("device_code"));
    }

    @Test
    public void listSortsByPinyinAndFiltersDigitsByCodeAndChineseByName() {
        DeviceListActivity list = list(signIn("zhangsan", "123456"), R.id.rl_page_device_detail);
        // The order after loading; per the test name it follows the pinyin of the device names.
        assertEquals(asList("10000005", "10000004", "10000007", "10000001", "10000003", "10000002", "10000006", "10000009", "10000008"), codes(list));
        // Digits are matched against the code, so a partial code narrows the list to the single
        // device 10000004, which has no tags.
        type(list, R.id.et_search, "0000004");
        advance(600);
        assertEquals(asList("10000004 冷柜条屏 " + text(R.string.text_online) + " "), rows(list));
        // Chinese text is matched against names; three devices remain, in list order.
        type(list, R.id.et_search, "价签");
        advance(600);
        assertEquals(asList("10000007", "10000001", "10000002"), codes(list));
        // Latin letters match nothing. The list empties, the empty-state view appears and a toast
        // reports it.
        type(list, R.id.et_search, "abc");
        advance(600);
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_device_null).getVisibility());
        assertEquals(text(R.string.toast_search_null), toast());
        // Clearing the field brings back all nine rows and hides the empty-state view.
        type(list, R.id.et_search, "");
        advance(600);
        assertEquals(9, rows(list).size());
        assertEquals(View.GONE, list.findViewById(R.id.ll_device_null).getVisibility());
    }

    @Test
    public void chineseFilterPassesOverADeviceWithNoName() throws Exception {
        HomepageActivity home = signIn("zhangsan", "123456");
        // Clears the name of device 10000004 through the server's update endpoint. The saved
        // security key goes in the JSON body, so the list then loads one device whose name is
        // null.
        HttpURLConnection update = (HttpURLConnection) new java.net.URL(URL.HOST + "pda/device/update").openConnection();
        update.setDoOutput(true);
        update.getOutputStream().write(("{\"securityKey\":\"" + SpUtils.getString(app, "security_key", "") + "\",\"data\":{\"code\":\"10000004\",\"name\":null}}").getBytes("UTF-8"));
        assertEquals(200, update.getResponseCode());
        DeviceListActivity list = list(home, R.id.rl_page_device_detail);
        // The nameless device sorts last, at index 8 of 9.
        assertEquals("10000004", codes(list).get(8));
        // The Chinese filter passes over the null name and still yields the same three devices.
        type(list, R.id.et_search, "价签");
        advance(600);
        assertEquals(asList("10000007", "10000001", "10000002"), codes(list));
    }

    @Test
    public void scannedCodesAreCheckedAgainstTheStoreAndTapsOpenThePagesScreen() {
        HomepageActivity home = signIn("zhangsan", "123456");
        DeviceListActivity list = list(home, R.id.rl_page_relation);
        // Two codes that do not open the relation screen: one is reported as not in this store,
        // the other as not a device.
        scan(list, "20000001");
        waitUntil(() -> text(R.string.toast_device_not_in_store).equals(toast()));
        scan(list, "99999999");
        waitUntil(() -> text(R.string.toast_not_device).equals(toast()));
        // Because this list came from the relation entry, tapping row 0 (10000005 after sorting)
        // opens the relation screen.
        assertTrue(items(list, R.id.rv_device_list).get(0).performClick());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RelationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10000005", next.getStringExtra("device_code"));
        // The same list class opened from the bind-template entry sends taps to
        // BindTemplateActivity; row 1 is 10000004.
        list = list(home, R.id.rl_page_bind_template);
        assertTrue(items(list, R.id.rv_device_list).get(1).performClick());
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(BindTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10000004", next.getStringExtra("device_code"));
    }

    @Test
    public void detailShowsTheDeviceAndSavesANewNameThenTheListReloads() {
        DeviceListActivity list = list(signIn("zhangsan", "123456"), R.id.rl_page_device_detail);
        // Row 6 of the sorted list is device 10000006.
        assertTrue(items(list, R.id.rv_device_list).get(6).performClick());
        Intent intent = nextStarted(list);
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, intent);
        // Confirming before the detail has loaded only shows the no-device toast.
        click(detail, R.id.bt_bind_goods_confirm);
        assertEquals(text(R.string.toast_no_device), toast());
        advance(600);
        waitUntil(() -> shown(detail, R.id.tv_device_detail_code).equals("10000006"));
        StringBuilder shown = new StringBuilder();
        // Joins the six detail fields with single spaces, so a single comparison covers store,
        // model, name, size, resolution and physical size.
        for (int id : new int[]{R.id.tv_device_detail_store, R.id.tv_device_detail_model, R.id.et_device_detail_name,
                R.id.tv_device_detail_size, R.id.tv_device_detail_resolution, R.id.tv_device_detail_physical}) {
            shown.append(shown(detail, id)).append(' ');
        }
        assertEquals("上海徐汇店 BAR-23 饮料货架屏 23英寸 1920x540像素 57x16cm ", shown.toString());
        ViewGroup tags = detail.findViewById(R.id.fl_device_detail_tag);
        assertEquals(3, tags.getChildCount());
        assertEquals("功能-会员价", ((TextView) tags.getChildAt(2)).getText().toString());
        // Leading and trailing spaces are trimmed before saving; the server receives "8号货架屏".
        type(detail, R.id.et_device_detail_name, " 8号货架屏 ");
        click(detail, R.id.bt_bind_goods_confirm);
        waitUntil(detail::isFinishing);
        assertEquals(text(R.string.toast_update_success), toast());
        assertEquals("8号货架屏", server.device("10000006").get("name").getAsString());
        // The detail finishes with result code 9013. Handing that result to the list as if it came
        // back makes the list reload its nine rows.
        assertEquals(9013, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(intent, 9013, null);
        waitUntil(() -> rows(list).size() == 9);
        // a name that starts with no letter sorts after the lettered ones
        assertEquals("10000006 8号货架屏 " + text(R.string.text_offline) + " 区域-饮料区,功能-促销,功能-会员价,", rows(list).get(8));
    }

    @Test
    public void enterInTheNameFieldSaves() {
        signIn("zhangsan", "123456");
        DeviceDetailActivity detail = detail(new Intent().putExtra("device_code", "10000004"), "10000004");
        // A newline in the name field saves just as the confirm button does. The newline itself is
        // not stored, and the screen finishes.
        type(detail, R.id.et_device_detail_name, "冷柜\n");
        waitUntil(detail::isFinishing);
        assertEquals("冷柜", server.device("10000004").get("name").getAsString());
    }

    @Test
    public void cameraScanReturnsTheCodeAsAScannedCode() {
        signIn("zhangsan", "123456");
        DeviceDetailActivity detail = detail(new Intent().putExtra("device_code", "10000001"), "10000001");
        // With the camera permission granted, the scan icon starts ScanActivity directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(detail, R.id.iv_scan);
        Intent request = nextStarted(detail);
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        ScanActivity scan = start(ScanActivity.class, request);
        // A trailing carriage return ends the scan, and the scan screen finishes with the code as
        // its result.
        type(scan, R.id.et_scan, "10000002\r");
        assertTrue(scan.isFinishing());
        // delivered under the request code the screen started it with; only 1 is read
        shadowOf(detail).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        advance(600);
        // The returned code replaces the shown device: the detail reloads for 10000002 and shows
        // its name.
        waitUntil(() -> shown(detail, R.id.tv_device_detail_code).equals("10000002"));
        assertEquals("香蕉价签", shown(detail, R.id.et_device_detail_name));
        // The denied path goes through the permission library's own screen, and the refusal
        // produces the camera permission toast.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        click(detail, R.id.iv_scan);
        // AndPermission asks through its own screen; the user refuses there
        BridgeActivity bridge = start(BridgeActivity.class, nextStarted(detail));
        bridge.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil(() -> text(R.string.toast_camera_permission).equals(toast()));
    }

    @Test
    public void relationLoadsTheDevicesGoodsEditsThemAndBinds() {
        DeviceListActivity list = list(signIn("zhangsan", "123456"), R.id.rl_page_relation);
        // A code scanned on the list opened from the relation entry starts the relation screen for
        // that device.
        scan(list, "10000003");
        RelationActivity relation = start(RelationActivity.class, nextStarted(list));
        advance(600);
        // 10000003 already has two goods bound. The header shows its code, name and status, and
        // the search hint asks for a goods scan.
        waitUntil(() -> goods(relation).size() == 2);
        assertEquals(text(R.string.text_device_id) + " : 10000003", shown(relation, R.id.tv_template_device_id));
        assertEquals(" : 入口大屏", shown(relation, R.id.tv_template_device_name));
        assertEquals(text(R.string.text_online), shown(relation, R.id.tv_template_device_status));
        assertEquals(text(R.string.scan_goods), ((EditText) relation.findViewById(R.id.et_search)).getHint().toString());
        assertEquals(asList("农夫山泉饮用天然水550ml EAN 6921168509256", "可口可乐330ml EAN 6928804011173"), goods(relation));
        // Scanning an EAN appends a third tile, and the confirm label carries the new count "3".
        scan(relation, "6902083881405");
        waitUntil(() -> goods(relation).size() == 3);
        assertEquals(app.getString(R.string.text_confirm, "3"), shown(relation, R.id.bt_bind_goods_confirm));
        // Deleting tile 0 removes the water; the cola moves up and the newly added goods stays
        // last.
        pop(relation, 0, R.id.tv_pop_goods_delete);
        assertEquals(asList("可口可乐330ml EAN 6928804011173", "娃哈哈AD钙奶220g EAN 6902083881405"), goods(relation));
        // Replace on tile 0 waits for a scan. The sku "100007" puts the new goods into that slot,
        // so the count stays 2.
        pop(relation, 0, R.id.tv_pop_goods_replace);
        scan(relation, "100007");
        waitUntil(() -> goods(relation).get(0).startsWith("蓝月亮"));
        assertEquals(2, goods(relation).size());
        click(relation, R.id.bt_bind_goods_confirm);
        waitUntil(relation::isFinishing);
        assertEquals(text(R.string.toast_bind_success), toast());
        // Binding keeps the screen order: [蓝月亮…, AD钙奶…]. The replacement's sku 100007 comes first,
        // so 100003 is the sku of the AD钙奶 goods that was scanned earlier.
        JsonArray bound = server.relationGoods("10000003");
        assertEquals(2, bound.size());
        assertEquals("100007", bound.get(0).getAsJsonObject().get("sku").getAsString());
        assertEquals("100003", bound.get(1).getAsJsonObject().get("sku").getAsString());
    }

    @Test
    public void unbindClearsTheListAndConfirmStoresItEmptyThenNoDataShowsNone() {
        signIn("zhangsan", "123456");
        RelationActivity relation = relation("10000003");
        assertEquals(2, goods(relation).size());
        assertEquals(View.GONE, relation.findViewById(R.id.ll_relation_goods_null).getVisibility());
        // Unbind clears only the screen's list. The server loses the goods only after confirm, as
        // the next check shows.
        click(relation, R.id.bt_bind_goods_unbind);
        assertEquals(0, goods(relation).size());
        click(relation, R.id.bt_bind_goods_confirm);
        waitUntil(relation::isFinishing);
        assertEquals(0, server.relationGoods("10000003").size());
        // Reopening the device shows the empty-state view, and the confirm label reads "0".
        RelationActivity again = relation("10000003");
        assertEquals(0, goods(again).size());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_relation_goods_null).getVisibility());
        assertEquals(app.getString(R.string.text_confirm, "0"), shown(again, R.id.bt_bind_goods_confirm));
    }

    @Test
    public void eighteenCharacterCodesAreRefusedAndUnknownGoodsAreRetriedOnceAfterTheSavedDelay() {
        signIn("zhangsan", "123456");
        RelationActivity relation = relation("10000001");
        // An 18-character code is refused without any lookup. The toast repeats the scan prompt.
        scan(relation, "690208388140512345");
        assertEquals(text(R.string.scan_goods), toast());
        EditText search = relation.findViewById(R.id.et_search);
        assertEquals("690208388140512345", search.getText().toString());
        // The refused code stays in the field with all 18 characters selected, so the next scan
        // overwrites it.
        assertEquals(18, search.getSelectionEnd() - search.getSelectionStart());
        // The saved delay is read in seconds: 7 puts the retry 7000 ms ahead, as the wait below
        // checks.
        SpUtils.putInt(app, "request_goods_delay_time", 7);
        type(relation, R.id.et_search, "6900000000000\r");
        // 500 ms passes the debounce and lets the first lookup start. The wait then holds until
        // the retry task is scheduled exactly 7000 ms ahead.
        advance(500);
        waitUntil(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() == 7000);
        // At 6999 ms the retry has not run yet, so the last toast is still the prompt.
        advance(6999);
        assertEquals(text(R.string.scan_goods), toast());
        // The final millisecond runs the retry. Its failure shows the goods-fail toast and adds no
        // tile.
        advance(1);
        waitUntil(() -> text(R.string.toast_goods_fail).equals(toast()));
        assertEquals(0, goods(relation).size());
    }
}
