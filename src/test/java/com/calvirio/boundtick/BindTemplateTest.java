/*
 * Tests of binding goods into a device's template areas. One long flow goes from the device list
 * through BindTemplateActivity, checks the per-style bound counts, selection moves and the skuList
 * stored on the server, and reopens the device. The other tests drive the TemplateManager
 * singleton directly, using page lists that are built from the test server's templates for
 * 10000003 or from inline JSON. The manager keeps goods under a string key, then by page and area.
 * A @Before clear resets it between tests.
 */
package com.calvirio.boundtick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.bindTemplate.AreaInfoBean;
import com.calvirio.boundtick.bindTemplate.AreaListBean;
import com.calvirio.boundtick.bindTemplate.BindTemplateActivity;
import com.calvirio.boundtick.bindTemplate.ResultTemplateBean;
import com.calvirio.boundtick.device.DeviceListActivity;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.manager.TemplateManager;
import com.calvirio.boundtick.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J15: bind goods into a device's template areas. */
public class BindTemplateTest extends PortalTestBase {

    @Before
    public void freshManager() {
        // TemplateManager is a singleton, so goods and views left from an earlier test would
        // otherwise carry over.
        TemplateManager.getInstance().clear();
    }

    @Test
    public void bindGoodsIntoTemplateAreasFromDeviceList() {
        HomepageActivity home = signIn("zhangsan", "123456");
        click(home, R.id.rl_page_bind_template);
        DeviceListActivity list = start(DeviceListActivity.class, nextStarted(home));
        // The trailing "\r" submits the search, and advance(600) lets the delayed work run before
        // the launched activity is taken.
        type(list, R.id.et_search, "10000003\r");
        advance(600);
        BindTemplateActivity a = open(nextStarted(list));
        assertEquals(text(R.string.text_device_id) + " : 10000003", tv(a, R.id.tv_template_device_id));
        assertEquals(" : 入口大屏", tv(a, R.id.tv_template_device_name));
        assertEquals(text(R.string.text_online), tv(a, R.id.tv_template_device_status));
        assertEquals("功能-新品", tv(a, R.id.tv_item_group_detail_tag));
        // Each style row shows bound areas over bindable areas, then the style name: here 3 of 6.
        assertEquals("(已绑3/共6)早市促销", style(a, 0));
        assertEquals("(已绑0/共3)晚间特价", style(a, 1));
        assertArea(a, "1 / 2", "1-1", "农夫山泉饮用天然水550ml");
        assertEquals(text(R.string.text_goods_barcode) + "100001", tv(a, R.id.tv_template_goods_sku));
        click(a, R.id.iv_title_back);
        assertEquals(text(R.string.unfinished_binding), dialog(R.id.tv_binging_content).getText().toString());
        dialog(R.id.bt_cancel).performClick();
        assertFalse(a.isFinishing());

        // Tapping an empty area selects it. A scan binds the goods there and moves the selection
        // to the next area, 1-4.
        area(a, "1-3").performClick();
        assertArea(a, "1 / 2", "1-3", "");
        scan(a, "100004");
        assertArea(a, "1 / 2", "1-4", "");
        assertEquals("(已绑4/共6)早市促销", style(a, 0));
        // This bind fills 1-4 and moves on to 2-1, which already holds goods. Deleting that raises
        // the count once and lowers it once, so it stays at 4.
        scan(a, "6970000100051");
        assertArea(a, "2 / 2", "2-1", "娃哈哈AD钙奶220g");
        click(a, R.id.tv_item_device_goods_del);
        assertArea(a, "2 / 2", "2-1", "");
        assertEquals("(已绑4/共6)早市促销", style(a, 0));
        scan(a, "100006");
        assertArea(a, "2 / 2", "2-2", "");
        click(a, R.id.tv_template_left);
        assertArea(a, "1 / 2", "1-1", "农夫山泉饮用天然水550ml");
        // Unbind-all clears page 1 of this style and leaves only the goods in 2-1, so the count
        // falls to 1.
        click(a, R.id.bt_bind_goods_unbind);
        assertArea(a, "1 / 2", "1-1", "");
        assertEquals("(已绑1/共6)早市促销", style(a, 0));
        type(a, R.id.et_search, "123456789012345678\r");
        advance(600);
        assertEquals(text(R.string.scan_goods), toast());

        ((RecyclerView) a.findViewById(R.id.rv_template_style)).getChildAt(1).performClick();
        assertArea(a, "1 / 1", "1-1", "");
        scan(a, "100002");
        assertEquals("(已绑1/共3)晚间特价", style(a, 1));
        click(a, R.id.bt_bind_goods_confirm);
        waitUntil(a::isFinishing);
        assertEquals(text(R.string.toast_bind_success), toast());
        JsonArray t = server.templates("10000003");
        // pageOrder counts from 0 and areaOrder from 1, so area "2-1" is sent as pageOrder 1,
        // areaOrder 1.
        assertEquals("[{\"pageOrder\":1,\"areaOrder\":1,\"sku\":\"100006\",\"ean\":\"6970000100068\"}]",
                t.get(0).getAsJsonObject().get("skuList").toString());
        assertEquals("[{\"pageOrder\":0,\"areaOrder\":1,\"sku\":\"100002\",\"ean\":\"6928804011173\"}]",
                t.get(1).getAsJsonObject().get("skuList").toString());

        // Reopening with only the device code reloads the saved binding. Unbinding style 0's
        // single goods and confirming leaves its skuList empty, while style 1 keeps its one entry.
        a = open(new Intent().putExtra("device_code", "10000003"));
        assertEquals("(已绑1/共6)早市促销", style(a, 0));
        assertEquals("(已绑1/共3)晚间特价", style(a, 1));
        click(a, R.id.tv_template_right);
        assertArea(a, "2 / 2", "2-1", "海南香蕉");
        click(a, R.id.bt_bind_goods_unbind);
        click(a, R.id.bt_bind_goods_confirm);
        waitUntil(a::isFinishing);
        t = server.templates("10000003");
        assertEquals(0, t.get(0).getAsJsonObject().getAsJsonArray("skuList").size());
        assertEquals(1, t.get(1).getAsJsonObject().getAsJsonArray("skuList").size());
    }

