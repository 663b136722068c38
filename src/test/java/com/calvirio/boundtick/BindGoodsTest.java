/*
 * Robolectric tests of the bind-goods screen. Scanning a device code loads its resolution and its
 * current goods into a scaled virtual screen. Scanning goods codes then adds entries, spaced
 * evenly along the device's longer side, and the arrows or typed digits move the selected entry.
 * The tests read the result back from the test server's stored list through bound, as "sku@x,y". A
 * device has to be scanned before any goods. Most steps call settle to wait for the loading dialog
 * of the request chain. Moves are sent only after a delay, so the tests use advance(2000) before
 * they check the server.
 */
package com.calvirio.boundtick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bindGood.BindGoodsActivity;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J16: bind goods with positions to a device (BindGoodsActivity, LocationControl, ScreenPriceView). */
public class BindGoodsTest extends PortalTestBase {

    @Test
    public void bindGoodsToDeviceWithPositions() {
        // open signs in, taps the bind-goods tile and starts the activity that was launched.
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000001");
        assertEquals("10000001", str(a, R.id.tv_goods_show_code));
        // Device 10000001 is 384x158 and already holds one goods item, so the virtual screen shows
        // one tag.
        assertEquals("384x158", str(a, R.id.tv_goods_show_resolution));
        assertEquals(text(R.string.text_online), str(a, R.id.tv_goods_show_status));
        assertEquals(text(R.string.scan_goods), ((EditText) a.findViewById(R.id.et_search)).getHint().toString());
        assertEquals(1, screen(a).getChildCount());
        assertEquals("红富士苹果", str(row(a, 0), R.id.tv_item_bind_goods_name));

        // Adding a goods item sends the whole list and spaces the items evenly along x: with two
        // items on a 384-wide device, x = i * 384 / 2 gives 0 and 192.
        scan(a, "6921168509256");
        assertEquals(text(R.string.toast_goods_bind_success), toast());
        assertEquals("100005@0,1 100001@192,0", bound("10000001"));
        assertEquals(2, screen(a).getChildCount());
        assertEquals("2", str(a, R.id.tv_goods_control_number));
        // One right tap adds 10 to x and one down tap moves y from 0 to 1, so row 1 shows 202,1.
        click(a, R.id.iv_goods_x_right);
        click(a, R.id.iv_goods_y_down);
        assertEquals("X 202  Y 1", str(row(a, 1), R.id.tv_item_bind_goods_position));
        // The move is posted only after its 2000 ms delay. settle then waits for that request
        // before the server is read.
        advance(2000);
        settle();
        assertEquals("100005@0,1 100001@202,1", bound("10000001"));

        // Hiding the control panel shows the location button, and tapping that button brings the
        // panel back.
        click(a, R.id.iv_goods_control_gone);
        assertTrue(a.findViewById(R.id.iv_goods_location).isShown());
        click(a, R.id.iv_goods_location);
        assertTrue(a.findViewById(R.id.rl_goods_control).isShown());

        // An 18-digit code is not taken as goods; the hint text comes up as a toast.
        scan(a, "123456789012345678");
        assertEquals(text(R.string.scan_goods), toast());

        // Unbinding one row sends the rest of the list, which keeps its positions.
        unbindRow(a, 0);
        assertEquals(text(R.string.toast_goods_unbind_single), toast());
        assertEquals("100001@202,1", bound("10000001"));
        assertEquals(1, rows(a));

        // Unbind-all asks for confirmation, then empties the server list, the rows and the screen
        // tags.
        click(a, R.id.bt_bind_goods_unbind);
        confirm(R.string.sure_to_unbind);
        assertEquals(text(R.string.toast_unbind_all), toast());
        assertEquals("", bound("10000001"));
        assertEquals(0, rows(a));
        assertEquals(0, screen(a).getChildCount());

        // Backing out with unsaved work asks whether to give up; confirming closes the screen.
        a.onBackPressed();
        confirm(R.string.sure_give_up_bind);
        assertTrue(a.isFinishing());
    }

