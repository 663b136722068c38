/*
 * Robolectric tests that drive the goods-detail screen and the goods-image picker against the test
 * server in PortalTestBase. Each test signs in, then opens an activity either through the home
 * page or directly with an Intent. It feeds the activity scans or typed text and then polls with
 * waitUntil until the expected title, toast, list size or stored server record appears.
 * openDetail, scan and list are shared steps that make later assertions see loaded goods and bound
 * rows. The GoodsImageActivity tests rely on the SmartRefreshLayout stub for paging.
 */
package com.calvirio.boundtick.goodsDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirio.boundtick.PortalTestBase;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.home.HomepageActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J17 goods detail and J18 goods image. */
public class GoodsDetailTest extends PortalTestBase {
    /**
     * Expected title after scanning barcode 6921168509256 or goods code 100001; edits made after
     * that barcode scan are read back from server.goods("101", "100001").
     */
    private static final String WATER = "农夫山泉饮用天然水550ml";

    /**
     * Signs in, clicks the goods-detail entry on the home page and starts the activity from the
     * Intent that click produced.
     */
    private GoodsDetailActivity openDetail() {
        HomepageActivity home = signIn("zhangsan", "123456");
        click(home, R.id.rl_page_goods_detail);
        return start(GoodsDetailActivity.class, nextStarted(home));
    }

    /**
     * Waits for the title to equal the given name, so a second scan is not taken as loaded while
     * the previous goods' title is still shown.
     */
    private void scan(GoodsDetailActivity a, String code, String name) {
        super.scan(a, code);
        waitUntil(() -> name.equals(shown(a, R.id.tv_goods_detail_title)));
    }

    private RecyclerView list(Activity a, int id) {
        // Advancing first gives the rebinds that ViewDataBinding.requestRebind posts to the main
        // looper their turn, so the returned list shows current rows.
        advance(10); // pending bindings
        return a.findViewById(id);
    }

    private String imgUrl(String res) {
        return "http://127.0.0.1:" + server.port() + "/market-portal-device/img/" + res + ".png";
    }

