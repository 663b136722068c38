/*
 * Checks that the language screen and the goods-binding settings screen store their choices in
 * shared preferences, and that later screens read those choices back. The language tests pick a
 * row on the language screen and save it. They then check the stored "language" value, the English
 * texts on later screens and which check mark shows. Another test writes the key directly and
 * reruns the application's onCreate to change the login button text. The goods tests flip the two
 * switches, step the delay and save, then build a fresh settings screen to see the stored values
 * restored.
 */
package com.calvirio.boundtick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.calvirio.boundtick.home.GoodsBindSettingActivity;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.home.MultiLanguage;
import com.calvirio.boundtick.login.LoginActivity;
import com.calvirio.boundtick.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6 language, J7 goods-binding settings. */
public class SettingsTest extends PortalTestBase {

    /**
     * A row counts as chosen only when its check mark is VISIBLE; INVISIBLE and GONE both count as
     * not marked.
     */
    private boolean marked(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the language screen from the home page's language item, taps the given row and saves.
     * The language screen must already be finishing, so callers can take the next started intent
     * from it.
     */
    private MultiLanguage chooseLanguage(HomepageActivity home, int row) {
        click(home, R.id.personal_language);
        MultiLanguage language = start(MultiLanguage.class, nextStarted(home));
        click(language, row);
        click(language, R.id.btn_save);
        assertTrue(language.isFinishing());
        return language;
    }

    /**
     * Starts the settings screen with an empty intent, so it shows only what the preferences hold
     * at that moment.
     */
    private GoodsBindSettingActivity settings() {
        return start(GoodsBindSettingActivity.class, new Intent());
    }

    @Test
    public void savedLanguageShowsOnLaterScreens() {
        // Choosing English stores "en-" under the "language" key.
        MultiLanguage saved = chooseLanguage(signIn("zhangsan", "123456"), R.id.rl_language_en);
        assertEquals("en-", SpUtils.getString(app, "language", ""));
        // The home screen is built from the intent the saving screen started, so its tab labels
        // come out in English.
        HomepageActivity home = start(HomepageActivity.class, nextStarted(saved));
        assertEquals("Work", shown(home, R.id.rb_home_work));
        click(home, R.id.personal_goods_setting);
        assertEquals("Goods Binding Settings", shown(start(GoodsBindSettingActivity.class, nextStarted(home)), R.id.tv_title));
        click(home, R.id.personal_language);
        MultiLanguage language = start(MultiLanguage.class, nextStarted(home));
        assertEquals("Language", shown(language, R.id.tv_title));
        // Reopening the language screen marks the saved English row and clears the Chinese one.
        assertTrue(marked(language, R.id.iv_language_en));
        assertFalse(marked(language, R.id.iv_language_ch));
    }

    @Test
    public void languageAfterRestartAndDefault() {
        // With no saved language, a directly built screen marks Chinese and shows the Chinese
        // title.
        MultiLanguage language = Robolectric.buildActivity(MultiLanguage.class).setup().get();
        assertTrue(marked(language, R.id.iv_language_ch));
        assertEquals("选择语言", shown(language, R.id.tv_title));
        SpUtils.putString(app, "language", "ja-");
        // New screens use the stored value only after the application's onCreate is run again.
        app.onCreate();
        assertEquals("ログイン", shown(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login));
        SpUtils.putString(app, "language", "zh-CN");
        app.onCreate();
        assertEquals("登录", shown(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login));
    }

    @Test
    public void goodsSettingsSaveWhatTheGoodsScreensRead() {
        GoodsBindSettingActivity screen = settings();
        Switch submit = screen.findViewById(R.id.sw_goods_submit);
        assertTrue(submit.isChecked());
        assertTrue(((Switch) screen.findViewById(R.id.sw_goods_time)).isChecked());
        assertEquals("5", shown(screen, R.id.tv_time));
        submit.setChecked(false);
        // One tap on add moves the delay from 5 to 10, the value expected under
        // request_goods_delay_time after saving.
        click(screen, R.id.tv_time_add);
        click(screen, R.id.btn_save);
        assertEquals(text(R.string.settingOk), toast());
        assertTrue(screen.isFinishing());
        // The defaults passed to the getters (true, 5) differ from the expected values, so these
        // checks fail if nothing was written.
        assertFalse(SpUtils.getBoolean(app, "submit", true));
        assertEquals(10, SpUtils.getInt(app, "request_goods_delay_time", 5));
        // A second screen restores the saved values: submit switch off and 10 shown.
        screen = settings();
        assertFalse(((Switch) screen.findViewById(R.id.sw_goods_submit)).isChecked());
        assertEquals("10", shown(screen, R.id.tv_time));
    }

    @Test
    public void delayStepsWithinBoundsAndOffSavesZero() {
        GoodsBindSettingActivity screen = settings();
        // The step is 5, so six adds from 5 would reach 35; the display stops at 30, the upper
        // bound.
        for (int i = 0; i < 6; i++) {
            click(screen, R.id.tv_time_add);
        }
        assertEquals("30", shown(screen, R.id.tv_time));
        // Six steps down from 30 would reach 0, but the value stops at 5, the lower bound.
        for (int i = 0; i < 6; i++) {
            click(screen, R.id.tv_time_reduce);
        }
        assertEquals("5", shown(screen, R.id.tv_time));
        click(screen, R.id.tv_time_add);
        ((Switch) screen.findViewById(R.id.sw_goods_time)).setChecked(false);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rl_edit_time).getVisibility());
        click(screen, R.id.btn_save);
        assertEquals(0, SpUtils.getInt(app, "request_goods_delay_time", 5));
        // A stored 0 reopens with the switch off and the display falling back to 5.
        screen = settings();
        assertFalse(((Switch) screen.findViewById(R.id.sw_goods_time)).isChecked());
        assertEquals("5", shown(screen, R.id.tv_time));
    }
}
