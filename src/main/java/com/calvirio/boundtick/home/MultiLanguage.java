/*
 * Lets the user choose one of three languages, shown as check marks. On open, the "language" value
 * from SpUtils decides which mark is visible, with "zh-CN" used when nothing is stored. Row taps
 * change only the in-memory choice and the marks; the save button stores the choice, calls
 * LocaleUtil.changeLanguage and closes.
 */
package com.calvirio.boundtick.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.util.LocaleUtil;
import com.calvirio.boundtick.util.SpUtils;

public class MultiLanguage extends AppCompatActivity {

    @BindView(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_layout_title)
    RelativeLayout mRlLayoutTitle;
    @BindView(R.id.rl_language_ch)
    RelativeLayout mRlLanguageCh;
    @BindView(R.id.iv_language_ch)
    ImageView mIvLanguageCh;
    @BindView(R.id.rl_language_en)
    RelativeLayout mRlLanguageEn;
    @BindView(R.id.iv_language_en)
    ImageView mIvLanguageEn;
    @BindView(R.id.rl_language_ja)
    RelativeLayout mRlLanguageJa;
    @BindView(R.id.iv_language_ja)
    ImageView mIvLanguageJa;
    /**
     * The chosen code, one of "zh-CN", "en-" or "ja-" after a tap; it is persisted only by the
     * save button.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_language);
        ButterKnife.bind(this);

        mTvTitle.setText(getString(R.string.select_language));
        language = SpUtils.getString(MyApplication.getAppContext(), "language", "");
        // Hides all marks first so at most one is visible; a saved value equal to none of the
        // three codes leaves every mark hidden.
        clearSelect();
        if(TextUtils.isEmpty(language)){
            // Empty means nothing was saved, so Chinese is both shown and used as the value save
            // would write.
            language = "zh-CN";
            mIvLanguageCh.setVisibility(View.VISIBLE);
        }else{
            if (TextUtils.equals(language,"zh-CN")) {
                mIvLanguageCh.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(language,"en-")) {
                mIvLanguageEn.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(language,"ja-")) {
                mIvLanguageJa.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One handler serves all five views; the back icon finishes without saving the current choice.
     */
    @OnClick({R.id.iv_title_back, R.id.rl_language_ch, R.id.rl_language_en, R.id.rl_language_ja,R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_language_ch:
                clearSelect();
                mIvLanguageCh.setVisibility(View.VISIBLE);
                language = "zh-CN";
                break;
            case R.id.rl_language_en:
                clearSelect();
                mIvLanguageEn.setVisibility(View.VISIBLE);
                language = "en-";
                break;
            case R.id.rl_language_ja:
                clearSelect();
                mIvLanguageJa.setVisibility(View.VISIBLE);
                language = "ja-";
                break;
            case R.id.btn_save:
                // The choice is written to SpUtils before changeLanguage is called and the screen
                // is closed.
                SpUtils.putString(MyApplication.getAppContext(), "language", language);
                LocaleUtil.changeLanguage(this,true);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each mark's space, so the rows do not shift when the
     * selection changes.
     */
    private void clearSelect() {
        mIvLanguageCh.setVisibility(View.INVISIBLE);
        mIvLanguageEn.setVisibility(View.INVISIBLE);
        mIvLanguageJa.setVisibility(View.INVISIBLE);
    }
}