    /**
     * The tall qualifier makes room for every row, because getChildCount counts only the rows that
     * are laid out.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void scanEditAndSaveGoods() {
        GoodsDetailActivity a = openDetail();
        scan(a, "6921168509256", WATER);
        assertEquals("买二送一", shown(a, R.id.et_goods_detail_value1));
        assertEquals(3, list(a, R.id.rv_goods_detail).getChildCount());
        a.findViewById(R.id.et_goods_detail_value1).requestFocus();
        // The carriage return acts as Enter and moves focus from field 1 to field 2; the next line
        // checks this.
        type(a, R.id.et_goods_detail_value1, "A\r");
        assertTrue(a.findViewById(R.id.et_goods_detail_value2).hasFocus());
        type(a, R.id.et_goods_detail_value2, "B\r");
        assertTrue(a.findViewById(R.id.et_goods_detail_value3).hasFocus());
        // Enter in the last field saves the goods without a click on the save button.
        type(a, R.id.et_goods_detail_value3, "C\r");
        waitUntil(() -> text(R.string.toast_goods_save_success).equals(toast()));
        JsonObject gd = server.goods("101", "100001");
        // The joined result "ABC" shows that each field was stored under its own key, in order 1
        // to 3.
        assertEquals("ABC", gd.get("extraTxt1").getAsString() + gd.get("extraTxt2").getAsString() + gd.get("extraTxt3").getAsString());
        // After a save, the screen resets: the title is empty, the grid has no rows and the empty
        // placeholder is shown.
        assertEquals("", shown(a, R.id.tv_goods_detail_title));
        assertEquals(0, list(a, R.id.rv_goods_detail).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_goods_detail_null).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void configuredFieldsGoToEditsAndGridInConfigOrder() {
        GoodsDetailActivity a = openDetail();
        scan(a, "100001", WATER);
        scan(a, "6902083881405", "娃哈哈AD钙奶220g");
        // extraTxt1..3 go to the edit fields (the last goods' value cleared), url has detailFlag 0
        assertEquals("", shown(a, R.id.et_goods_detail_value1));
        RecyclerView rv = list(a, R.id.rv_goods_detail);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_layout_detail_key)).getText()
                    + "" + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_layout_detail_value)).getText());
        }
        // Each row is key text plus value text, so this order is the order of the grid's rows.
        assertEquals(Arrays.asList("商品编码：100003", "条形码：6902083881405", "商品名称：娃哈哈AD钙奶220g"), rows);
        // Goods without a shown image get the add-image icon, checked through the resource the
        // drawable was created from.
        assertEquals(R.mipmap.icon_goods_img_add,
                shadowOf(((ImageView) a.findViewById(R.id.img_goods_detail)).getDrawable()).getCreatedFromResId());
        // Clicking a row toasts that row's key and value.
        assertTrue(rv.getChildAt(1).performClick());
        assertEquals("条形码：6902083881405", toast());

        type(a, R.id.et_search, "999\r");
        advance(600);
        // The clock moves 1000 ms on each poll, so any retry delay passes before the no-goods
        // toast is expected.
        waitUntil(() -> {
            advance(1000); // past the one retry
            return text(R.string.toast_no_goods).equals(toast());
        });
    }

    @Test
    public void pickedImageIsShownAndSavedWithTheGoods() {
        GoodsDetailActivity a = openDetail();
        scan(a, "6921168509256", WATER);
        ImageView image = a.findViewById(R.id.img_goods_detail);
        // Waits for the image from the goods' own url before the picker is opened.
        waitUntil(() -> image.getDrawable() != null); // the goods' url
        click(a, R.id.img_goods_detail);
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // Request code the detail screen uses when it starts the picker.
        assertEquals(996, next.requestCode);
        GoodsImageActivity g = start(GoodsImageActivity.class, next.intent);
        // The picker's search field starts with the goods name from the Intent.
        assertEquals(WATER, shown(g, R.id.et_search));
        // The first page holds 15 images.
        waitUntil(() -> list(g, R.id.rv_goods_img).getAdapter().getItemCount() == 15);
        View item = list(g, R.id.rv_goods_img).getChildAt(2);
        assertEquals("800 * 800", ((TextView) item.findViewById(R.id.tv_goods_img_resolution)).getText().toString());
        assertTrue(item.performClick());
        assertTrue(g.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and Intent are handed back by hand.
        shadowOf(a).receiveResult(next.intent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        // The old drawable is cleared while the picked image loads.
        assertNull(image.getDrawable()); // the picked image is loading
        waitUntil(() -> image.getDrawable() != null);
        click(a, R.id.tv_goods_detail_save);
        waitUntil(() -> text(R.string.toast_goods_save_success).equals(toast()));
        // The third item, which showed "800 * 800", is the url that was saved with the goods.
        assertEquals(imgUrl("800x800/res-4003"), server.goods("101", "100001").get("url").getAsString());
    }

    @Test
    public void aLineBreakLeftInsideTheSearchTextEndsOneSearch() {
        signIn("zhangsan", "123456");
        GoodsImageActivity g = start(GoodsImageActivity.class, new Intent().putExtra("goods_name", WATER));
        waitUntil(() -> list(g, R.id.rv_goods_img).getAdapter().getItemCount() == 15);
        // The result of 3 images and the final field text "可口可乐" match a plain "可口可乐" search, so
        // the break is dropped and the text searched once.
        type(g, R.id.et_search, "可口\r可乐");
        waitUntil(() -> list(g, R.id.rv_goods_img).getAdapter().getItemCount() == 3);
        assertEquals("可口可乐", shown(g, R.id.et_search));
    }

    @Test
    public void imagesPageToTheFooterMarkTheChosenAndSearchByKeyword() {
        signIn("zhangsan", "123456");
        // goods_img_url tells the picker which image to mark as chosen.
        GoodsImageActivity g = start(GoodsImageActivity.class, new Intent()
                .putExtra("goods_img_url", imgUrl("400x600/res-4016")).putExtra("goods_name", WATER));
        waitUntil(() -> list(g, R.id.rv_goods_img).getAdapter().getItemCount() == 15);
        SmartRefreshLayout refresh = g.findViewById(R.id.refresh_layout);
        // Scrolling to the end makes the stub's scroll listener call startLoadmore.
        list(g, R.id.rv_goods_img).scrollBy(0, 10000);
        assertTrue(refresh.isLoading());
        // The second page adds one image, so 16 images plus the all-loaded footer make 17 items.
        waitUntil(() -> list(g, R.id.rv_goods_img).getAdapter().getItemCount() == 17); // 16 images and the footer
        RecyclerView rv = list(g, R.id.rv_goods_img);
        rv.scrollBy(0, 10000);
        // isLoading stays false, so the stub's listener did not load again; it needs dy > 0, no
        // further scroll, load more enabled and nothing running.
        assertFalse(refresh.isLoading());
        View last = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals(text(R.string.refresh_footer_allloaded), ((TextView) last).getText().toString());
        // The last image, just above the footer, carries the check mark; the one before it does
        // not.
        View marked = rv.getChildAt(rv.getChildCount() - 2), other = rv.getChildAt(rv.getChildCount() - 3);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.iv_goods_check).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.iv_goods_check).getVisibility());

        type(g, R.id.et_search, "可口可乐\r");
        waitUntil(() -> list(g, R.id.rv_goods_img).getAdapter().getItemCount() == 3);
        assertEquals("可口可乐", shown(g, R.id.et_search));
        type(g, R.id.et_search, "无此图\r");
        // A search with no match toasts and leaves the previous 3 results in place.
        waitUntil(() -> text(R.string.toast_find_empty).equals(toast()));
        assertEquals(3, list(g, R.id.rv_goods_img).getAdapter().getItemCount());
    }
}