    @Test
    public void virtualScreenIsSizedFromTheResolution() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        // The virtual screen's width is the display width minus 72 px, and its height follows the
        // device's shape: w/3 for 384x158, w/6 and w/4 for the next two devices.
        int w = a.getResources().getDisplayMetrics().widthPixels;
        checkScreen(a, "10000001", w - 72, w / 3, LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams tag = (RelativeLayout.LayoutParams) screen(a).getChildAt(0).getLayoutParams();
        // A tag's margin is its position times the screen-to-resolution scale, cut to an int. With
        // a 408 px screen, x=10 gives (int)(10 * 408 / 384.0) = 10.
        assertEquals((int) (10 * ((w - 72) / 384.0)), tag.leftMargin);
        assertEquals((int) (1 * ((w / 3) / 158.0)), tag.topMargin);
        // Confirm clears the current device (its panel goes GONE) so that the next device can be
        // scanned.
        click(a, R.id.bt_bind_goods_confirm);
        assertEquals(View.GONE, a.findViewById(R.id.ll_bindGoods).getVisibility());
        checkScreen(a, "10000004", w - 72, w / 6, LinearLayout.VERTICAL);
        tag = (RelativeLayout.LayoutParams) screen(a).getChildAt(1).getLayoutParams();
        assertEquals((int) (640 * ((w - 72) / 1920.0)), tag.leftMargin);
        click(a, R.id.bt_bind_goods_confirm);
        checkScreen(a, "10000006", w - 72, w / 4, LinearLayout.VERTICAL);
        click(a, R.id.bt_bind_goods_confirm);
        // 10000005 is taller than it is wide, so its screen is w/4 by w/2 and the info panel sits
        // beside it.
        checkScreen(a, "10000005", w / 4, w / 2, LinearLayout.HORIZONTAL);
    }

