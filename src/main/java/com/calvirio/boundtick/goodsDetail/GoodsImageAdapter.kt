/*
 * Binds image results to a grid, with an optional footer as the last row. addAll only changes the
 * list and does not notify. In this screen the view updates when changeFooterShow or setImg calls
 * notifyDataSetChanged. selectUrl controls which item shows the check mark. The RecyclerView saved
 * on attach lets the footer take up a full grid row.
 */
package com.calvirio.boundtick.goodsDetail

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvirio.boundtick.R
import com.calvirio.boundtick.databinding.ItemGoodsImgBinding
import com.calvirio.boundtick.listener.RecyclerClickListener

class GoodsImageAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = ArrayList<GoodsImgBean>()
    private var showFooterView = false
    private var recyclerView: RecyclerView? = null

    lateinit var mListener: RecyclerClickListener<String>

    private var selectUrl: String? = null

    /**
     * View type for an image cell; TYPE_FOOTER marks the extra last row.
     */
    private val TYPE_ITEM = 1

    private val TYPE_FOOTER = 11

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.view_recycle_footer, viewGroup, false)
            FooterHolder(view!!)
        } else {
            val binding = DataBindingUtil.inflate<ItemGoodsImgBinding>(
                LayoutInflater.from(mContext), R.layout.item_goods_img, viewGroup, false)
            ViewHolder(binding.root, binding)
        }
    }

    /**
     * Position mList.size exists only while the footer is shown, so it is always the footer.
     */
    override fun getItemViewType(position: Int) = if (position == mList.size) TYPE_FOOTER else TYPE_ITEM


    override fun getItemCount() = if (showFooterView) mList.size + 1 else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val binding = holder.mBinding
            // With no selection the check icon keeps the visibility it already has.
            if (null != selectUrl)
                binding.ivGoodsCheck.visibility = if (mList[position].sourcePath == selectUrl) View.VISIBLE else View.GONE
            // With DiskCacheStrategy.NONE, Glide writes nothing to disk, so every bind loads the
            // image again.
            Glide.with(mContext).load(mList[position].sourcePath).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivGoodsImg)
            // For example, 800 and 600 show as "800 * 600".
            binding.resolution = mList[position].sourceXResolution + " * " + mList[position].sourceYResolution

            // mListener must be assigned before the first tap, because it is lateinit.
            binding.root.setOnClickListener { mListener.itemClick(mList[position].sourcePath, position) }
        } else if (holder is FooterHolder) {
        }
    }

    /**
     * A null URL is ignored and keeps the current selection.
     */
    fun setImg(url: String?) {
        if (null != url) {
            selectUrl = url
            notifyDataSetChanged()
        }
    }

    fun addAll(list: List<GoodsImgBean>, isClear: Boolean = false) {
        if (isClear) {
            mList.clear()
        }
        mList.addAll(list)
    }

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View, internal val mBinding: ItemGoodsImgBinding) : RecyclerView.ViewHolder(itemView)
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * The span lookup is replaced before the refresh so the footer's span is already correct.
     */
    fun changeFooterShow(show: Boolean) {
        showFooterView = show
        ifGridLayoutManager()
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        this.recyclerView = rv
    }

    private fun ifGridLayoutManager() {
        // Requires the adapter to be attached, because recyclerView is set only in
        // onAttachedToRecyclerView.
        val layoutManager = recyclerView?.layoutManager!!
        if (layoutManager !is GridLayoutManager) return
        // 底部视图占满整行
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 3 columns and 10 items, position 10 is the footer and spans 3; every other
                // position spans 1.
                return if (position == mList.size) layoutManager.spanCount else 1
            }
        }
    }

    val dataListCount: Int
        get() = mList.size

}
