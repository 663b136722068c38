/*
 * Lets the user pick one store from a list passed in the launching intent under "store_list",
 * narrowing the list as they type a store code. mOriginalList keeps the full list and mShowList
 * holds what the adapter shows; the text watcher rebuilds mShowList from mOriginalList on each
 * edit. Tapping a row writes the store's id, code and name to shared preferences, posts
 * RX_STORE_UPDATE on RxBus and closes the screen. Leaving by the back icon or the back key goes
 * through back(), which keeps the screen open until a store name has been stored.
 */
package com.calvirio.boundtick.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.listener.RecyclerClickListener;
import com.calvirio.boundtick.util.SpUtils;
import com.zz.mvp.rx.RxBus;

import java.util.ArrayList;

public class ShopSelectActivity extends AppCompatActivity {
    ImageView mIvSelectShopBack;
    TextView mTvTitle;
    RelativeLayout mRlLayoutTitle;
    EditText mEtSelectShop;
    RecyclerView mRvShop;
    private ShopAdapter mAdapter;
    /**
     * Full list from the intent, not changed by this class; stays null when the extra is absent.
     */
    private ArrayList<StoreBean.StoreListBean> mOriginalList;
    /**
     * Handed to the adapter in initRv, so the watcher clears and refills this same object instead
     * of assigning a new list.
     */
    private ArrayList<StoreBean.StoreListBean> mShowList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_select);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            mOriginalList = (ArrayList<StoreBean.StoreListBean>) intent.getSerializableExtra("store_list");
            if (mOriginalList != null) {
                mShowList.addAll(mOriginalList);
            }
        }

        mEtSelectShop.addTextChangedListener(textWatcher);
        initRv();
    }

    private void initRv() {
        mRvShop.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopAdapter(this, mShowList);
        mRvShop.setAdapter(mAdapter);
        mRvShop.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.setListener(new RecyclerClickListener<StoreBean.StoreListBean>() {
            @Override
            public void itemClick(StoreBean.StoreListBean item, int pos) {
                // These writes happen before the event is sent and the screen finishes; once
                // "store_name" is set, back() will also let the user leave.
                SpUtils.putString(getApplicationContext(), "store_id", item.getId());
                SpUtils.putString(getApplicationContext(), "store_code", item.getStoreCode());
                SpUtils.putString(getApplicationContext(), "store_name", item.getName());
                RxBus.get().send(ConstantsData.RxCode.RX_STORE_UPDATE);
                finish();
            }
        });
    }

    /**
     * Refuses to close while "store_name" is empty in preferences and shows a toast instead; a
     * store chosen on an earlier visit also counts, since only the stored value is checked.
     */
    private void back() {
        String storeName = SpUtils.getString(getApplicationContext(), "store_name", "");
        if (TextUtils.isEmpty(storeName)) {
            Toast.makeText(this, getString(R.string.please_select_store), Toast.LENGTH_SHORT).show();
            return;
        }
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Cleared before the null check; with no intent list mShowList was already empty, so
            // returning without notifying leaves the screen as it was.
            mShowList.clear();
            String store = s.toString().trim();
            if (mOriginalList == null) {
                return;
            }
            // Blank or all-space input restores the whole list.
            if (TextUtils.isEmpty(store)) {
                mShowList.addAll(mOriginalList);
                mAdapter.notifyDataSetChanged();
            } else {
                for (StoreBean.StoreListBean storeListBean : mOriginalList) {
                    // Case-insensitive substring match on the store code only, using the trimmed
                    // text: typing " ab " keeps a store coded "XAB1" because "xab1" contains "ab".
                    if (storeListBean.getStoreCode().toLowerCase().contains(store.toLowerCase())) {
                        mShowList.add(storeListBean);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_shop_back:
                back();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only when back() calls
        // finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