    @Test
    public void unknownOrForeignDeviceNoTemplatesAndUnknownGoodsRetriedOnce() {
        signIn("zhangsan", "123456");
        // An unknown code, a device from another store and a device without templates each end in
        // their own toast.
        device("99999999", R.string.toast_not_device);
        device("20000001", R.string.toast_device_not_in_store);
        BindTemplateActivity a = device("10000002", R.string.toast_null_template);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_template_null).getVisibility());
        type(a, R.id.et_search, "6900000000000\r");
        advance(600);
        long start = SystemClock.uptimeMillis();
        // The failure toast for an unknown EAN has to come at least 5000 ms after the scan. The
        // loop keeps moving the clock forward 100 ms at a time until it appears.
        waitUntil(() -> {
            advance(100);
            return text(R.string.toast_goods_fail).equals(toast());
        });
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        // Nothing was bound, so back closes the screen without a confirm dialog.
        click(a, R.id.iv_title_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchingToAStyleWithoutPagesEmptiesThePager() {
        signIn("zhangsan", "123456");
        BindTemplateActivity a = open(new Intent().putExtra("device_code", "10000005"));
        ViewPager pager = a.findViewById(R.id.vp_template);
        // Device 10000005's first style has two pages and its second has none, so switching styles
        // empties the pager.
        assertEquals(2, pager.getChildCount());
        ((RecyclerView) a.findViewById(R.id.rv_template_style)).getChildAt(1).performClick();
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void managerScalesTemplateIntoBoxAndBuildsNumberedAreasWithServerSkus() {
        ResultTemplateBean.ListBean style = style(0);
        TemplateManager m = TemplateManager.getInstance();
        // The expected frame sizes include an extra 10 dp, converted to px.
        int d10 = AppUtils.dp2px(app, 10);
        m.setScreenData(app, 100, 100, 960 + d10, 200 + d10);
        // A square 100x100 template gets a square 200+d10 frame, while 1920x1080 gets 960+d10 by
        // 540+d10, half the resolution.
        assertEquals(new Point(200 + d10, 200 + d10), frame(m.createTemplate(app, "sq", style.getArea().getPageList(), null, null).get(0)));
        m.setScreenData(app, 1920, 1080, 960 + d10, 200 + d10);
        List<View> pages = m.createTemplate(app, "k", style.getArea().getPageList(), style.getSkuList(), null);
        assertEquals(2, pages.size());
        assertEquals(new Point(960 + d10, 540 + d10), frame(pages.get(0)));
        ViewGroup page = pages.get(0).findViewById(R.id.layout_template);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) page.getChildAt(2).getLayoutParams();
        assertEquals("476x236+482+62", lp.width + "x" + lp.height + "+" + lp.leftMargin + "+" + lp.topMargin);
        // Fixed areas are labelled "-/-" and are not clickable. Bindable areas are numbered
        // page-area.
        assertEquals("-/-,1-1,1-2,1-3,1-4", labels(pages.get(0)));
        assertEquals("2-1,2-2,-/-", labels(pages.get(1)));
        assertFalse(page.getChildAt(0).isClickable());
        // Each page's areas are listed in order, with an empty sku for unbound or fixed areas.
        // Pages are split by "|".
        assertEquals(",100001,100002,,|100003,,", skus(m, "k"));
        m.setGoods(0, 3, "100004", "6901285991219", "怡宝纯净水555ml", "k");
        // Rebuilding the template keeps goods set through setGoods, so 100004 in area 3 is still
        // there.
        m.createTemplate(app, "k", style.getArea().getPageList(), style.getSkuList(), null);
        assertEquals(",100001,100002,100004,|100003,,", skus(m, "k"));
    }

    @Test
    public void managerMovesSelectionToBindableAreasAndCountsBoundSkusPerStyle() {
        ResultTemplateBean.ListBean s0 = style(0), s1 = style(1);
        TemplateManager m = TemplateManager.getInstance();
        m.initList(Arrays.asList(s0, s1));
        m.setScreenData(app, 1920, 1080, 1000, 600);
        List<Integer> picked = new ArrayList<>();
        m.createTemplate(app, "a", s0.getArea().getPageList(), s0.getSkuList(), (v, i) -> picked.add(i));
        m.createTemplate(app, "b", s1.getArea().getPageList(), s1.getSkuList(), null);
        // Each selection is moved to a bindable area before it is reported. -1 and the fixed index
        // 0 both become 1, and the fixed area 2 on page 1 becomes 1.
        m.setSelectView(0, -1, "a");
        m.setSelectView(0, 0, "a");
        m.setSelectView(0, 3, "a");
        m.setSelectView(1, 2, "a");
        assertEquals(Arrays.asList(1, 1, 3, 1), picked);
        // The selected area uses the select colour, a bound area the have-goods colour and an
        // empty area the no-goods colour.
        m.updateTvColor("a", 0, 3);
        assertEquals(R.color.price_select, colour(m.getTv("a", 0, 3)));
        assertEquals(R.color.have_goods, colour(m.getTv("a", 0, 1)));
        assertEquals(R.color.no_goods, colour(m.getTv("a", 0, 4)));
        m.setGoods(0, 3, "100004", "", "", "a");
        m.setGoods(0, 0, "100005", "", "", "b");
        m.updateBindSkuNum(0, "a");
        m.updateBindSkuNum(1, "b");
        // Style 0 had 3 bound skus and gains 100004, which makes 4. Removing area 1 and then all
        // of page 1 (100003) brings it to 2.
        assertEquals(4, s0.getBindSku());
        assertEquals(1, s1.getBindSku());
        m.removeSingleGoods(0, 1, "a");
        m.removeAllGoods(1, "a");
        m.updateBindSkuNum(0, "a");
        assertEquals(2, s0.getBindSku());
    }

    @Test
    public void singlePageViewReportsTapsOnSelectableAreasOnlyWhenClickable() {
        List<AreaListBean> areas = style(0).getArea().getPageList().get(1).getAreaList();
        TemplateManager m = TemplateManager.getInstance();
        m.setScreenData(app, 1920, 1080, 1000, 600);
        List<Integer> picked = new ArrayList<>();
        // With the clickable flag true, only the bindable areas take taps; with false, none do.
        // That is why only the single tap on index 1 is reported.
        ViewGroup page = m.createTemplate(app, "p", 1, areas, true, (v, i) -> picked.add(i)).findViewById(R.id.layout_template);
        assertTrue(page.getChildAt(1).performClick());
        assertFalse(page.getChildAt(2).isClickable());
        page = m.createTemplate(app, "p", 1, areas, false, (v, i) -> picked.add(i)).findViewById(R.id.layout_template);
        assertFalse(page.getChildAt(1).isClickable());
        assertEquals(Arrays.asList(1), picked);
    }

    @Test
    public void selectingAFixedAreaMovesToTheNearestSelectableOne() {
        String fixed = "{type:2,width:9,height:9}", free = "{type:1,width:9,height:9}";
        List<AreaInfoBean.PageListBean> pages = new Gson().fromJson("{pageList:[{areaList:[" + fixed + "]},{areaList:[" + free + ","
                + fixed + "," + fixed + "]},{areaList:[" + fixed + "," + fixed + "," + free + "]}]}", AreaInfoBean.class).getPageList();
        TemplateManager m = TemplateManager.getInstance();
        m.setScreenData(app, 100, 100, 500, 500);
        List<Integer> picked = new ArrayList<>();
        m.createTemplate(app, "f", pages, null, (v, i) -> picked.add(i));
        // Page 0 has only fixed areas, so nothing is reported. Elsewhere the nearest free area is
        // picked: index 0 on page 1 and index 2 on page 2.
        m.setSelectView(0, 0, "f");
        m.setSelectView(1, 1, "f");
        m.setSelectView(2, 0, "f");
        assertEquals(Arrays.asList(0, 2), picked);
    }

    private ResultTemplateBean.ListBean style(int i) {
        JsonObject s = server.templates("10000003").get(i).getAsJsonObject();
        // areaInfo is taken out of the JSON and parsed as its own type, then set on the bean with
        // setArea.
        AreaInfoBean area = new Gson().fromJson(s.remove("areaInfo"), AreaInfoBean.class);
        ResultTemplateBean.ListBean bean = new Gson().fromJson(s, ResultTemplateBean.ListBean.class);
        bean.setArea(area);
        return bean;
    }

    private static Point frame(View page) {
        ViewGroup.LayoutParams lp = page.findViewById(R.id.rl_layout_template).getLayoutParams();
        return new Point(lp.width, lp.height);
    }

    private static String labels(View page) {
        ViewGroup g = page.findViewById(R.id.layout_template);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) b.append(i > 0 ? "," : "").append(((TextView) g.getChildAt(i)).getText());
        return b.toString();
    }

    private static String skus(TemplateManager m, String key) {
        StringBuilder b = new StringBuilder();
        for (List<TemplateManager.TemplateGoods> page : m.getGoodsMap().get(key)) {
            b.append(b.length() > 0 ? "|" : "");
            for (int i = 0; i < page.size(); i++) b.append(i > 0 ? "," : "").append(page.get(i).getSku());
        }
        return b.toString();
    }

    private int colour(TextView tv) {
        int c = ((ColorDrawable) tv.getBackground()).getColor();
        // The background colour is mapped back to one of the three colour ids, or to 0 if it
        // matches none of them.
        for (int id : new int[]{R.color.price_select, R.color.have_goods, R.color.no_goods}) if (app.getColor(id) == c) return id;
        return 0;
    }

    private BindTemplateActivity device(String code, int toast) {
        BindTemplateActivity a = start(BindTemplateActivity.class, new Intent().putExtra("device_code", code));
        advance(600);
        // The helper waits until the expected toast appears and returns the activity so its views
        // can be checked.
        waitUntil(() -> text(toast).equals(toast()));
        return a;
    }

    private BindTemplateActivity open(Intent intent) {
        BindTemplateActivity a = start(BindTemplateActivity.class, intent);
        advance(600);
        // A non-empty tab label means the templates have loaded and a page is shown.
        waitUntil(() -> !tv(a, R.id.tv_template_tab).isEmpty());
        return a;
    }

    private void scan(BindTemplateActivity a, String code) {
        // Old toasts are cleared first so that an earlier add-success toast cannot end the wait
        // too soon.
        ShadowToast.reset();
        super.scan(a, code);
        waitUntil(() -> text(R.string.toast_add_success).equals(toast()));
    }

    private void assertArea(Activity a, String tab, String position, String goods) {
        assertEquals(tab, tv(a, R.id.tv_template_tab));
        assertEquals(position, tv(a, R.id.tv_template_position));
        assertEquals(goods, tv(a, R.id.tv_template_goods_name));
    }

    private static String style(Activity a, int row) {
        View item = ((RecyclerView) a.findViewById(R.id.rv_template_style)).getChildAt(row);
        return ((TextView) item.findViewById(R.id.tv_item_style_name)).getText().toString();
    }

    private static TextView dialog(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String tv(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View area(Activity a, String label) {
        return find(a.findViewById(R.id.vp_template), label);
    }

    private static View find(View v, String label) {
        // The view tree is searched depth first, and the first TextView whose text equals the
        // label is returned, or null if there is none.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }
}
