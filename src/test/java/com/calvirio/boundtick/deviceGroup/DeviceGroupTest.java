/*
 * Drives the device-group screens under Robolectric on a 480x1000 dp screen: the group list, the
 * group detail grid, the tag chooser and the tag detail. Outcomes are checked against the test
 * server's stored groups. Each screen is built from the intent the previous screen started. Every
 * controller is recorded so the After method can tear it down. Helpers read rows from
 * RecyclerViews and chips from each row's flex container, and many steps poll with waitUntil
 * before asserting. One test drives CustomizeGridView directly, without an activity, to place,
 * move and remove cells and to grow the grid to 20 columns.
 */
package com.calvirio.boundtick.deviceGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirio.boundtick.PortalTestBase;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData.TagConstants;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.util.DateUtils;
import com.calvirio.boundtick.view.CustomizeGridView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J11 group list, J12 create a group, J13 view, edit, unbind a group and its tag detail. */
@Config(qualifiers = "w480dp-h1000dp")
public class DeviceGroupTest extends PortalTestBase {
    /**
     * Filled by open so that closeScreens can pause, stop and destroy every screen a test built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Screens are torn down in the order they were opened, so none stays resumed into the next
        // test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The intent's target class is replaced with the requested screen, so an intent captured
        // from another screen can be reused. setup moves the activity through create, start and
        // resume.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Builds the screen from the intent that nextStarted returns for from.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, nextStarted(from));
    }

    /**
     * Signs in, taps the group entry on the home page and waits for both groups to load. The tests
     * rely on row 0 being the unused group and row 1 the one in use.
     */
    private GroupListActivity openList() {
        HomepageActivity home = signIn("zhangsan", "123456");
        home.findViewById(R.id.rl_page_group).performClick();
        GroupListActivity list = next(home, GroupListActivity.class);
        waitUntil(() -> count(list, R.id.rv_group_list) == 2);
        return list;
    }

    /**
     * Counts adapter items rather than laid-out children, so the result reflects loaded data.
     */
    private int count(Activity a, int rv) {
        return ((RecyclerView) a.findViewById(rv)).getAdapter().getItemCount();
    }

