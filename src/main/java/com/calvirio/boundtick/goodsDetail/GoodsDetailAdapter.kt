/*
 * Shows ShowListBean items in a RecyclerView. Each row is inflated from a data-binding layout, and
 * its bean variable is set on bind. Items enter only through replace or clear, which rewrite the
 * internal list and then redraw every row. Row taps are forwarded to mListener, which must be
 * assigned before any bound row is tapped.
 */
package com.calvirio.boundtick.goodsDetail

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvirio.boundtick.R
import com.calvirio.boundtick.databinding.LayoutShowGoodsBinding
import com.calvirio.boundtick.listener.RecyclerClickListener

import java.util.ArrayList

class GoodsDetailAdapter(context: Context) : RecyclerView.Adapter<GoodsDetailAdapter.ViewHolder>() {

    private val mContext: Context = context
    lateinit var mListener: RecyclerClickListener<ShowListBean>
    private var mList: ArrayList<ShowListBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutShowGoodsBinding>(LayoutInflater.from(mContext),
                R.layout.layout_show_goods, parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mBinding.bean = mList[position]
        // The lambda captures the bound position, so it depends on notifyDataSetChanged rebinding
        // every row after each list change. An unassigned mListener throws on the first tap.
        holder.mBinding.root.setOnClickListener { mListener.itemClick(mList[position], position) }
    }

    /**
     * The items are copied into mList, so later changes to the caller's list do not reach the
     * adapter until replace is called again.
     */
    fun replace(list: MutableList<ShowListBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Leaves mListener in place, so rows added by a later replace keep reporting taps to the same
     * listener.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View, binding: LayoutShowGoodsBinding) : RecyclerView.ViewHolder(itemView) {
        internal val mBinding: LayoutShowGoodsBinding = binding
    }
}
