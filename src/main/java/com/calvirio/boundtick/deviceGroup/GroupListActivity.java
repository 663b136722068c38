/*
 * Shows the store's device groups and finds a device's group from a scanned code. Text that lands
 * in the search field, whether typed or a camera result with "\r" appended, is posted to HsHandler
 * with a 500 ms delay. Each edit cancels the pending message, so only the text present after a
 * pause is handled, and only when it contains a line break. The stripped code then goes to the
 * presenter's getDeviceInfo. The presenter answers through setGroupBean, which opens
 * DeviceGroupDetailActivity or offers to bind the device. The list loads through getListData,
 * which also runs whenever RX_UPDATE_GROUP is posted on RxBus.
 */
package com.calvirio.boundtick.deviceGroup;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zz.mvp.rx.RxBus;
import com.zz.mvp.rx.Subscribe;

import java.util.List;

public class GroupListActivity extends BaseActivity<GroupListPresenter> implements GroupListContract.IGroupListView{
	
	
	@BindView(R.id.rv_group_list)
	RecyclerView mRvGroupList;
	
	@BindView(R.id.tv_group_list_binding)
	TextView mTvGroupListBinding;
	
	@BindView(R.id.et_group_list_search)
	EditText mEtGroupListSearch;
	
	@BindView(R.id.rl_group_list_null)
	RelativeLayout mRlGroupListNull;
	
	@BindView(R.id.titlelayout)
	RelativeLayout mTitlelayout;
	
	@BindView(R.id.iv_title_back)
	ImageView mBack;
	
	@BindView(R.id.newtitle)
	TextView mNewtitle;
	
	@BindView(R.id.iv_scan)
	ImageView mIvScan;
	
	
	@BindView(R.id.rl_group_list_mask)
	RelativeLayout mRlGroupListMask;
	
	@BindView(R.id.iv_group_list_mask)
	ImageView mIvGroupListMask;
	
	/**
	 * Value of Message.what for delayed search-field text; removeMessages uses it to cancel the
	 * pending one.
	 */
	private static int CODE_MESSAGE = 91111;//扫描数据回调
	private HsHandler mHsHandler;
	
	GroupListAdapter mAdapter;
	
	
	@Override protected void init() {
		ButterKnife.bind(this);
		mNewtitle.setText(getString(R.string.text_device_group_list));
		mEtGroupListSearch.setHint(getString(R.string.text_scan_device));

		// Registration lets RxBus call the @Subscribe method getListData; it is undone in
		// onDestroy.
		RxBus.get().register(this);
		initRv();
		// The handler must exist before initScanner adds the watcher, because the watcher posts to
		// mHsHandler.
		initHandler();
		initScanner();

		getListData();
	}
	
	
	private void initHandler() {
		mHsHandler = new HsHandler();
		mHsHandler.setHandler(mHandlerCallback);
	}
	
	private void initRv() {
		mAdapter = new GroupListAdapter(this, null);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRvGroupList.setLayoutManager(layoutManager);
		mRvGroupList.setAdapter(mAdapter);
		
		mAdapter.setClickListener(new GroupListAdapter.RvOnClickListener() {
			@Override public void rvOnClick(GroupListAdapter.GroupListHolder holder, int position,
					GroupListBean.ListBean bean) {
				startGroupInfo(bean.getDeviceGroupId(),"");
			}
			
			@Override public void ivOnClick(GroupListAdapter.GroupListHolder holder, int position,
					GroupListBean.ListBean bean) {
				mRlGroupListMask.setVisibility(View.VISIBLE);
				// The picture URL is HOST + PIC_URL + group id, with both memory and disk caching
				// skipped, so every tap fetches the image again.
				Glide.with(GroupListActivity.this)
						.load(URL.HOST + URL.PIC_URL + bean.getDeviceGroupId())
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(mIvGroupListMask);
			}
		});
	}
	
	/**
	 * An empty groupId means binding a device to a new group, and an empty deviceCode comes from a
	 * plain list tap. Clearing the field afterwards fires the watcher with empty text, which is
	 * ignored because it has no line break.
	 */
	private void startGroupInfo(String groupId, String deviceCode) {
		Intent intent = new Intent(this, DeviceGroupDetailActivity.class);
		intent.putExtra("group_id", groupId);
		intent.putExtra("device_code", deviceCode);
		startActivity(intent);
		mEtGroupListSearch.setText("");
	}
	
	@Override protected GroupListPresenter getPresenter() {
		return new GroupListPresenter();
	}
	
	@Override protected int getLayoutId() {
		return R.layout.activity_group_list;
	}
	
