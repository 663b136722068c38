/*
 * Drives the device-group tag screen: it checks a group name, loads tag groups, and creates or
 * updates a device group. Each call builds a request bean, turns it into a RequestBody with
 * beanToRequestBody and subscribes to the matching model call through mRxManager. Progress is
 * shown first and hidden in both the success and the error consumer. The view is told of success
 * only when checkResponseCode accepts the response code, with a per-call string resource handed
 * along; a thrown error shows the generic HTTP failure toast. Create and update read their inputs
 * from static fields in ConstantsData.TagConstants, so the group name, id, selected tags and
 * selected devices must be filled before either is called.
 */
package com.calvirio.boundtick.deviceGroup;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bean.ResultBean;
import com.calvirio.boundtick.util.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class DeviceGroupTagPresenter extends DeviceGroupTagContract.IDeviceGroupTagPresenter {
	
	private static final int USE = 1, NO_USE = 0;
	
	@Override protected DeviceGroupTagContract.IDeviceGroupTagModel getModel() {
		return new DeviceGroupTagModel();
	}
	
	@Override public void onStart() {
	
	}
	
	@Override public void checkDeviceGroupName(String deviceGroupName) {
		mIView.showProgress();
		RequestCheckGroupNameBean bean = new RequestCheckGroupNameBean();
		bean.setDeviceGroupName(deviceGroupName);
		// The store id comes from shared preferences under "store_id", with an empty string as the
		// default when nothing is stored.
		bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));

		RequestBody requestBody = beanToRequestBody(bean);
		mRxManager.register(mIModel.checkDeviceGroupName(requestBody)
				.subscribe(new Consumer<ResultBean<Object>>() {
					@Override public void accept(ResultBean<Object> bean) throws Exception {
						mIView.hideProgress();
						String responseCode = bean.getResponseCode();
						// verificationPass is reached only when checkResponseCode accepts the
						// code; the group-name-exists resource is passed to that check together
						// with the code.
						if (checkResponseCode(responseCode, R.string.toast_group_name_exist)){
							mIView.verificationPass();
						}
					}
				}, new Consumer<Throwable>() {
					@Override public void accept(Throwable throwable) throws Exception {
						mIView.hideProgress();
						mIView.showToast(MyApplication.getContext()
								.getString(R.string.toast_http_fail));
					}
				}));
	}
	
	
	@Override public void getGroupTagInfo(String type) {
		mIView.showProgress();
		RequestGroupTagBean bean = new RequestGroupTagBean();
		bean.setType(String.valueOf(type));

		RequestBody requestBody = beanToRequestBody(bean);
		mRxManager.register(mIModel.getGroupTagInfo(requestBody)
				.subscribe(new Consumer<ResultBean<GroupTagBean>>() {
					@Override public void accept(ResultBean<GroupTagBean> bean) throws Exception {
						mIView.hideProgress();
						String responseCode = bean.getResponseCode();
						if (checkResponseCode(responseCode, R.string.toast_http_fail)) {
							// getData() is used without a null check, so an accepted response must
							// carry data; the inner list may still be null, which convertTagList
							// turns into an empty result.
							List<GroupTagBean.ListBean> list = bean.getData().getList();
							List<GroupTagAdapter.TagBean> tagBeans = convertTagList(list);
							mIView.adapterList(tagBeans);
						}
					}
				}, new Consumer<Throwable>() {
					@Override public void accept(Throwable throwable) throws Exception {
						mIView.hideProgress();
						mIView.showToast(MyApplication.getContext()
								.getString(R.string.toast_http_fail));
					}
				}));
	}
	
	/**
	 * Each server group whose tag list is non-empty becomes one TagBean with the group's name, id,
	 * radio flag and status, plus one (tagName, tagId) entry per tag. Groups with a null or empty
	 * tag list are dropped, and null or empty input returns an empty list, never null. Example:
	 * group A with 2 tags and group B with none give a single TagBean for A holding 2 entries.
	 */
	public List<GroupTagAdapter.TagBean> convertTagList(List<GroupTagBean.ListBean> list) {
		List<GroupTagAdapter.TagBean> beanList = new ArrayList<>();
		if (list != null && !list.isEmpty()) {
			for (GroupTagBean.ListBean bean : list) {
				List<GroupTagBean.ListBean.TagListBean> tagList = bean.getTagList();
				if (tagList != null && !tagList.isEmpty()) {
					GroupTagAdapter.TagBean tagBean = new GroupTagAdapter.TagBean();
					tagBean.setName(bean.getName());
					tagBean.setId(bean.getId());
					tagBean.setRadioFlag(bean.getRadioFlag());
					tagBean.setStatus(bean.getStatus());

					List<GroupTagAdapter.TagBean.TagListBean> tagListBeans =
							new ArrayList<GroupTagAdapter.TagBean.TagListBean>();
					for (GroupTagBean.ListBean.TagListBean listBean : tagList) {

						tagListBeans.add(new GroupTagAdapter.TagBean.TagListBean(listBean.getTagName(),
								listBean.getTagId()));
					}
					tagBean.setList(tagListBeans);
					beanList.add(tagBean);
				}
			}
		}
		return beanList;
	}
	
	@Override public void createDeviceGroup() {
		mIView.showProgress();
		List<String> tagList = new ArrayList<>();
		// Tag ids are sent in the order of selectPlanarTagList; an empty selection sends an empty
		// id list.
		for (ConstantsData.TagConstants.GroupTag tag : ConstantsData.TagConstants.selectPlanarTagList) {
			tagList.add(tag.getTagId());
		}
		RequestCreateDeviceGroupBean bean = new RequestCreateDeviceGroupBean();
		bean.setDeviceGroupName(ConstantsData.TagConstants.deviceGroupName);
		bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
		bean.setTagIdList(tagList);
		// The device list is passed as the shared static list itself, so later changes to
		// selectDeviceList before serialisation would show up in the request.
		bean.setDeviceInfoList(ConstantsData.TagConstants.selectDeviceList);

		RequestBody requestBody = beanToRequestBody(bean);
		mRxManager.register(mIModel.createDeviceGroup(requestBody)
				.subscribe(new Consumer<ResultBean<Object>>() {
					@Override public void accept(ResultBean<Object> bean) throws Exception {
						mIView.hideProgress();
						String responseCode = bean.getResponseCode();
						if (checkResponseCode(responseCode, R.string.toast_create_group_fail)) {
							mIView.createSuccess();
						}
					}
				}, new Consumer<Throwable>() {
					@Override public void accept(Throwable throwable) throws Exception {
						mIView.hideProgress();
						mIView.showToast(MyApplication.getContext()
								.getString(R.string.toast_http_fail));
					}
				}));
	}
	
	
	@Override public void updateDeviceGroup() {
		mIView.showProgress();
		List<String> tagList = new ArrayList<>();
		for (ConstantsData.TagConstants.GroupTag tag : ConstantsData.TagConstants.selectPlanarTagList) {
			tagList.add(tag.getTagId());
		}
		RequestUpdateDeviceGroupBean bean = new RequestUpdateDeviceGroupBean();
		bean.setDeviceGroupName(ConstantsData.TagConstants.deviceGroupName);
		// Unlike create, update also sends deviceGroupId, which names the existing group to
		// change; the remaining fields are built the same way.
		bean.setDeviceGroupId(ConstantsData.TagConstants.deviceGroupId);
		bean.setStoreId(SpUtils.getString(MyApplication.getContext(), "store_id", ""));
		bean.setTagIdList(tagList);
		bean.setDeviceInfoList(ConstantsData.TagConstants.selectDeviceList);


		RequestBody requestBody = beanToRequestBody(bean);
		mRxManager.register(mIModel.updateDeviceGroup(requestBody)
				.subscribe(new Consumer<ResultBean<Object>>() {
					@Override public void accept(ResultBean<Object> bean) throws Exception {
						mIView.hideProgress();
						String responseCode = bean.getResponseCode();
						// updateSuccess fires only on an accepted code; any other code goes to
						// checkResponseCode with the update-failed resource.
						if (checkResponseCode(responseCode, R.string.toast_update_group_fail)) {
							mIView.updateSuccess();
						}
					}
				}, new Consumer<Throwable>() {
					@Override public void accept(Throwable throwable) throws Exception {
						mIView.hideProgress();
						mIView.showToast(MyApplication.getContext()
								.getString(R.string.toast_http_fail));
					}
				}));
	}
	
}
