/*
 * Tests binding tags to devices: scanning devices into rows on the list screen, picking tags on
 * the chooser and binding or unbinding them on the test server. The chooser's result is delivered
 * by hand with receiveResult, using the intent stored in pick. DeviceTagManager's static state is
 * cleared after each test. Helpers force a layout on a RecyclerView before reading its rows, and
 * they find chips by their text with a depth-first search.
 */
package com.calvirio.boundtick.deviceTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvirio.boundtick.PortalTestBase;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.home.HomepageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** J14: bind tags to devices. */
public class DeviceTagTest extends PortalTestBase {
    /**
     * The intent that started the latest chooser, stored by openChooser so that choose can return
     * the result for it.
     */
    private Intent pick;

    /** The tag state is static and the screens are not destroyed between tests. */
    @After
    public void clearTagState() {
        DeviceTagManager.clear();
    }

    @Test
    public void scanChooseBindUnbindRemoveAndBack() {
        DeviceTagActivity tag = openFromHome();
        // A scanned row shows the device's id, resolution and current tags, and the summary starts
        // from those tags.
        scan(tag, "10000001", 1);
        assertEquals(text(R.string.text_device_id) + " : 10000001", rowText(tag, 0, R.id.tv_item_device_tag_id));
        assertEquals(text(R.string.model_space) + " : 384×158", rowText(tag, 0, R.id.tv_item_device_tag_resolution));
        assertEquals(text(R.string.tag_space) + " : 生鲜区 促销 ", rowText(tag, 0, R.id.tv_item_device_tag_tag));
        assertEquals("生鲜区  促销  ", summary(tag));
        // A repeat scan is refused without adding a row. A code outside the store is refused only
        // after a lookup, so that toast is polled for.
        scan(tag, "10000001", 1);
        assertEquals(text(R.string.toast_device_exist), toast());
        type(tag, R.id.et_search, "20000001\r");
        advance(600);
        waitUntil(() -> text(R.string.toast_device_not_in_store).equals(toast()));

        // 日化区 replaces 生鲜区 in the single-choice area group, 新品 is added and 促销 is toggled off.
        // That leaves 日化区 and 新品, ids 1102 and 1202.
        choose(tag, "日化区", "新品", "促销");
        assertEquals("日化区  新品  ", summary(tag));
        // A successful bind empties the list and hides the tag entry.
        click(tag, R.id.tv_device_tag_confirm);
        waitUntil(() -> text(R.string.binding_is_ok).equals(toast()));
        assertEquals(ids("1102", "1202"), tagIds("10000001"));
        assertEquals(0, rows(tag));
        assertEquals(View.INVISIBLE, tag.findViewById(R.id.ll_tag_enter).getVisibility());

        scan(tag, "10000006", 1);
        scan(tag, "10000003", 2);
        // Confirming the unbind dialog strips all of 10000006's tags on the server and empties its
        // tag line.
        row(tag, 0).findViewById(R.id.tv_item_device_tag_unbind).performClick();
        dialogButton(R.id.bt_submit);
        waitUntil(() -> text(R.string.unbind_is_ok).equals(toast()));
        assertEquals(ids(), tagIds("10000006"));
        assertEquals(text(R.string.tag_space) + " : ", rowText(tag, 0, R.id.tv_item_device_tag_tag));
        // Remove only drops the row; 10000003 keeps 1202 on the server.
        row(tag, 1).findViewById(R.id.tv_item_device_tag_remove).performClick();
        assertEquals(1, rows(tag));
        assertEquals(ids("1202"), tagIds("10000003"));
        // With a row still unbound, back raises a warning dialog instead of finishing; confirming
        // it finishes the screen.
        tag.onBackPressed();
        assertEquals(text(R.string.unfinished_binding),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_binging_content)).getText().toString());
        assertFalse(tag.isFinishing());
        dialogButton(R.id.bt_submit);
        assertTrue(tag.isFinishing());
    }

    @Test
    public void severalDevicesMergeThePicksGroupByGroup() {
        DeviceTagActivity tag = openFromHome();
        scan(tag, "10000002", 1);
        scan(tag, "10000006", 2);
        // With two devices the summary starts empty, and confirming without picks binds each
        // device's own tags.
        assertEquals("", summary(tag));
        click(tag, R.id.tv_device_tag_confirm);
        waitUntil(() -> text(R.string.binding_is_ok).equals(toast()));
        assertEquals(ids("1101"), tagIds("10000002"));
        assertEquals(ids("1103", "1201", "1203"), tagIds("10000006"));

        scan(tag, "10000002", 1);
        scan(tag, "10000006", 2);
        scan(tag, "10000004", 3);
        // Picks merge group by group. The single-choice area is replaced on every device with
        // 1102. The multi-choice group gains 新品 (1202) and keeps each device's other tags, so
        // 10000006 goes from 1103, 1201, 1203 to 1102, 1201, 1202, 1203.
        choose(tag, "日化区", "新品");
        assertEquals("日化区  新品  ", summary(tag));
        click(tag, R.id.tv_device_tag_confirm);
        waitUntil(() -> rows(tag) == 0);
        assertEquals(ids("1102", "1202"), tagIds("10000002"));
        assertEquals(ids("1102", "1201", "1202", "1203"), tagIds("10000006"));
        assertEquals(ids("1102", "1202"), tagIds("10000004"));
    }

    @Test
    public void removingARowLeavesTheRemainingDevicesOwnTagsToBind() {
        DeviceTagActivity tag = openFromHome();
        scan(tag, "10000005", 1);
        scan(tag, "10000009", 2);
        choose(tag, "日化区", "促销");
        // After row 1 is removed the summary keeps only 日化区. 10000005 is bound to 1102 alone, and
        // 10000009 ends with no tags.
        row(tag, 1).findViewById(R.id.tv_item_device_tag_remove).performClick();
        assertEquals("日化区  ", summary(tag));
        click(tag, R.id.tv_device_tag_confirm);
        waitUntil(() -> text(R.string.binding_is_ok).equals(toast()));
        assertEquals(ids("1102"), tagIds("10000005"));
        assertEquals(ids(), tagIds("10000009"));
    }

    @Test
    public void singleChoiceGroupsReplaceAndMultiChoiceGroupsToggle() {
        DeviceTagActivity tag = openFromHome();
        scan(tag, "10000006", 1);
        // For a single scanned device the chooser preselects that device's tags.
        DeviceTagChooseActivity choose = openChooser(tag);
        assertEquals(Arrays.asList("饮料区", "促销", "会员价"), selectedChips(choose));
        // 生鲜区 replaces 饮料区 in the single-choice group, and tapping it again clears the group. In
        // the multi-choice group 促销 toggles off and 新品 on.
        tap(choose, "生鲜区");
        assertEquals(Arrays.asList("生鲜区", "促销", "会员价"), selectedChips(choose));
        tap(choose, "生鲜区", "促销", "新品");
        assertEquals(Arrays.asList("新品", "会员价"), selectedChips(choose));
        Map<String, List<String>> picked = new HashMap<>();
        picked.put("11", Arrays.asList());
        picked.put("12", Arrays.asList("1203", "1202"));
        // The map is keyed by group id; a cleared group maps to an empty list. Ids keep selection
        // order, so the preselected 1203 comes before the newly tapped 1202.
        assertEquals(picked, DeviceTagManager.getSelectMap());
    }

    @Test
    public void radioMapAndOriginalListComeFromTheTagGroups() {
        // Gson's String parsing accepts the unquoted names and single-quoted values; group 13 has
        // no tagList.
        List<ResultDeviceTagChooseBean.ListBean> groups = new Gson().fromJson("{list:["
                + "{id:'11',radioFlag:1,tagList:[{tagId:'a',tagName:'A'}]},"
                + "{id:'12',radioFlag:0,tagList:[{tagId:'b'},{tagId:'c'}]},{id:'13',radioFlag:1}]}",
                ResultDeviceTagChooseBean.class).getList();
        // radioFlag 1 maps to true and 0 to false. The original list joins every group's tags in
        // order, and group 13 adds none.
        DeviceTagManager.initOriginalList(groups);
        Map<String, Boolean> radio = new HashMap<>();
        radio.put("11", true);
        radio.put("12", false);
        radio.put("13", true);
        assertEquals(radio, DeviceTagManager.getRadioMap());
        List<String> original = new ArrayList<>();
        for (BaseTagBean.TagInfoBean t : DeviceTagManager.getOriginalList()) {
            original.add(t.getTagId());
        }
        assertEquals(Arrays.asList("a", "b", "c"), original);
    }

    /** Signs in as zhangsan (store 101) and opens the bind-tags screen from the work page. */
    private DeviceTagActivity openFromHome() {
        HomepageActivity home = signIn("zhangsan", "123456");
        click(home, R.id.rl_page_bind_tag);
        return start(DeviceTagActivity.class, nextStarted(home));
    }

    /**
     * Waits for exactly rows entries; for a refused scan the caller passes the unchanged count.
     */
    private void scan(DeviceTagActivity tag, String code, int rows) {
        super.scan(tag, code);
        waitUntil(() -> rows(tag) == rows);
    }

    /** Opens the chooser from the tag row as the list screen does and waits for the groups. */
    private DeviceTagChooseActivity openChooser(DeviceTagActivity tag) {
        click(tag, R.id.rl_tag_list);
        pick = nextStarted(tag);
        DeviceTagChooseActivity choose = start(DeviceTagChooseActivity.class, pick);
        // Waiting for one known chip ensures the tag groups have loaded.
        waitUntil(() -> chip(choose, "生鲜区") != null);
        return choose;
    }

    private static void tap(Activity choose, String... chips) {
        // Each chip's parent view, not the text view itself, receives the click.
        for (String c : chips) {
            ((View) chip(choose, c).getParent()).performClick();
        }
    }

    /** Taps the chips, confirms, and hands the chooser's result back to the list screen. */
    private void choose(DeviceTagActivity tag, String... chips) {
        DeviceTagChooseActivity choose = openChooser(tag);
        tap(choose, chips);
        click(choose, R.id.tv_device_tag_choose_confirm);
        assertTrue(choose.isFinishing());
        // The chooser's own result code is forwarded with null data, so the list screen's new
        // summary cannot come from the intent.
        shadowOf(tag).receiveResult(pick, shadowOf(choose).getResultCode(), null);
    }

    private static List<String> selectedChips(Activity choose) {
        List<String> names = new ArrayList<>();
        // Names are checked in this fixed order, so the result follows this order rather than the
        // order of taps. Every name must be on screen.
        for (String n : new String[]{"生鲜区", "日化区", "饮料区", "促销", "新品", "会员价"}) {
            if (chip(choose, n).isSelected()) {
                names.add(n);
            }
        }
        return names;
    }

    private static TextView chip(Activity a, String name) {
        return find(laidOut(a, R.id.rv_device_tag_choose), name);
    }

    /**
     * Depth-first search for the first TextView whose text equals name; returns null when none
     * matches.
     */
    private static TextView find(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), name);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void dialogButton(int id) {
        // Clicks a button in the most recently shown dialog; a dialog must already exist.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static String summary(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_select_tag_name)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        return laidOut(a, R.id.rv_device_tag);
    }

    /** Lays the list out so its rows show the adapter's latest data. */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A fixed, exact 480x800 px measure lets the RecyclerView bind rows for the positions
        // these tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    private static View row(Activity a, int i) {
        // Goes by adapter position. A position that is not laid out has no holder, so i must fall
        // within the laid-out rows.
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String rowText(Activity a, int i, int id) {
        return ((TextView) row(a, i).findViewById(id)).getText().toString();
    }

    /**
     * Sorted sets make the comparison ignore the order of the server's ids and any duplicates
     * among them.
     */
    private static TreeSet<String> ids(String... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    private TreeSet<String> tagIds(String code) {
        TreeSet<String> s = new TreeSet<>();
        // Reads the tagIds array the test server stores for the device.
        for (JsonElement e : server.device(code).getAsJsonArray("tagIds")) {
            s.add(e.getAsString());
        }
        return s;
    }
}