	public void showToast(String msg) {
		ToastUtil.showToast(msg);
	}
	
	
	@Override
	public void setGroupList(List<GroupListBean.ListBean> list) {
		// Only the empty-state view is toggled here; the adapter still receives the list, even
		// when it is null.
		if (list == null || list.isEmpty()) {
			mRlGroupListNull.setVisibility(View.VISIBLE);
		} else {
			mRlGroupListNull.setVisibility(View.GONE);
		}
		mAdapter.notifyRv(list);
	}
	
	@Override
	public void setGroupBean(GroupListBean.ListBean data, final String deviceCode) {
		// An empty group id means the scanned device belongs to no group. The dialog's submit
		// opens the detail screen with no group id and the scanned code, and cancel does nothing.
		if (TextUtils.isEmpty(data.getDeviceGroupId())){
			showDialog(this, getString(R.string.dialog_prompt),
					getString(R.string.dialog_device_not_binding_msg),
					getString(R.string.dialog_binding_device_group), "", new DialogListener() {
						@Override public void submit() {
							startGroupInfo("",deviceCode);
						}
						
						@Override public void cancel() {
						
						}
					});
		}else {
			startGroupInfo(data.getDeviceGroupId(), deviceCode);
		}
	}
	
	@Override public void clearEt() {
		mEtGroupListSearch.setText("");
		mEtGroupListSearch.requestFocus();
	}
	
	/**
	 * Runs once from init and again each time RX_UPDATE_GROUP is posted, requesting the list anew.
	 */
	@Subscribe(code = ConstantsData.RxCode.RX_UPDATE_GROUP)
	public void getListData() {
		mPresenter.getGroupList();
	}
	
	@OnClick({R.id.tv_group_list_binding, R.id.iv_title_back, R.id.iv_scan, R.id.rl_group_list_mask})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_group_list_binding:
				Intent intent = new Intent(GroupListActivity.this, DeviceGroupDetailActivity.class);
				startActivity(intent);
				mEtGroupListSearch.setText("");
				break;
			case R.id.iv_title_back:
				finish();
				break;
			// The camera permission is requested at runtime; the scanner opens only when it is
			// granted, and otherwise a toast is shown.
			case R.id.iv_scan:
				AndPermission.with(this)
						.runtime()
						.permission(Permission.Group.CAMERA)
						.onGranted(new Action<List<String>>() {
							@Override public void onAction(List<String> data) {
								Intent intent = new Intent(GroupListActivity.this, ScanActivity.class);
								startActivityForResult(intent, ConstantsData.REQUEST_CODE_SCAN);
							}
						})
						.onDenied(new Action<List<String>>() {
							@Override public void onAction(List<String> data) {
								showToast(getString(R.string.toast_camera_permission));
							}
						})
						.start();
				
				break;
			case R.id.rl_group_list_mask:
				mRlGroupListMask.setVisibility(View.GONE);
				break;
		}
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null && requestCode == ConstantsData.REQUEST_CODE_SCAN) {
				String code = data.getStringExtra("SCAN_RESULT");
				// The appended "\r" makes the delayed handler treat the camera result as a
				// finished entry and look it up.
				mEtGroupListSearch.setText(code + "\r");
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// While the image overlay is showing, back closes the overlay instead of leaving the
		// screen.
		if (mRlGroupListMask.getVisibility() == View.VISIBLE){
			mRlGroupListMask.setVisibility(View.GONE);
		}else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the handler's work on destroy so no delayed search message arrives after the
		// activity is gone.
		mHsHandler.onDestroy();
		RxBus.get().unRegister(this);
	}
	
	private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
		@Override public void handleMessage(Message msg, Object o) {
			if (msg.what == CODE_MESSAGE) {
				String result = (String) msg.obj;
				// Text without a line break is ignored, so partial input never starts a lookup.
				// Writing the stripped code back fires the watcher again, but that text has no
				// break, so no second lookup happens. selectAll makes the next scan replace the
				// old code.
				if (result.contains("\n") || result.contains("\r")) {
					String scanResult = result.replace("\n", "").replace("\r", "");
					mPresenter.getDeviceInfo(scanResult);
					mEtGroupListSearch.setText(scanResult);
					mEtGroupListSearch.selectAll();
				}
			}
		}
	};
	
	/**
	 * 扫描
	 */
	private void initScanner() {
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				// Debounce example: "AB" and then "ABC\r" arriving within 500 ms cancel the first
				// message, so only "ABC\r" reaches the handler.
				mHsHandler.removeMessages(GroupListActivity.CODE_MESSAGE);
				Message msg = Message.obtain();
				msg.what = GroupListActivity.CODE_MESSAGE;
				msg.obj = text;
				mHsHandler.sendMessageDelayed(msg, 500);// 延迟500发送handler寻找是否有回车符
			}
		};
		mEtGroupListSearch.addTextChangedListener(textWatcher);
	}
	
}
