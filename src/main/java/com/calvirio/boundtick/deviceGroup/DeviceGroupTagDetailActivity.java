/*
 * Shows the current group name and its selected tags as read-only, reading both from the shared
 * ConstantsData.TagConstants fields rather than from the intent.
 */
package com.calvirio.boundtick.deviceGroup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;

public class DeviceGroupTagDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_title_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mNewtitle;
    @BindView(R.id.rl_layout_title)
    RelativeLayout mTitlelayout;
    @BindView(R.id.tv_group_tag_detail_name)
    TextView mTvGroupTagDetailName;
    @BindView(R.id.tv_group_tag_detail_null)
    TextView mTvGroupTagDetailNull;
    @BindView(R.id.rv_group_tag_detail)
    RecyclerView mRvGroupTagDetail;
    private GroupTagAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_device_group_tag_detail);
        ButterKnife.bind(this);
        mNewtitle.setText(getString(R.string.text_tag_detail));
        mTvGroupTagDetailName.setText(ConstantsData.TagConstants.deviceGroupName);
        // An empty selection shows the placeholder text and never builds the adapter, so mAdapter
        // stays null.
        if (ConstantsData.TagConstants.selectTagTreeList.isEmpty()) {
            this.mTvGroupTagDetailNull.setVisibility(View.VISIBLE);
        } else {
            this.mTvGroupTagDetailNull.setVisibility(View.GONE);
            initRv();
        }
    }

    private void initRv() {
        // Uses TAG_WATCH mode over the shared selection tree; the catalogue argument is null, and
        // only the selection tree is given.
        mAdapter = new GroupTagAdapter(this, null, ConstantsData.TagConstants.selectTagTreeList, ConstantsData.TAG_WATCH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvGroupTagDetail.setLayoutManager(linearLayoutManager);
        mRvGroupTagDetail.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title})
    public void onClick(View view) {
        // Only the back button acts; a tap on the title reaches the default branch.
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
