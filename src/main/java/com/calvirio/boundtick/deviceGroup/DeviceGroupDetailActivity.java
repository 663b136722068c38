/*
 * Screen for binding devices into a group laid out as a grid, and for viewing, editing or
 * unbinding an existing group. With no group_id extra it starts in create mode: codes typed or
 * scanned into the search field are debounced through mHsHandler, checked for duplicates and sent
 * to the presenter, and the deviceInfo callback places each device on the CustomizeGridView. With
 * a group_id it loads the group through groupInfo and shows it behind a mask until the user taps
 * edit. The grid view and the RecyclerView list mirror each other: mAllGridData is re-read from
 * the grid after each change and handed to GroupDetailAdapter, and a tap on either side selects
 * the matching "row-col" position on the other. Group id, name, chosen tags and the final device
 * list are kept in static ConstantsData.TagConstants fields rather than in intent extras, and
 * onDestroy clears them.
 */
package com.calvirio.boundtick.deviceGroup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.bean.RequestBaseDeviceBean;
import com.calvirio.boundtick.util.DateUtils;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.SpUtils;
import com.calvirio.boundtick.util.ToastUtil;
import com.calvirio.boundtick.view.CustomizeGridView;
import com.calvirio.boundtick.view.CustomizeGridView.GridBean;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zz.mvp.rx.RxBus;
import com.zz.mvp.rx.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceGroupDetailActivity extends BaseActivity<DeviceGroupDetailPresenter>
        implements DeviceGroupDetailContract.IDeviceGroupDetailView {
    private static final String TAG = "DeviceGroupDetail";
    /**
     * True while devices may be added or removed. It starts true, init sets it false for an
     * existing group, and the edit button sets it true again. It gates list taps, the grid's addIv
     * call and the adapter's mode.
     */
    private boolean mIsCreate = true;
    /**
     * Message what used for the debounced search text, so that removeMessages can cancel only the
     * pending text message.
     */
    private static int CODE_MESSAGE = 91111;
    private GroupDetailAdapter mGroupDetailAdapter;
    private List<GridBean> mAllGridData;
    /**
     * Together with mToPosition, this holds the second half of a scroll that smoothMoveToPosition
     * could not finish in one step. The scroll listener in initRecycler consumes it once scrolling
     * goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private HsHandler mHsHandler;
    /**
     * Either ConstantsData.GROUP_CREATE or GROUP_UPDATE, chosen in init and passed as the "other"
     * extra to DeviceGroupTagActivity.
     */
    private int type;
    /**
     * Optional device_code extra. In create mode it is fetched at once; for an existing group,
     * groupInfo selects the cell holding it.
     */
    private String mDeviceCode;
    /**
     * Taken from GroupInfoBean.isUse(). While true, both edit and unbinding are refused with a
     * toast.
     */
    private boolean mGroupUse;

    @BindView(R.id.tv_title_bartext)
    TextView mNewtitle;
    @BindView(R.id.rv_group_detail)
    RecyclerView mRvGroupDetail;
    @BindView(R.id.tv_group_next_line)
    TextView mTvGroupNextLine;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_group_message)
    TextView mTvGroupMessage;
    @BindView(R.id.et_layout_search)
    EditText mEtLayoutSearch;
    @BindView(R.id.cgv_group)
    CustomizeGridView mCgvGroup;
    @BindView(R.id.ll_group_detail_mask)
    LinearLayout mLlGroupDetailMask;
    @BindView(R.id.rl_group_detail_tag)
    RelativeLayout mRlGroupDetailTag;
    @BindView(R.id.tv_group_detail_edit)
    TextView mTvGroupDetailEdit;
    @BindView(R.id.tv_group_detail_unbinding)
    TextView mTvGroupDetailUnbinding;
    @BindView(R.id.iv_groop_detail)
    ImageView mIvGroupDetail;
    @BindView(R.id.v_group_detail_tag)
    View mVGroupDetailTag;
    @BindView(R.id.tv_group_detail_id)
    TextView mTvGroupDetailId;
    @BindView(R.id.tv_group_tag)
    TextView mTvGroupTag;
    @BindView(R.id.titlelayout)
    RelativeLayout mTitlelayout;
    @BindView(R.id.tv_group_detail_confirm)
    TextView mTvGroupConfirm;
    @BindView(R.id.ll_device_group_tag)
    LinearLayout mLlDeviceGroupTag;
    @BindView(R.id.iv_title_back)
    ImageView mBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_group_detail;
    }

    @Override
    protected void init() {
        // Binding must come first, because every @BindView field used below is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent, neither mode's setup runs: the title, type and group id stay unset, and
        // only the listener, list and handler below are set up.
        if (intent != null) {
            mEtLayoutSearch.setHint(getText(R.string.text_scan_device));
            String deviceGroupId = intent.getStringExtra("group_id");
            mDeviceCode = intent.getStringExtra("device_code");
            // An empty or missing group_id selects create mode; any other value opens that
            // existing group.
            if (TextUtils.isEmpty(deviceGroupId)) {
                mNewtitle.setText(getText(R.string.text_binding_device_group));
                initScanner();
                // Create mode gets a generated group name at once, because the presenter is never
                // asked for one.
                initDeviceGroupName();
                // The grid list is still empty here, so this shows the empty-list message.
                showNull();
                type = ConstantsData.GROUP_CREATE;
                if (!TextUtils.isEmpty(mDeviceCode)) {
                    mPresenter.getDeviceInfo(mDeviceCode);
                }
            } else {
                mIsCreate = false;
                mNewtitle.setText(getText(R.string.text_details));
                // The id is kept statically because the unbinding dialog and later screens read it
                // from ConstantsData.TagConstants, not from a field of this activity.
                ConstantsData.TagConstants.deviceGroupId = deviceGroupId;
                mPresenter.getGroupInfo(deviceGroupId);
                // A visible mask marks the read-only state. back() checks it to decide whether
                // leaving needs a confirmation.
                mLlGroupDetailMask.setVisibility(View.VISIBLE);
                type = ConstantsData.GROUP_UPDATE;
                // Input and the scan icon stay disabled until edit is tapped. The text watcher is
                // also attached only then.
                mEtLayoutSearch.setFocusable(false);
                mIvScan.setClickable(false);
            }
        }
        mCgvGroup.setListener(new CustomizeGridView.PositionListener() {
            @Override
            public void positionChange(GridBean gridBean, int[] newPosition) {
                // The grid reports a cell as an int pair, while GridBean stores it as "row-col"
                // text. For example {2, 3} becomes "2-3", which is then searched for in
                // mAllGridData.
                String position = Integer.toString(newPosition[0]) + '-' + Integer.toString(newPosition[1]);
                int index = -1;
                for (int i = 0; i < mAllGridData.size(); i++) {
                    if (TextUtils.equals(mAllGridData.get(i).getPosition(), position)) {
                        index = i;
                        break;
                    }
                }
                // A cell with no matching entry in the list is ignored, so the list and its
                // selection only follow cells that hold a device.
                if (index != -1) {
                    smoothMoveToPosition(mRvGroupDetail, index);
                    mGroupDetailAdapter.setSelect(index);
                    if (mIsCreate) {
                        mCgvGroup.addIv();
                    }
                }
            }
        });
        // initRecycler must run after mIsCreate is settled above, because it passes that flag to
        // the adapter at its end.
        initRecycler();
        initHandler();
        // Registration lets the @Subscribe close() method receive RX_CLOSE_GROUP. onDestroy
        // unregisters it.
        RxBus.get().register(this);
    }

    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
    }

    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {

        @Override
        public void handleMessage(Message msg, Object object) {
            if (msg.what == CODE_MESSAGE) {
                // The text arrives here 500 ms after the last edit, so a scanner that types a
                // whole code quickly produces one message.
                String data = (String) msg.obj;
                // A scanned code is complete once it ends with a line break
                if (data.contains("\n") || data.contains("\r")) {
                    String code = data.trim();
                    mEtLayoutSearch.setText(code);
                    mEtLayoutSearch.selectAll();
                    // Duplicates are rejected locally, before any presenter call, by comparing
                    // device codes in mAllGridData.
                    if (checkDeviceExist(code)) {
                        showToast(getString(R.string.toast_device_exist));
                    } else {
                        mPresenter.getDeviceInfo(code);
                    }
                }
            }
        }
    };

    private void initDeviceGroupName() {
        // The name is the SpUtils value stored under "store_code" (empty if absent) followed by
        // the DateUtils text for the current time. It is stored statically so the tag screen
        // result handling can redisplay it.
        ConstantsData.TagConstants.deviceGroupName = SpUtils.getString(this, "store_code", "")
                + DateUtils.getYMDHM(System.currentTimeMillis());
        mTvGroupDetailId.setText(ConstantsData.TagConstants.deviceGroupName);
    }

    private void initScanner() {
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including setText calls from the handler and from
                // onActivityResult, passes through here.
                String text = editable.toString();
                // Debounce input so the text is handled once typing or scanning pauses
                mHsHandler.removeMessages(CODE_MESSAGE);
                Message message = Message.obtain();
                message.what = CODE_MESSAGE;
                message.obj = text;
                mHsHandler.sendMessageDelayed(message, 500);
            }
        };
        mEtLayoutSearch.addTextChangedListener(tw);
    }

    /**
     * Linear scan over the current grid list; returns false when the list is empty.
     */
    private boolean checkDeviceExist(String code) {
        for (GridBean gridBean : mAllGridData) {
            if (TextUtils.equals(gridBean.getDeviceCode(), code)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected DeviceGroupDetailPresenter getPresenter() {
        return new DeviceGroupDetailPresenter();
    }

    private void initRecycler() {
        // mAllGridData is created here, so nothing that reads it may run before initRecycler.
        mAllGridData = new ArrayList<>();
        mGroupDetailAdapter = new GroupDetailAdapter(mAllGridData, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvGroupDetail.setAdapter(mGroupDetailAdapter);
        mRvGroupDetail.setLayoutManager(layoutManager);
        // This listener finishes the scroll to an item below the visible range. Once that scroll
        // stops, smoothMoveToPosition is called again, now with the target visible, so it can
        // align it to the top.
        mRvGroupDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRvGroupDetail, mToPosition);
                }
            }
        });
        mGroupDetailAdapter.setClickListener(new GroupDetailAdapter.RvOnClickListener() {


            @Override
            public void rvOnClick(View v, GroupDetailAdapter.GroupDetailHolder holder, int position, GridBean gridBean) {
                // Row taps only select something while devices are editable. In the read-only
                // state they do nothing.
                if (mIsCreate) {
                    mGroupDetailAdapter.setSelect(position);
                    String gridPosition = gridBean.getPosition();
                    // Positions without a dash are not parsed, so the list row is selected but no
                    // grid cell is.
                    if (gridPosition.contains("-")) {
                        String[] rowCol = gridPosition.split("-");
                        mCgvGroup.selectGrid(Integer.parseInt(rowCol[0]), Integer.parseInt(rowCol[1]));
                    }
                }
            }

            @Override
            public void rvDelClick(View v, GroupDetailAdapter.GroupDetailHolder holder, int position, GridBean gridBean) {
                // Deletion always asks first. Nothing changes unless the dialog's confirm button
                // is pressed.
                showDialog(DeviceGroupDetailActivity.this,
                        getString(R.string.dialog_delete),
                        getString(R.string.dialog_delete_msg), new DialogListener() {
                            @Override
                            public void submit() {
                                String gridPosition = gridBean.getPosition();
                                if (gridPosition.contains("-")) {
                                    String[] rowCol = gridPosition.split("-");
                                    // The grid cell must be selected before removeGrid, which
                                    // takes no position argument.
                                    mCgvGroup.selectGrid(Integer.parseInt(rowCol[0]), Integer.parseInt(rowCol[1]));
                                    mCgvGroup.removeGrid();
                                    // After the removal the list is re-read from the grid, and the
                                    // adapter gets the new list with its selection cleared by -1.
                                    mAllGridData = mCgvGroup.getAllGridData();
                                    mGroupDetailAdapter.selectAndNotify(-1, mAllGridData);
                                    // The list may now be empty, so the empty message is
                                    // re-evaluated.
                                    showNull();
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });
        // Called last so the adapter starts in the same mode as the activity. The edit button
        // calls it again when switching modes.
        mGroupDetailAdapter.setIsCreate(mIsCreate);
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the title back icon go through back(), so both confirm the
        // same way.
        back();
    }

    private void back() {
        // In read-only mode nothing can be lost, so the screen closes at once. In create or edit
        // mode the user must confirm discarding changes.
        if (mLlGroupDetailMask.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            showDialog(DeviceGroupDetailActivity.this, getString(R.string.dialog_prompt),
                    getString(R.string.dialog_give_up_msg), new DialogListener() {
                        @Override
                        public void submit() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    @OnClick({R.id.iv_scan, R.id.iv_title_back, R.id.tv_group_next_line, R.id.rl_group_detail_tag,
            R.id.tv_group_detail_edit, R.id.tv_group_detail_unbinding, R.id.v_group_detail_tag, R.id.tv_group_detail_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                back();
                break;
            case R.id.tv_group_next_line:
                // A false result from moveNextLine is treated as the grid being full, and the
                // max-amount toast is shown.
                if (!mCgvGroup.moveNextLine()) {
                    showToast(getString(R.string.toast_max_amount));
                }
                break;
            case R.id.v_group_detail_tag:
                Intent intent = new Intent(this, DeviceGroupTagDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_group_detail_edit:
                // A group that the server reports as in use cannot be edited.
                if (mGroupUse) {
                    showToast(getString(R.string.toast_group_using_edit));
                } else {
                    // Switching to edit mode turns on, in one step, everything init turned off for
                    // an existing group: the adapter mode, the mask, scanning, focus and the
                    // debounced text watcher.
                    mIsCreate = true;
                    mGroupDetailAdapter.setIsCreate(mIsCreate);
                    mLlGroupDetailMask.setVisibility(View.GONE);
                    mNewtitle.setText(getString(R.string.text_title_edit_device_group));
                    mIvScan.setClickable(true);
                    mEtLayoutSearch.setFocusable(true);
                    mEtLayoutSearch.setFocusableInTouchMode(true);
                    mEtLayoutSearch.requestFocus();
                    initScanner();
                    // Selecting cell 0-0 gives the user a starting cell for the next scanned
                    // device.
                    mCgvGroup.touchSelect(0, 0);
                }
                break;

            case R.id.rl_group_detail_tag:
                Intent tagIntent = new Intent(this, DeviceGroupTagActivity.class);
                tagIntent.putExtra("which", ConstantsData.GROUP_TAG);
                tagIntent.putExtra("other", type);
                // A result is requested so that onActivityResult can redraw the chosen tags and
                // the group name when the tag screen returns.
                startActivityForResult(tagIntent, ConstantsData.REQUEST_CODE_TAG);
                break;

            case R.id.tv_group_detail_unbinding:
                if (mGroupUse) {
                    showToast(getString(R.string.toast_group_using_unbinding));
                } else {
                    showDialog(DeviceGroupDetailActivity.this,
                            getString(R.string.dialog_unbinding_device_group),
                            getString(R.string.dialog_unbinding_device_group_msg), new DialogListener() {
                                @Override
                                public void submit() {
                                    // The id comes from the static field that init and groupInfo
                                    // set. On success, unbindSuccess closes this screen.
                                    mPresenter.unbindDeviceGroup(ConstantsData.TagConstants.deviceGroupId);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
                break;

            case R.id.tv_group_detail_confirm:
                // At least two devices are required before a group can be confirmed. An empty list
                // also returns here, which keeps checkDeviceList from reading a last element of an
                // empty list.
                if (mAllGridData.size() <= 1) {
                    showToast(getString(R.string.toast_few_device));
                    return;
                }
                if (!checkDeviceList()) {
                    showToast(getString(R.string.toast_not_null));
                    return;
                }
                // The device list has to be copied into the static selectDeviceList before the
                // confirm screen starts, because it is not passed as an extra.
                convertDevice();
                Intent confirmIntent = new Intent(this, DeviceGroupTagActivity.class);
                confirmIntent.putExtra("which", ConstantsData.GROUP_CONFIRM);
                confirmIntent.putExtra("other", type);
                startActivity(confirmIntent);
                break;

            case R.id.iv_scan:
                // The camera scanner opens only after the runtime camera permission is granted. A
                // denial shows a toast and leaves the text field as the only input.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(DeviceGroupDetailActivity.this, ScanActivity.class);
                                startActivityForResult(intent, ConstantsData.REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showToast(getString(R.string.toast_camera_permission));
                            }
                        })
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * Checks that rows and columns are filled without gaps: for each row the highest
     * column may not exceed the number of devices in it, and the highest row may not
     * exceed the number of rows.
     */
    private boolean checkDeviceList() {
        // colsByRow gathers each row's column numbers, and rows holds each distinct row once. For
        // "1-1", "1-2", "2-1" this gives {1=[1,2], 2=[1]} and [1,2].
        Map<Integer, List<Integer>> colsByRow = new HashMap<>();
        List<Integer> rows = new ArrayList<>();
        for (GridBean gridBean : mAllGridData) {
            String position = gridBean.getPosition();
            String[] rowCol = position.split("-");
            Integer row = Integer.parseInt(rowCol[0]);
            Integer col = Integer.parseInt(rowCol[1]);
            if (colsByRow.containsKey(row)) {
                colsByRow.get(row).add(col);
            } else {
                List<Integer> cols = new ArrayList<>();
                cols.add(col);
                colsByRow.put(row, cols);
            }
            if (!rows.contains(row)) {
                rows.add(row);
            }
        }

        Set<Map.Entry<Integer, List<Integer>>> entries = colsByRow.entrySet();
        for (Map.Entry<Integer, List<Integer>> entry : entries) {
            List<Integer> cols = entry.getValue();
            // After sorting, the last element is the highest column. Row 1 above has highest
            // column 2 and two entries, so it passes. "1-1" and "1-3" in one row give 3 > 2, a
            // gap, so the check fails.
            Collections.sort(cols, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1 - o2;
                }
            });
            if (cols.get(cols.size() - 1) > cols.size()) {
                return false;
            }
        }
        Collections.sort(rows, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        // The same count test applies to rows: with rows [1,2] the highest is 2 and there are 2
        // rows, so the result is true. With rows [1,3] it is false.
        return rows.get(rows.size() - 1) <= rows.size();
    }

    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // firstItem and lastItem are the adapter positions of the first and last attached child
        // views, that is, the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // For a target above the visible range, the smooth scroll itself lands the item at the
            // top, so no second step is needed.
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Inside the visible range, the target's child index is its offset from firstItem. For
            // example, with items 4 to 9 visible and target 6 it is 2, and scrolling by that
            // child's top edge moves it to the top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Target is below the visible items: scroll into view first, then align once idle
            recyclerView.smoothScrollToPosition(position);
            // Scrolling to an item below the visible range stops with it at the bottom. The flag
            // makes the scroll listener call this method again, which then takes the in-range
            // branch and aligns it to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ConstantsData.REQUEST_CODE_SCAN:
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    // The scan result gets a trailing carriage return so that the debounced
                    // handler treats it as a complete code, exactly as with a hardware scanner
                    // ending in a line break.
                    mEtLayoutSearch.setText(result + "\r");
                }
                break;
            case ConstantsData.REQUEST_CODE_TAG:
                // Only the tag strip and the name are refreshed. Both are read from the static
                // TagConstants fields, so the result intent is not used.
                setDeviceGroupTag();
                mTvGroupDetailId.setText(ConstantsData.TagConstants.deviceGroupName);
                break;
            default:
                break;
        }
    }

    private void setDeviceGroupTag() {
        // The strip is rebuilt from scratch each time. With no selected tags, only the mTvGroupTag
        // placeholder view is put back.
        mLlDeviceGroupTag.removeAllViews();
        if (ConstantsData.TagConstants.selectPlanarTagList.isEmpty()) {
            mLlDeviceGroupTag.addView(mTvGroupTag);
            return;
        }
        // Each tag view is measured without constraints, and its width is added to a running
        // total. For example, in a 600 px container, tags of 250, 250 and 200 px add the first two
        // (500), and the third brings the total to 700, so "..." is added in its place and the
        // loop stops.
        int containerWidth = mLlDeviceGroupTag.getMeasuredWidth();
        int totalWidth = 0;
        for (int i = 0; i < ConstantsData.TagConstants.selectPlanarTagList.size(); i++) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_group_detail_tag, null, false);
            ConstantsData.TagConstants.GroupTag groupTag = ConstantsData.TagConstants.selectPlanarTagList.get(i);
            TextView textView = view.findViewById(R.id.tv_item_group_detail_tag);
            textView.setText(groupTag.getGroupsName() + '-' + groupTag.getTagName());
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalWidth += view.getMeasuredWidth();
            if (totalWidth < containerWidth) {
                mLlDeviceGroupTag.addView(view);
            } else {
                // No room left for further tags
                TextView ellipsisView = new TextView(getApplicationContext());
                ellipsisView.setText("...");
                ellipsisView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.device_group_blue));
                mLlDeviceGroupTag.addView(ellipsisView);
                break;
            }
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtil.showToast(s);
    }

    private void showNull() {
        // The empty-list message is shown for a null or empty list and hidden otherwise.
        if (mAllGridData == null || mAllGridData.isEmpty()) {
            mTvGroupMessage.setVisibility(View.VISIBLE);
        } else {
            mTvGroupMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void deviceInfo(String code, String deviceId, String deviceSize) {
        // The grid places the device in its current cell. A false result is shown as the
        // max-amount toast, and the list is refreshed either way.
        if (!mCgvGroup.setGridAndNext(code, deviceId, deviceSize)) {
            showToast(getString(R.string.toast_max_amount));
        }
        mAllGridData = mCgvGroup.getAllGridData();
        mGroupDetailAdapter.notifyRv(mAllGridData);
        showNull();
    }

    @Override
    public void unbindSuccess() {
        finish();
        RxBus.get().send(ConstantsData.RxCode.RX_UPDATE_GROUP);
    }

    @Override
    public void groupInfo(GroupInfoBean groupInfoBean) {
        // In-use status, name and id are stored before the grid is rebuilt. The name is also
        // stored as oldDeviceGroupName, the value loaded from the group.
        mGroupUse = groupInfoBean.isUse();
        ConstantsData.TagConstants.deviceGroupName = groupInfoBean.getDeviceGroupName();
        ConstantsData.TagConstants.oldDeviceGroupName = groupInfoBean.getDeviceGroupName();
        mTvGroupDetailId.setText(ConstantsData.TagConstants.deviceGroupName);
        ConstantsData.TagConstants.deviceGroupId = groupInfoBean.getDeviceGroupId();
        List<GroupInfoBean.DeviceGroupTagListBean> deviceGroupTagList = groupInfoBean.getDeviceGroupTagList();
        // Both tag lists are cleared before they are refilled. convertToTreeTagList depends on
        // selectTagTreeList starting empty.
        ConstantsData.TagConstants.selectPlanarTagList.clear();
        ConstantsData.TagConstants.selectTagTreeList.clear();
        if (deviceGroupTagList != null && !deviceGroupTagList.isEmpty()) {
            for (GroupInfoBean.DeviceGroupTagListBean tagListBean : deviceGroupTagList) {
                ConstantsData.TagConstants.GroupTag groupTag = new ConstantsData.TagConstants.GroupTag();
                groupTag.setGroupsId(tagListBean.getGroupsId());
                groupTag.setGroupsName(tagListBean.getGroupsName());
                groupTag.setTagId(tagListBean.getTagId());
                groupTag.setTagName(tagListBean.getTagName());
                ConstantsData.TagConstants.selectPlanarTagList.add(groupTag);
            }
            convertToTreeTagList();
        }
        setDeviceGroupTag();
        mAllGridData.clear();
        List<GroupInfoBean.DeviceDetailListBean> deviceDetailList = groupInfoBean.getDeviceDetailList();
        // Row and column maxima start at 1, so the grid has at least one row and one column.
        // Devices at rows up to 2 and columns up to 3 give generateGridData(2, 4), one column more
        // than the highest used.
        int maxRow = 1;
        int maxCol = 1;
        for (GroupInfoBean.DeviceDetailListBean deviceDetailListBean : deviceDetailList) {
            if (deviceDetailListBean.getRow() > maxRow) {
                maxRow = deviceDetailListBean.getRow();
            }
            if (deviceDetailListBean.getCol() > maxCol) {
                maxCol = deviceDetailListBean.getCol();
            }
        }
        mCgvGroup.generateGridData(maxRow, maxCol + 1);
        for (GroupInfoBean.DeviceDetailListBean deviceDetailListBean : deviceDetailList) {
            // Each device goes into its stored row and column. Its size text is built as width "x"
            // height, for example "1920x1080".
            mCgvGroup.setTargetGrid(deviceDetailListBean.getRow(), deviceDetailListBean.getCol(),
                    deviceDetailListBean.getDeviceCode(), deviceDetailListBean.getDeviceId(),
                    deviceDetailListBean.getWidth() + "x" + deviceDetailListBean.getHeight());
        }
        mAllGridData = mCgvGroup.getAllGridData();
        mGroupDetailAdapter.notifyRv(mAllGridData);
        // When the screen was opened for one device, its cell is found, selected on the grid and
        // scrolled to in the list. Otherwise removeIv is called on the grid.
        if (!TextUtils.isEmpty(mDeviceCode)) {
            String positionByDeviceCode = getPositionByDeviceCode(mDeviceCode, mAllGridData);
            // getPositionByDeviceCode returns "" when the code is not in the group, and then no
            // dash is found and nothing is selected.
            if (positionByDeviceCode.contains("-")) {
                String[] split = positionByDeviceCode.split("-");
                mCgvGroup.selectGrid(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                int selectedIndex = -1;
                for (int i = 0; i < mAllGridData.size(); i++) {
                    if (TextUtils.equals(mAllGridData.get(i).getPosition(), positionByDeviceCode)) {
                        selectedIndex = i;
                        break;
                    }
                }
                if (selectedIndex != -1) {
                    smoothMoveToPosition(mRvGroupDetail, selectedIndex);
                    mGroupDetailAdapter.setSelect(selectedIndex);
                }
            }
        } else {
            mCgvGroup.removeIv();
        }
    }

    /**
     * Returns the first matching cell's "row-col" text, or "" if no cell holds the code.
     */
    private String getPositionByDeviceCode(String deviceCode, List<GridBean> allGridData) {
        for (GridBean gridBean : allGridData) {
            String deviceCodeFromGrid = gridBean.getDeviceCode();
            if (TextUtils.equals(deviceCodeFromGrid, deviceCode)) {
                return gridBean.getPosition();
            }
        }
        return "";
    }

    @Override
    public void clearEt() {
        // View callback that empties the search field and gives it focus again, ready for the next
        // code.
        mEtLayoutSearch.setText("");
        mEtLayoutSearch.requestFocus();
    }

    private void convertDevice() {
        // The static list is emptied first, so repeated confirms do not pile up devices. An empty
        // grid leaves it empty.
        ConstantsData.TagConstants.selectDeviceList.clear();
        if (mAllGridData == null || mAllGridData.isEmpty()) {
            return;
        }
        for (GridBean gridBean : mAllGridData) {
            String position = gridBean.getPosition();
            // Each "row-col" position is split back into numbers. For example "2-3" gives row 2
            // and column 3 in the request bean.
            String[] rowCol = position.split("-");
            RequestBaseDeviceBean.DeviceInfoListBean deviceInfoListBean = new RequestBaseDeviceBean.DeviceInfoListBean();
            deviceInfoListBean.setDeviceId(gridBean.getDeviceId());
            deviceInfoListBean.setRow(Integer.parseInt(rowCol[0]));
            deviceInfoListBean.setCol(Integer.parseInt(rowCol[1]));
            ConstantsData.TagConstants.selectDeviceList.add(deviceInfoListBean);
        }
    }

    private void convertToTreeTagList() {
        // groupIds records each distinct group id in order of first appearance, so its index is
        // the tree node that group should use.
        List<String> groupIds = new ArrayList<>();
        for (ConstantsData.TagConstants.GroupTag groupTag : ConstantsData.TagConstants.selectPlanarTagList) {
            if (!groupIds.contains(groupTag.getGroupsId())) {
                groupIds.add(groupTag.getGroupsId());
            }
        }
        for (ConstantsData.TagConstants.GroupTag groupTag : ConstantsData.TagConstants.selectPlanarTagList) {
            int i = groupIds.indexOf(groupTag.getGroupsId());
            // A group index beyond the tree's current size means that group has no node yet. For
            // tags (g1,a), (g2,b), (g1,c): a creates node 0 for g1, b creates node 1 for g2, and c
            // has index 0 < 2, so it joins g1, giving g1[a,c] and g2[b].
            if (i + 1 > ConstantsData.TagConstants.selectTagTreeList.size()) {
                GroupTagAdapter.TagBean tagBean = new GroupTagAdapter.TagBean();
                tagBean.setId(groupTag.getGroupsId());
                tagBean.setName(groupTag.getGroupsName());
                List<GroupTagAdapter.TagBean.TagListBean> beans = new ArrayList<>();
                beans.add(new GroupTagAdapter.TagBean.TagListBean(groupTag.getTagName(), groupTag.getTagId()));
                tagBean.setList(beans);
                ConstantsData.TagConstants.selectTagTreeList.add(tagBean);
            } else {
                ConstantsData.TagConstants.selectTagTreeList.get(i).getList().add(new GroupTagAdapter
                        .TagBean.TagListBean(groupTag.getTagName(), groupTag.getTagId()));
            }
        }
    }

    private void showDialog(Context context, String title, String msg, DialogListener listener) {
        // A plain AlertDialog hosts the custom dialog_binding_items layout, so the title and
        // buttons come from that layout, not from the builder.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_binding_items, null);
        TextView contentTV = view.findViewById(R.id.tv_binging_content);
        TextView titleView = view.findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        contentTV.setText(msg);
        dialog.setView(view);
        dialog.show();
        Button ok = view.findViewById(R.id.bt_submit);
        Button cancel = view.findViewById(R.id.bt_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog before it calls the listener, so a listener that
                // calls finish() leaves no dialog on screen.
                dialog.dismiss();
                listener.submit();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
    }

    interface DialogListener {
        void submit();

        void cancel();
    }

    /**
     * Another screen can close this one by sending RX_CLOSE_GROUP on RxBus. It is received because
     * init registers this activity.
     */
    @Subscribe(code = ConstantsData.RxCode.RX_CLOSE_GROUP)
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is released here, so a debounced message still pending cannot be handled
        // after the activity is gone.
        mHsHandler.onDestroy();
        // The shared tag state in ConstantsData.TagConstants is reset when this screen ends, so
        // the next group starts without stale ids, names, tags or devices.
        ConstantsData.TagConstants.clear();
        RxBus.get().unRegister(this);
    }
}
