/*
 * Lists the devices of a group as RecyclerView rows, showing each CustomizeGridView.GridBean's
 * device code, size and position, with at most one row highlighted and an optional right-hand area
 * for delete. Clicks on a row's left area and on its delete view go to an RvOnClickListener with
 * the holder, the position and the bean. Each setter replaces its state and then redraws the whole
 * list with notifyDataSetChanged.
 */
package com.calvirio.boundtick.deviceGroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.view.CustomizeGridView;

import java.util.List;

public class GroupDetailAdapter extends RecyclerView.Adapter<GroupDetailAdapter.GroupDetailHolder>{

	private List<CustomizeGridView.GridBean> mList;

	private Context mContext;

	/**
	 * Index of the highlighted row; -1 means no row is highlighted, because no adapter position
	 * equals -1.
	 */
	private int mPosition = -1;

	private RvOnClickListener mClickListener;

	/**
	 * Controls whether the right-hand area that holds delete is visible; it starts as true.
	 */
	private boolean mIsCreate = true;

	public GroupDetailAdapter(List<CustomizeGridView.GridBean> list, Context context){
		// The list is kept as given and may be null; getItemCount treats null as an empty list.
		mList = list;
		mContext = context;
	}

	public void setClickListener(RvOnClickListener listener) {
		mClickListener = listener;
	}

	@NonNull
	@Override
	public GroupDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_group_detail, parent, false);
		return new GroupDetailHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull GroupDetailHolder holder, int position) {
		CustomizeGridView.GridBean gridBean = mList.get(position);

		holder.mItemGroupDetailId.setText(mContext.getString(R.string.text_device_id)
				+ " : " + gridBean.getDeviceCode());
		holder.mItemGroupDetailSize.setText(mContext.getString(R.string.text_device_size)
				+ " : " + gridBean.getDeviceSize());
		// Unlike the id and size lines, no " : " separator is added here.
		holder.mItemGroupDetailPosition.setText(mContext.getString(R.string.text_device_position)
				+ gridBean.getPosition());

		// Both branches are needed because holders are recycled; without the else, a reused row
		// would keep its old highlight.
		if (mPosition == position){
			holder.itemView.setSelected(true);
		}else {
			holder.itemView.setSelected(false);
		}

		// Listeners are created on every bind and capture this bind's position and bean. They stay
		// correct because every change here goes through notifyDataSetChanged, which rebinds all
		// rows.
		holder.mLayoutLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, clicks are ignored.
				if (mClickListener != null){
					mClickListener.rvOnClick(v, holder, position, gridBean);
				}
			}
		});

		holder.mItemGroupDetailDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.rvDelClick(v, holder, position, gridBean);
				}
			}
		});

		holder.mLlRight.setVisibility(mIsCreate ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getItemCount() {
		if (mList == null){
			return 0;
		}
		return mList.size();
	}

	public void notifyRv(List<CustomizeGridView.GridBean> gridBeans){
		mList = gridBeans;
		notifyDataSetChanged();
	}

	public void setSelect(int position) {
		mPosition = position;
		notifyDataSetChanged();
	}

	public void setIsCreate(boolean isCreate) {
		mIsCreate = isCreate;
		notifyDataSetChanged();
	}

	/**
	 * Swaps the list and moves the highlight with a single redraw instead of two.
	 */
	public void selectAndNotify(int position, List<CustomizeGridView.GridBean> gridBeans) {
		mPosition = position;
		mList = gridBeans;
		notifyDataSetChanged();
	}

	public class GroupDetailHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.item_group_detail_del)
		TextView mItemGroupDetailDel;

		@BindView(R.id.item_group_detail_Id)
		TextView mItemGroupDetailId;

		@BindView(R.id.item_group_detail_size)
		TextView mItemGroupDetailSize;

		@BindView(R.id.item_group_detail_position)
		TextView mItemGroupDetailPosition;

		@BindView(R.id.layout_left)
		RelativeLayout mLayoutLeft;

		@BindView(R.id.right)
		LinearLayout mLlRight;

		GroupDetailHolder(View itemView) {
			super(itemView);
			// ButterKnife.bind fills the @BindView fields below from the row view.
			ButterKnife.bind(this, itemView);
		}
	}

	public interface RvOnClickListener{
		void rvOnClick(View view, GroupDetailAdapter.GroupDetailHolder holder, int position, CustomizeGridView.GridBean gridBean);
		void rvDelClick(View view, GroupDetailAdapter.GroupDetailHolder holder, int position, CustomizeGridView.GridBean gridBean);
	}

}
