/*
 * Shows a paged three-column grid of product images found by keyword, lets the user pick one, and
 * returns its URL as the activity result. init seeds the search box and lastKeyWord with the
 * "goods_name" extra and starts an auto refresh. The refresh and load-more callbacks send
 * pageSize, currentPage and lastKeyWord to the presenter, whose answer arrives in imageDataResult.
 * imageDataResult fills the adapter and switches load-more and the footer on or off. currentPage
 * and lastKeyWord are the shared state: every request reads them, and only a refresh, a load-more,
 * an empty result or scanner input changes them.
 */
package com.calvirio.boundtick.goodsDetail

import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import com.calvirio.boundtick.R
import com.calvirio.boundtick.activity.BaseActivity
import com.calvirio.boundtick.databinding.ActivityGoodsImageBinding
import com.calvirio.boundtick.listener.RecyclerClickListener
import com.calvirio.boundtick.util.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class GoodsImageActivity : BaseActivity<GoodsImagePresenter>(), GoodsImageContract.IView {

    /**
     * Sent with every request as the page size, so a full page holds 15 items.
     */
    private val pageSize = 15
    /**
     * One-based page index: a refresh sets it to 1, a load-more raises it, and an empty result
     * lowers it again.
     */
    private var currentPage = 1

    private lateinit var mBinding: ActivityGoodsImageBinding
    /**
     * May be null; when present, the image with this exact URL is shown as selected on opening.
     */
    private var goodsImgUrl: String? = null
    private lateinit var goodsName: String
    private lateinit var imgAdapter: GoodsImageAdapter
    //最后一次搜索的关键字
    private var lastKeyWord = ""

    override fun init() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_image)
        goodsName = intent.getStringExtra("goods_name")
        goodsImgUrl = intent.getStringExtra("goods_img_url")
        mBinding.layoutContentTitle.tvTitle.text = getString(R.string.text_goods_img)
        mBinding.etSearch.hint = getString(R.string.hint_goods_name)
        mBinding.layoutContentTitle.ivTitleBack.setOnClickListener { finish() }
        initScan()
        initRv()
        //默认显示
        mBinding.etSearch.setText(goodsName)
        mBinding.etSearch.selectAll()
        // Set before autoRefresh because onRefresh reads lastKeyWord, not the text box.
        lastKeyWord = goodsName
        // Starts the pull-to-refresh animation and calls onRefresh, which requests page 1.
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * 搜索框同时接收扫码输入：文本中出现换行或回车时，视为一次输入结束，
     * 以去除换行与首尾空白后的内容作为关键字重新搜索。
     */
    private fun initScan() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Plain typing never changes lastKeyWord; only text with a line break starts a
                // search.
                val content = s.toString()
                if (content.contains("\n") || content.contains("\r")) {
                    // For example, "ab12\r\n" becomes "ab12".
                    lastKeyWord = content.replace("\n", "").replace("\r", "").trim()
                    // setText runs this watcher again. The line breaks are removed, also one
                    // left inside the text, so it does not loop.
                    mBinding.etSearch.setText(lastKeyWord)
                    mBinding.etSearch.selectAll()
                    mBinding.refreshLayout.autoRefresh()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    override fun imageDataResult(dataBean: GoodsImgResultBean?) {
        // Stops whichever spinner is running first, so an empty or null result also ends it.
        finishRefreshLayout()
        if (dataBean?.list != null && !dataBean.list.isEmpty()) {
            // On page 1 the old list is replaced; on later pages the new items are added after it.
            imgAdapter.addAll(dataBean.list, currentPage == 1)
            // 数据全部加载完毕
            if (dataBean.count == imgAdapter.dataListCount) {
                mBinding.refreshLayout.setEnableLoadmore(false)
                imgAdapter.changeFooterShow(true)
            } else {
                mBinding.refreshLayout.setEnableLoadmore(true)
                imgAdapter.changeFooterShow(false)
            }
        } else {
            // A null or empty list leaves the adapter as it is, and a load-more takes its page
            // number back so the next one asks for the same page again.
            if (currentPage > 1) currentPage--
            showToast(getString(R.string.toast_find_empty))
        }
    }

    private fun initRv() {
        mBinding.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Each refresh starts over from the first page.
                currentPage = 1
                mPresenter.getImageData(pageSize, currentPage, lastKeyWord)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Raised before the request; imageDataResult lowers it again if that page comes
                // back empty.
                currentPage++
                mPresenter.getImageData(pageSize, currentPage, lastKeyWord)
            }
        })

        imgAdapter = GoodsImageAdapter(this)
        // The footer row spans all 3 columns through the adapter's span lookup.
        mBinding.rvGoodsImg.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvGoodsImg.adapter = imgAdapter
        if (goodsImgUrl != null) {
            imgAdapter.setImg(goodsImgUrl)
        }
        // A tap marks the image, returns its URL under "goods_img_url" with RESULT_OK, and closes
        // the screen.
        imgAdapter.mListener = RecyclerClickListener { url, _ ->
            imgAdapter.setImg(url)
            val intent = Intent()
            intent.putExtra("goods_img_url", url)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Each state is finished only if it is active, so one method serves both refresh and load-more
     * results.
     */
    private fun finishRefreshLayout() {
        val refreshLayout = mBinding.refreshLayout
        if (refreshLayout.isLoading)
            refreshLayout.finishLoadmore()
        if (refreshLayout.isRefreshing)
            refreshLayout.finishRefresh()
    }

    override fun getPresenter() = GoodsImagePresenter()


    override fun showToast(msg: String?) {
        ToastUtil.showToast(msg!!)
    }

    override fun getLayoutId() = R.layout.activity_goods_image
}