    /**
     * getChildAt returns laid-out children, so index i matches adapter position i only while the
     * list is unscrolled.
     */
    private View row(Activity a, int rv, int i) {
        return ((RecyclerView) a.findViewById(rv)).getChildAt(i);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Joins the id line and the position line of row i with one space, the same shape device
     * builds.
     */
    private String position(Activity group, int i) {
        return text(row(group, R.id.rv_group_detail, i), R.id.item_group_detail_Id) + " " + text(row(group, R.id.rv_group_detail, i), R.id.item_group_detail_position);
    }

    /**
     * For example, code 10000008 at 1-1 gives the device-id label, " : 10000008 ", then the
     * position label directly followed by 1-1.
     */
    private String device(String code, String pos) {
        return text(R.string.text_device_id) + " : " + code + " " + text(R.string.text_device_position) + pos;
    }

    /**
     * A count of zero means the scan should be refused, so nothing is awaited and the caller
     * checks the toast instead.
     */
    private void scan(Activity a, String code, int devices) {
        super.scan(a, code);
        if (devices > 0) waitUntil(() -> count(a, R.id.rv_group_detail) == devices);
    }

    /**
     * Polls until the latest toast equals the resource text, for toasts that appear some time
     * after the click.
     */
    private void awaitToast(int res) {
        waitUntil(() -> text(res).equals(toast()));
    }

    private void submitDialog() {
        // The one-element array carries the found button out of the lambda, because captured
        // locals must be effectively final. The dialog must also contain bt_submit, not merely
        // exist.
        View[] ok = new View[1];
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && (ok[0] = ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit)) != null);
        ok[0].performClick();
        // Idling the main looper runs whatever the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void delete(Activity group, int i) {
        // Taps the delete icon of row i, then confirms the dialog it raises.
        row(group, R.id.rv_group_detail, i).findViewById(R.id.item_group_detail_del).performClick();
        submitDialog();
    }

    private View chip(Activity tags, int group, int i) {
        // Returns chip i inside the flex container of tag-group row group.
        return ((ViewGroup) row(tags, R.id.rv_group_tag, group).findViewById(R.id.flex_item_group_tag)).getChildAt(i);
    }

    /**
     * The looper is idled after each tap, so a chip's selection has settled before the next chip
     * is tapped.
     */
    private void tap(Activity tags, int group, int... chips) {
        for (int i : chips) {
            chip(tags, group, i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects the texts of selected chips across the first two tag groups, in group order and
     * then chip order. An empty selection gives "".
     */
    private String chosen(Activity tags) {
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < 2; g++) {
            ViewGroup flex = row(tags, R.id.rv_group_tag, g).findViewById(R.id.flex_item_group_tag);
            for (int i = 0; i < flex.getChildCount(); i++) {
                if (flex.getChildAt(i).findViewById(R.id.item_group_detail_choose).isSelected()) s.append(text(flex.getChildAt(i), R.id.item_group_detail_choose)).append(' ');
            }
        }
        return s.toString().trim();
    }

    /**
     * Reads the header tag labels in display order, for example "楼层-二楼 用途-导购".
     */
    private String headerTags(Activity group) {
        ViewGroup ll = group.findViewById(R.id.ll_device_group_tag);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ll.getChildCount(); i++) s.append(text(ll.getChildAt(i), R.id.tv_item_group_detail_tag)).append(' ');
        return s.toString().trim();
    }

    /**
     * Waits for exactly two tag groups, since chip and chosen read only rows 0 and 1.
     */
    private DeviceGroupTagActivity tagScreen(Activity from) {
        DeviceGroupTagActivity tags = next(from, DeviceGroupTagActivity.class);
        waitUntil(() -> count(tags, R.id.rv_group_tag) == 2);
        return tags;
    }

    @Test
    public void groupListShowsGroupsPreviewAndOpensScannedDevicesGroup() {
        GroupListActivity list = openList();
        assertEquals(text(R.string.text_device_group_list), shown(list, R.id.newtitle));
        // Row 1 is the group in use; its creation text is formatted by DateUtils.getStripDateTime
        // from a fixed millisecond value.
        View used = row(list, R.id.rv_group_list, 1);
        assertEquals("入口拼接屏", text(used, R.id.tv_group_list_name));
        assertEquals(text(R.string.text_using), text(used, R.id.tv_group_list_use_status));
        assertEquals(text(R.string.text_create_time) + DateUtils.getStripDateTime(1704067200000L), text(used, R.id.tv_group_list_create));
        ViewGroup tags = used.findViewById(R.id.ll_group_list_tag);
        assertEquals("楼层-一楼", text(tags.getChildAt(0), R.id.tv_item_group_detail_tag));
        assertEquals("用途-广告", text(tags.getChildAt(1), R.id.tv_item_group_detail_tag));
        assertEquals(text(R.string.text_unused), text(row(list, R.id.rv_group_list, 0), R.id.tv_group_list_use_status));
        ImageView pic = used.findViewById(R.id.iv_group_list);
        waitUntil(() -> pic.getDrawable() != null);

        // Tapping the loaded preview shows the full-screen mask. Back then only hides the mask and
        // leaves the list open.
        pic.performClick();
        View mask = list.findViewById(R.id.rl_group_list_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        waitUntil(() -> ((ImageView) list.findViewById(R.id.iv_group_list_mask)).getDrawable() != null);
        list.onBackPressed();
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(list.isFinishing());

        // The code ends with a carriage return and 600 ms are advanced before reading the started
        // intent. A device already in a group opens that group, 6001, with the device's row
        // selected.
        type(list, R.id.et_group_list_search, "10000008\r");
        advance(600);
        Intent detail = nextStarted(list);
        assertEquals("6001", detail.getStringExtra("group_id"));
        DeviceGroupDetailActivity group = open(DeviceGroupDetailActivity.class, detail);
        waitUntil(() -> count(group, R.id.rv_group_detail) == 3);
        assertEquals(device("10000008", "1-1"), position(group, 0));
        assertTrue(row(group, R.id.rv_group_detail, 0).isSelected());

        // A device in no group raises a confirm dialog instead; accepting it opens a new group
        // holding only that device, at 1-1.
        type(list, R.id.et_group_list_search, "10000001\r");
        advance(600);
        submitDialog();
        DeviceGroupDetailActivity created = next(list, DeviceGroupDetailActivity.class);
        waitUntil(() -> count(created, R.id.rv_group_detail) == 1);
        assertEquals(device("10000001", "1-1"), position(created, 0));
    }

    @Test
    public void createGroupFromScannedDevicesNameAndTags() {
        GroupListActivity list = openList();
        // The name is SH001 plus a minute-resolution time. Sampling the time before and after the
        // click covers a minute rolling over in between.
        long before = System.currentTimeMillis();
        click(list, R.id.tv_group_list_binding);
        DeviceGroupDetailActivity group = next(list, DeviceGroupDetailActivity.class);
        String name = ((TextView) group.findViewById(R.id.tv_group_detail_id)).getText().toString();
        assertTrue(name, name.equals("SH001" + DateUtils.getYMDHM(before)) || name.equals("SH001" + DateUtils.getYMDHM(System.currentTimeMillis())));
        // Two scans fill 1-1 and 1-2; next-line then moves to row 2, so the following two land at
        // 2-1 and 2-2.
        scan(group, "10000001", 1);
        scan(group, "10000003", 2);
        click(group, R.id.tv_group_next_line);
        scan(group, "10000005", 3);
        scan(group, "10000007", 4);
        // Rescanning a placed device is refused at once. 10000008, already in a group, is refused
        // only after a lookup, hence the wait.
        scan(group, "10000001", 0);
        assertEquals(text(R.string.toast_device_exist), toast());
        scan(group, "10000008", 0);
        awaitToast(R.string.toast_device_using);
        // Deleting index 3 removes 10000007 at 2-2; three devices remain and 10000005 stays at
        // 2-1.
        delete(group, 3);
        assertEquals(3, count(group, R.id.rv_group_detail));
        assertEquals(device("10000005", "2-1"), position(group, 2));

        click(group, R.id.tv_group_detail_confirm);
        DeviceGroupTagActivity tags = tagScreen(group);
        assertEquals(name, ((TextView) tags.findViewById(R.id.et_group_tag_name)).getText().toString());
        // Group 0 gets chips 0 then 1 and group 1 gets chips 0 and 2. The ids sent are 2102, 2201
        // and 2203, so in the single-choice group 0 the second tap replaced the first.
        tap(tags, 0, 0, 1);
        tap(tags, 1, 0, 2);
        // A name already used by another group is refused; the same chooser is then retried with a
        // new name.
        type(tags, R.id.et_group_tag_name, "冷柜条屏组");
        click(tags, R.id.tv_group_tag_confirm);
        awaitToast(R.string.toast_group_name_exist);
        type(tags, R.id.et_group_tag_name, "饮料组");
        click(tags, R.id.tv_group_tag_confirm);
        awaitToast(R.string.toast_create_group_success);
        JsonObject g = server.group("饮料组");
        // Each device is sent with its 1-based row and col, and the deleted 10000007 is absent.
        assertEquals("[{\"deviceId\":\"3001\",\"row\":1,\"col\":1},{\"deviceId\":\"3003\",\"row\":1,\"col\":2},{\"deviceId\":\"3005\",\"row\":2,\"col\":1}]", g.get("devices").toString());
        assertEquals("[\"2102\",\"2201\",\"2203\"]", g.get("tagIds").toString());
        assertTrue(tags.isFinishing());
        // A successful create finishes the detail screen too, and the list reloads with three
        // groups.
        waitUntil(group::isFinishing);
        waitUntil(() -> count(list, R.id.rv_group_list) == 3);
    }

    @Test
    public void viewTagDetailEditAndUpdateGroup() {
        GroupListActivity list = openList();
        // An existing unused group opens read-only: the mask covers the grid and each row's right
        // view is GONE.
        row(list, R.id.rv_group_list, 0).performClick();
        DeviceGroupDetailActivity group = next(list, DeviceGroupDetailActivity.class);
        waitUntil(() -> count(group, R.id.rv_group_detail) == 2);
        assertEquals(text(R.string.text_details), ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("冷柜条屏组", ((TextView) group.findViewById(R.id.tv_group_detail_id)).getText().toString());
        assertEquals("楼层-二楼 用途-导购", headerTags(group));
        assertEquals(device("10000002", "1-1"), position(group, 0));
        assertEquals(device("10000004", "1-2"), position(group, 1));
        assertEquals(View.VISIBLE, group.findViewById(R.id.ll_group_detail_mask).getVisibility());
        assertEquals(View.GONE, row(group, R.id.rv_group_detail, 0).findViewById(R.id.right).getVisibility());

        click(group, R.id.v_group_detail_tag);
        DeviceGroupTagDetailActivity detail = next(group, DeviceGroupTagDetailActivity.class);
        assertEquals("冷柜条屏组", ((TextView) detail.findViewById(R.id.tv_group_tag_detail_name)).getText().toString());
        assertEquals(2, count(detail, R.id.rv_group_tag_detail));
        ViewGroup flex = row(detail, R.id.rv_group_tag_detail, 1).findViewById(R.id.flex_item_group_tag);
        assertEquals("导购", text(flex.getChildAt(0), R.id.item_group_detail_choose));

        // Edit lifts the mask. Deleting row 1 frees 1-2, so the next scan lands there.
        click(group, R.id.tv_group_detail_edit);
        assertEquals(View.GONE, group.findViewById(R.id.ll_group_detail_mask).getVisibility());
        delete(group, 1);
        scan(group, "10000007", 2);
        assertEquals(device("10000007", "1-2"), position(group, 1));

        click(group, R.id.rl_group_detail_tag);
        // The for-result intent is kept so the chooser's result can be delivered back by hand with
        // receiveResult.
        Intent choose = shadowOf(group).peekNextStartedActivityForResult().intent;
        DeviceGroupTagActivity tags = tagScreen(group);
        // The chooser opens with the group's current tags selected.
        assertEquals("二楼 导购", chosen(tags));
        // Chip 0 of the single-choice floor group replaces 二楼 with 一楼.
        tap(tags, 0, 0);
        type(tags, R.id.et_group_tag_name, "冷柜组");
        click(tags, R.id.tv_group_tag_confirm);
        assertTrue(tags.isFinishing());
        // Result code 999 is delivered with null data, yet the new name and tags appear, so the
        // detail screen takes them from somewhere other than the result intent.
        shadowOf(group).receiveResult(choose, 999, null);
        assertEquals("冷柜组", ((TextView) group.findViewById(R.id.tv_group_detail_id)).getText().toString());
        assertEquals("楼层-一楼 用途-导购", headerTags(group));

        // Confirming reopens the prefilled chooser, and its confirm sends the update under the new
        // name. The old name disappears from the server.
        click(group, R.id.tv_group_detail_confirm);
        DeviceGroupTagActivity submit = tagScreen(group);
        click(submit, R.id.tv_group_tag_confirm);
        awaitToast(R.string.toast_update_group_success);
        assertNull(server.group("冷柜条屏组"));
        JsonObject g = server.group("冷柜组");
        assertEquals("[{\"deviceId\":\"3002\",\"row\":1,\"col\":1},{\"deviceId\":\"3007\",\"row\":1,\"col\":2}]", g.get("devices").toString());
        assertEquals("[\"2101\",\"2202\"]", g.get("tagIds").toString());
        waitUntil(group::isFinishing);
    }

    @Test
    public void unbindGroupAndGroupInUseRefusesEditAndUnbind() {
        GroupListActivity list = openList();
        row(list, R.id.rv_group_list, 1).performClick();
        DeviceGroupDetailActivity used = next(list, DeviceGroupDetailActivity.class);
        waitUntil(() -> count(used, R.id.rv_group_detail) == 3);
        // Group 1 is in use, so edit and unbind are both refused with toasts and the mask stays.
        click(used, R.id.tv_group_detail_edit);
        assertEquals(text(R.string.toast_group_using_edit), toast());
        assertEquals(View.VISIBLE, used.findViewById(R.id.ll_group_detail_mask).getVisibility());
        click(used, R.id.tv_group_detail_unbinding);
        assertEquals(text(R.string.toast_group_using_unbinding), toast());

        // The list screen is still alive, so its row 0 opens the unused group.
        row(list, R.id.rv_group_list, 0).performClick();
        DeviceGroupDetailActivity group = next(list, DeviceGroupDetailActivity.class);
        waitUntil(() -> count(group, R.id.rv_group_detail) == 2);
        // Unbinding needs the dialog confirmed; it then deletes the group on the server, and the
        // list drops to one group.
        click(group, R.id.tv_group_detail_unbinding);
        submitDialog();
        awaitToast(R.string.toast_unbinding_success);
        assertNull(server.group("冷柜条屏组"));
        assertTrue(group.isFinishing());
        waitUntil(() -> count(list, R.id.rv_group_list) == 1);
    }

    @Test
    public void gridPlacesMovesRemovesAndGrowsToTwentyColumns() {
        CustomizeGridView grid = new CustomizeGridView(app);
        // setGridAndNext fills the current cell and advances one column, so after placing A at 1-1
        // the current cell is 1-2.
        assertTrue(grid.setGridAndNext("A", "1", "9x4"));
        assertEquals("1-2", grid.getCurrentGrid().getPosition());
        // moveNextLine goes to column 1 of the next row. Moves up to row 5 succeed; the move past
        // row 5 is refused and the cursor stays at 5-1.
        assertTrue(grid.moveNextLine());
        assertEquals("2-1", grid.getCurrentGrid().getPosition());
        grid.setGridAndNext("B", "2", "9x4");
        assertTrue(grid.moveNextLine() && grid.moveNextLine() && grid.moveNextLine());
        assertFalse(grid.moveNextLine());
        assertEquals("5-1", grid.getCurrentGrid().getPosition());

        // After A is removed from 1-1, the data list holds only B, so it lists placed devices
        // rather than every cell.
        grid.selectGrid(1, 1);
        grid.removeGrid();
        assertEquals(1, grid.getAllGridData().size());
        assertEquals("2-1", grid.getAllGridData().get(0).getPosition());

        // From the selected 1-1, nineteen placements succeed. The twentieth still places C20 at
        // 1-20 but returns false because there is no column 21. That gives B plus C1 to C20, 21
        // entries, and every row now has 20 columns, with empty cells reporting "".
        for (int col = 1; col < 20; col++) assertTrue(grid.setGridAndNext("C" + col, "", ""));
        assertFalse(grid.setGridAndNext("C20", "", ""));
        assertEquals("C20", grid.getTargetGrid(1, 20).getDeviceCode());
        assertEquals("", grid.getTargetGrid(5, 20).getDeviceCode());
        assertNull(grid.getTargetGrid(1, 21));
        assertEquals(21, grid.getAllGridData().size());
    }

    @Test
    public void confirmNeedsTwoDevicesWithoutGaps() {
        signIn("zhangsan", "123456");
        // An empty intent starts a new, unsaved group.
        DeviceGroupDetailActivity group = open(DeviceGroupDetailActivity.class, new Intent());
        CustomizeGridView grid = group.findViewById(R.id.cgv_group);
        scan(group, "10000001", 1);
        // One device is too few to confirm.
        click(group, R.id.tv_group_detail_confirm);
        assertEquals(text(R.string.toast_few_device), toast());
        // Tapping 1-3 puts the next scan there and leaves 1-2 empty, a gap that confirm refuses.
        touch(grid, 1, 3);
        scan(group, "10000003", 2);
        click(group, R.id.tv_group_detail_confirm);
        assertEquals(text(R.string.toast_not_null), toast());
        // Filling 1-2 with 10000005 gives three contiguous devices, so confirm starts the chooser.
        touch(grid, 1, 2);
        scan(group, "10000005", 3);
        click(group, R.id.tv_group_detail_confirm);
        Intent tags = shadowOf(group).getNextStartedActivity();
        assertEquals(9002, tags.getIntExtra("which", 0));
        assertEquals(9005, tags.getIntExtra("other", 0));
        // Two next-line moves put 10000007 at 3-1, leaving row 2 empty. Confirm is refused and
        // starts nothing.
        click(group, R.id.tv_group_next_line);
        click(group, R.id.tv_group_next_line);
        scan(group, "10000007", 4);
        // Clearing toasts ensures the toast read below comes from this confirm.
        ShadowToast.reset();
        click(group, R.id.tv_group_detail_confirm);
        assertEquals(text(R.string.toast_not_null), toast());
        assertNull(shadowOf(group).getNextStartedActivity());
        // The static selectDeviceList still holds the accepted confirm's devices in grid order:
        // 1-1, 1-2, 1-3. The refused confirm left it unchanged.
        assertEquals("[{\"deviceId\":\"3001\",\"row\":1,\"col\":1},{\"deviceId\":\"3005\",\"row\":1,\"col\":2},{\"deviceId\":\"3003\",\"row\":1,\"col\":3}]",
                new Gson().toJson(TagConstants.selectDeviceList));
    }

    /**
     * Sends a bare ACTION_UP at the centre of the cell's text view; for example, left 0 with width
     * 100 gives x 50.
     */
    private void touch(CustomizeGridView grid, int row, int col) {
        TextView cell = grid.getTargetGrid(row, col).getTextView();
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
    }

    @Test
    public void singleChoiceReplacesMultiChoiceTogglesAndChoiceIsKeptBetweenScreens() {
        signIn("zhangsan", "123456");
        DeviceGroupDetailActivity group = open(DeviceGroupDetailActivity.class, new Intent());
        click(group, R.id.rl_group_detail_tag);
        Intent choose = shadowOf(group).peekNextStartedActivityForResult().intent;
        DeviceGroupTagActivity tags = tagScreen(group);
        assertEquals(text(R.string.text_single_choose), text(row(tags, R.id.rv_group_tag, 0), R.id.tv_item_group_tag_radio));
        assertEquals(text(R.string.text_more_choose), text(row(tags, R.id.rv_group_tag, 1), R.id.tv_item_group_tag_radio));
        // Group 0 is single-choice, so tapping 0 then 1 leaves only 二楼. Group 1 is multi-choice,
        // so taps 0, 1, 0 leave only chip 1, 导购.
        tap(tags, 0, 0, 1);
        assertEquals("二楼", chosen(tags));
        tap(tags, 0, 1);
        assertEquals("", chosen(tags));
        tap(tags, 1, 0, 1, 0);
        assertEquals("导购", chosen(tags));
        // A name made only of a space is refused as empty.
        type(tags, R.id.et_group_tag_name, " ");
        click(tags, R.id.tv_group_tag_confirm);
        assertEquals(text(R.string.toast_set_group_name), toast());
        type(tags, R.id.et_group_tag_name, "货架组");
        // Untapping 导购 leaves no tag in either group, which confirm refuses.
        tap(tags, 1, 1);
        click(tags, R.id.tv_group_tag_confirm);
        assertEquals(text(R.string.toast_choose_group_tag), toast());
        tap(tags, 0, 0);
        // Chip 2 is tapped before chip 0. The header and the sent ids keep tap order (节日 then 广告,
        // ids 2101, 2203, 2201), while chosen lists chips by position.
        tap(tags, 1, 2, 0);
        click(tags, R.id.tv_group_tag_confirm);
        assertTrue(tags.isFinishing());

        shadowOf(group).receiveResult(choose, 999, null);
        assertEquals("货架组", ((TextView) group.findViewById(R.id.tv_group_detail_id)).getText().toString());
        assertEquals("楼层-一楼 用途-节日 用途-广告", headerTags(group));
        scan(group, "10000001", 1);
        scan(group, "10000003", 2);
        click(group, R.id.tv_group_detail_confirm);
        DeviceGroupTagActivity submit = tagScreen(group);
        // The second chooser opens with the name and tags already picked, and its confirm creates
        // the group with them.
        assertEquals("货架组", ((TextView) submit.findViewById(R.id.et_group_tag_name)).getText().toString());
        assertEquals("一楼 广告 节日", chosen(submit));
        click(submit, R.id.tv_group_tag_confirm);
        awaitToast(R.string.toast_create_group_success);
        assertEquals("[\"2101\",\"2203\",\"2201\"]", server.group("货架组").get("tagIds").toString());
    }
}