    @Test
    public void newGoodsAreSpacedAlongTheLongerSide() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        // 10000004 is 1920 wide with two items. Adding two more re-spaces all four at i * 1920 /
        // 4, that is 0, 480, 960 and 1440.
        scan(a, "10000004");
        scan(a, "100003");
        scan(a, "100004");
        assertEquals("100001@0,0 100002@480,0 100003@960,0 100004@1440,0", bound("10000004"));
        click(a, R.id.bt_bind_goods_confirm);
        scan(a, "10000005");
        scan(a, "100001");
        scan(a, "100002");
        // On the taller 10000005 the spacing runs along y: two items at 0 and 960.
        assertEquals("100001@0,0 100002@0,960", bound("10000005"));
    }

    @Test
    public void arrowsAndTypedPositionsStayWithinTheResolution() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000001");
        // Selecting a row puts its number and position into the controls.
        row(a, 0).performClick();
        assertEquals("1", str(a, R.id.tv_goods_control_number));
        assertEquals("10", str(a, R.id.et_goods_x));
        // Taps cannot push x below 0 (10 → 0 → 0), nor y below 0.
        click(a, R.id.iv_goods_x_left);
        click(a, R.id.iv_goods_x_left);
        assertEquals("0", str(a, R.id.et_goods_x));
        click(a, R.id.iv_goods_y_up);
        click(a, R.id.iv_goods_y_up);
        click(a, R.id.iv_goods_y_down);
        assertEquals("1", str(a, R.id.et_goods_y));

        View right = a.findViewById(R.id.iv_goods_x_right);
        // A long press keeps stepping while the view is held. After 250 ms and a release, x has
        // gone from 0 to 30, and the extra 500 ms add no more steps after ACTION_UP.
        right.performLongClick();
        advance(250);
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        advance(500);
        assertEquals("30", str(a, R.id.et_goods_x));

        // A typed 999 is limited to the width, 384, and the right arrow cannot pass it.
        type(a, R.id.et_goods_x, "999");
        assertEquals("X 384  Y 1", str(row(a, 0), R.id.tv_item_bind_goods_position));
        click(a, R.id.iv_goods_x_right);
        assertEquals("384", str(a, R.id.et_goods_x));
        // A typed 500 is limited to the height, 158, and the delayed move sends 384,158.
        type(a, R.id.et_goods_y, "500");
        advance(2000);
        settle();
        assertEquals(text(R.string.toast_goods_bind_success), toast());
        assertEquals("100005@384,158", bound("10000001"));
    }

    @Test
    public void replaceAndUnbindSendTheRestOfTheList() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000004");
        // Update on a row asks for a goods scan, and the next scan replaces that entry in place,
        // at the same x of 640 and with the count unchanged.
        row(a, 1).findViewById(R.id.tv_item_bind_goods_update).performClick();
        assertEquals(text(R.string.toast_scan_goods), toast());
        scan(a, "100003");
        assertEquals("100001@0,0 100003@640,0", bound("10000004"));
        assertEquals("2", str(a, R.id.tv_goods_control_number));
        // The following scan is a plain add again, so all entries are re-spaced in thirds: 0, 640
        // and 1280.
        scan(a, "100004");
        assertEquals("100001@0,0 100003@640,0 100004@1280,0", bound("10000004"));
        unbindRow(a, 1);
        assertEquals("100001@0,0 100004@1280,0", bound("10000004"));
    }

    @Test
    public void refusedBindRollsBackThePendingList() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000007"); // still holds goods 100099, which the store no longer has
        scan(a, "100001");
        // The server refuses the list because of the missing goods, so the added row is dropped
        // and the old single entry is left.
        assertEquals(text(R.string.toast_bind_fail), toast());
        assertEquals("100099@0,0", bound("10000007"));
        assertEquals(1, rows(a));
        // Unbinding that one entry sends an empty list, which the server accepts.
        unbindRow(a, 0);
        assertEquals(text(R.string.toast_goods_unbind_single), toast());
        assertEquals("", bound("10000007"));
    }

    @Test
    public void withoutSubmitChangesWaitForConfirm() {
        HomepageActivity home = signIn("zhangsan", "123456");
        // With "submit" false, adds, moves and unbinds stay on the screen only, and the server
        // keeps its old 100005@10,1 until confirm.
        SpUtils.putBoolean(app, "submit", false);
        BindGoodsActivity a = open(home);
        scan(a, "10000001");
        scan(a, "100001");
        scan(a, "100002");
        assertEquals(3, rows(a));
        assertEquals("3", str(a, R.id.tv_goods_control_number));
        click(a, R.id.iv_goods_x_right);
        advance(2000);
        unbindRow(a, 0);
        assertEquals(2, rows(a));
        assertEquals("100005@10,1", bound("10000001"));

        click(a, R.id.bt_bind_goods_confirm);
        settle();
        assertEquals(text(R.string.toast_goods_bind_success), toast());
        // Confirm sends the final local list: 128 is one third of 384, and 266 is 256 plus one
        // right tap of 10. The view then resets to the scan-device hint.
        assertEquals("100001@128,0 100002@266,0", bound("10000001"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bindGoods_null).getVisibility());
        assertEquals(text(R.string.text_scan_device), ((EditText) a.findViewById(R.id.et_search)).getHint().toString());
    }

    @Test
    public void confirmSendsAMoveThatStillWaitsForItsUpdate() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000001");
        row(a, 0).performClick();
        click(a, R.id.iv_goods_x_right);
        // The move is still waiting for its 2000 ms delay when confirm is pressed. After the delay
        // it still reaches the server, which ends at 20,1, and the view is cleared.
        click(a, R.id.bt_bind_goods_confirm);
        settle();
        advance(2000);
        settle();
        assertEquals("100005@20,1", bound("10000001"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bindGoods_null).getVisibility());
    }

    @Test
    public void cancelledPressesAndOverlongDigitsLeaveThePositionAlone() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000001");
        row(a, 0).performClick();
        View right = a.findViewById(R.id.iv_goods_x_right);
        right.performLongClick();
        advance(250);
        // ACTION_CANCEL ends the repeat just as a release does, so x stays at the value read right
        // after it.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        String x = str(a, R.id.et_goods_x);
        advance(500);
        assertEquals(x, str(a, R.id.et_goods_x));
        // 12345678901 does not fit in an int; the row keeps its earlier x.
        type(a, R.id.et_goods_x, "12345678901");
        assertEquals("X " + x + "  Y 1", str(row(a, 0), R.id.tv_item_bind_goods_position));
    }

    @Test
    public void deviceWithoutAUsableResolutionIsNotTaken() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        JsonObject device = server.device("10000001");
        // First the resolution is missing, then it is a non-numeric "384px". Neither device is
        // taken, so a goods scan reports that there is no device.
        device.remove("xResolution");
        a.deviceInfo(new Gson().fromJson(device, DeviceInfoBean.class));
        device.addProperty("xResolution", "384px");
        a.deviceInfo(new Gson().fromJson(device, DeviceInfoBean.class));
        scan(a, "100001");
        assertEquals(text(R.string.toast_not_device), toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bindGoods_null).getVisibility());
    }

    @Test
    public void refusedAddOrReplaceKeepsTheAcceptedEntriesShown() {
        BindGoodsActivity a = open(signIn("zhangsan", "123456"));
        scan(a, "10000002"); // also holds goods 100099, which the store no longer has
        // 10000002 already holds goods that the store no longer has, so adding is refused. Row 1
        // keeps x=300, and a refused replace leaves row 0's goods name as it was.
        scan(a, "100003");
        assertEquals(text(R.string.toast_bind_fail), toast());
        row(a, 1).performClick();
        assertEquals("300", str(a, R.id.et_goods_x));
        row(a, 0).findViewById(R.id.tv_item_bind_goods_update).performClick();
        scan(a, "100002");
        assertEquals(text(R.string.toast_bind_fail), toast());
        row(a, 0).performClick();
        assertEquals("农夫山泉饮用天然水550ml", str(a, R.id.tv_goods_control_name));
        assertEquals("100001@0,0 100099@300,0", bound("10000002"));
    }

    private BindGoodsActivity open(HomepageActivity home) {
        click(home, R.id.rl_page_bind_goods);
        return start(BindGoodsActivity.class, nextStarted(home));
    }

    /**
     * Each scan starts requests, so the helper waits for their loading dialog before going on.
     */
    private void scan(BindGoodsActivity a, String code) {
        super.scan(a, code);
        settle();
    }

    /** Waits until the loading dialog of the last request chain is gone. */
    private void settle() {
        // isShowing is called on the latest dialog, so a dialog must already have been shown in
        // the test.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void confirm(int content) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is checked before submit is tapped, so a wrong dialog fails here
        // rather than being confirmed.
        assertEquals(text(content), str(d.getWindow().getDecorView(), R.id.tv_binging_content));
        d.findViewById(R.id.bt_submit).performClick();
        settle();
    }

    private void unbindRow(BindGoodsActivity a, int i) {
        row(a, i).findViewById(R.id.tv_item_bind_goods_unbind).performClick();
        confirm(R.string.sure_to_unbind);
    }

    private void checkScreen(BindGoodsActivity a, String code, int width, int height, int orientation) {
        scan(a, code);
        ViewGroup.LayoutParams lp = screen(a).getLayoutParams();
        assertEquals(width, lp.width);
        assertEquals(height, lp.height);
        assertEquals(orientation, ((LinearLayout) a.findViewById(R.id.ll_goods_show)).getOrientation());
    }

    private ViewGroup screen(BindGoodsActivity a) {
        // The virtual screen is the first child of rl_goods_show, and its children are the goods
        // tags.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.rl_goods_show)).getChildAt(0);
    }

    private int rows(BindGoodsActivity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_bindGoods)).getAdapter().getItemCount();
    }

    private View row(BindGoodsActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_bindGoods);
        // The RecyclerView is measured and laid out at a fixed 480x800 so that the layout manager
        // creates item views; findViewByPosition gives null for any row outside that layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private String str(BindGoodsActivity a, int id) {
        return str(a.getWindow().getDecorView(), id);
    }

    private String str(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The device's goods on the server as "sku@x,y ...". */
    private String bound(String code) {
        // Each entry is added after a leading space that trim removes, so an empty list gives "".
        StringBuilder b = new StringBuilder();
        for (JsonElement e : server.boundGoods(code)) {
            JsonObject o = e.getAsJsonObject();
            b.append(' ').append(o.get("sku").getAsString()).append('@').append(o.get("xPosition").getAsString())
                    .append(',').append(o.get("yPosition").getAsString());
        }
        return b.toString().trim();
    }
}
