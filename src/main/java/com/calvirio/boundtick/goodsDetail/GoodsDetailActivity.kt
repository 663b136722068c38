/*
 * Looks up goods by a typed or scanned code, then lets the user edit three extra text fields and
 * the image before saving. Each edit in the search box reposts one delayed HsHandler message, so
 * lookups are debounced; only text containing a line break reaches mPresenter.getGoodsInfo. The
 * presenter answers through showGoodsInfo, which stores goodsDetail, fills the three editors and
 * builds the two-column grid from config fields flagged for detail. save copies the editors and
 * currentUrl into goodsDetail and passes it to the presenter, and saveSuccess resets the screen
 * through clear.
 */
package com.calvirio.boundtick.goodsDetail

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calvirio.boundtick.R
import com.calvirio.boundtick.activity.BaseActivity
import com.calvirio.boundtick.activity.ConstantsData
import com.calvirio.boundtick.activity.ScanActivity
import com.calvirio.boundtick.bindGood.GoodsInfoBean.StoreGoodsDTOListBean
import com.calvirio.boundtick.databinding.ActivityGoodsDetailBinding
import com.calvirio.boundtick.listener.RecyclerClickListener
import com.calvirio.boundtick.util.HsHandler
import com.calvirio.boundtick.util.ToastUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * 商品详情页面
 */
class GoodsDetailActivity : BaseActivity<GoodsDetailPresenter>(), GoodsDetailContract.IGoodsDetailView, View.OnClickListener {
    /**
     * Message what-code for the debounced search; removeMessages with this code drops any lookup
     * still pending.
     */
    private val CODE_MESSAGE = 91111
    private lateinit var mBinding: ActivityGoodsDetailBinding
    /**
     * Image URL on screen. It comes from the goods bean or the image picker and is nulled by
     * clear. save writes it into goodsDetail only when it is non-null.
     */
    private var currentUrl: String? = null
    /**
     * Set only by showGoodsInfo, so save and the image click need a lookup to have succeeded
     * first.
     */
    private lateinit var goodsDetail: StoreGoodsDTOListBean
    private lateinit var mHsHandler: HsHandler
    private lateinit var mGson: Gson
    private lateinit var adapter: GoodsDetailAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_detail
    }

    override fun getPresenter(): GoodsDetailPresenter {
        return GoodsDetailPresenter()
    }

    override fun showToast(msg: String?) {
        // A null message throws here because of the non-null assertion.
        ToastUtil.showToast(msg!!)
    }

    override fun init() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_detail)
        mBinding.layoutContentTitle.tvTitle.text = getString(R.string.text_goods_manager)
        mBinding.layoutContentTitle.ivTitleBack.setOnClickListener(this)
        mBinding.layoutContentSearch.ivScan.setOnClickListener(this)
        mBinding.tvGoodsDetailSave.setOnClickListener(this)
        mBinding.imgGoodsDetail.setOnClickListener(this)
        mBinding.layoutContentSearch.etSearch.hint = getString(R.string.hint_scan_sku)
        // serializeNulls keeps null bean fields in the JSON, so containsKey in showGoodsInfo is
        // still true for them and they become grid rows with a null value.
        mGson = GsonBuilder().serializeNulls().create()
        initRv()
        initHandler()
        initScanner()
    }

    private fun initHandler() {
        mHsHandler = HsHandler()
        mHsHandler.setHandler(mHandlerCallback)
    }

    private fun initScanner() {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // Only the last edit within 500 ms is handled. For example, typing "12" and then
                // "123\r" quickly handles only "123\r".
                mHsHandler.removeMessages(CODE_MESSAGE)
                val message = Message.obtain()
                message.what = CODE_MESSAGE
                message.obj = content
                mHsHandler.sendMessageDelayed(message, 500)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        mBinding.layoutContentSearch.etSearch.addTextChangedListener(textWatcher)
        val textWatcherExtra = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // A trailing \r or \n, as a keyboard-mode scanner sends, moves focus from field 1
                // to 2 to 3. On field 3 it saves instead.
                if (content.endsWith("\n") || content.endsWith("\r")) {
                    if (mBinding.etGoodsDetailValue1.hasFocus()) {
                        // setText calls this watcher again, but the stripped text no longer ends
                        // in a line break, so the branch does not loop.
                        mBinding.etGoodsDetailValue1.setText(content.replace("\r", "").replace("\n", ""))
                        mBinding.etGoodsDetailValue2.requestFocus()
                        // Puts the cursor at the end of the next field so the next scan appends to
                        // any text already there.
                        mBinding.etGoodsDetailValue2.setSelection(mBinding.etGoodsDetailValue2.text.length)
                    } else if (mBinding.etGoodsDetailValue2.hasFocus()) {
                        mBinding.etGoodsDetailValue2.setText(content.replace("\r", "").replace("\n", ""))
                        mBinding.etGoodsDetailValue3.requestFocus()
                        mBinding.etGoodsDetailValue3.setSelection(mBinding.etGoodsDetailValue3.text.length)
                    } else if (mBinding.etGoodsDetailValue3.hasFocus()) {
                        mBinding.etGoodsDetailValue3.setText(content.replace("\r", "").replace("\n", ""))
                        save()
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        // One watcher serves all three fields, and hasFocus picks which field the scan belongs to.
        mBinding.etGoodsDetailValue1.addTextChangedListener(textWatcherExtra)
        mBinding.etGoodsDetailValue2.addTextChangedListener(textWatcherExtra)
        mBinding.etGoodsDetailValue3.addTextChangedListener(textWatcherExtra)
    }

    private val mHandlerCallback = HsHandler.OnHandleMessage { msg, _ ->
        if (msg.what == CODE_MESSAGE) {
            val msgContent = msg.obj as String
            // The code uses contains rather than endsWith and strips every line break, so
            // "690123\r" becomes the code "690123".
            if (msgContent.contains("\n") || msgContent.contains("\r")) {
                val code = msgContent.replace("\n", "").replace("\r", "")
                mPresenter.getGoodsInfo(code)
                // Writing the stripped code back queues another message, but that text has no line
                // break, so it does not trigger a second lookup.
                mBinding.layoutContentSearch.etSearch.setText(code)
                // Selecting all lets the next scan replace the old code instead of appending to
                // it.
                mBinding.layoutContentSearch.etSearch.selectAll()
            }
        }
    }

    override fun showGoodsInfo(goodsBean: StoreGoodsDTOListBean, configList: MutableList<TableFieldConfig>) {
        goodsDetail = goodsBean
        mBinding.tvGoodsDetailSave.visibility = View.VISIBLE
        mBinding.llGoodsDetailNull.visibility = View.GONE
        // The editors are emptied first, so fields that are missing or empty in the new goods stay
        // blank instead of keeping the old values.
        mBinding.etGoodsDetailValue1.text.clear()
        mBinding.etGoodsDetailValue2.text.clear()
        mBinding.etGoodsDetailValue3.text.clear()
        currentUrl = goodsBean.url
        if (!TextUtils.isEmpty(currentUrl)) {
            // Skipping the disk cache makes Glide load the URL again rather than showing a cached
            // copy.
            Glide.with(this)
                    .load(currentUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mBinding.imgGoodsDetail)
        } else {
            mBinding.imgGoodsDetail.setImageResource(R.mipmap.icon_goods_img_add)
        }
        mBinding.tvGoodsDetailTitle.text = goodsBean.goodsName
        // LinkedHashMap keeps the config order for the grid. If a fieldName appears twice, it
        // keeps its first position but takes the last displayName.
        val keyMap = LinkedHashMap<String, String>()
        configList.forEach { it ->
            if (it.detailFlag == 1) {
                keyMap[it.fieldName] = it.displayName
            }
        }
        // The bean is converted to JSON and read back so its fields can be found by the config's
        // fieldName, which must match the Gson-serialized field names.
        val dataJson = JSONObject.parseObject(mGson.toJson(goodsBean))
        val showList = ArrayList<ShowListBean>()
        keyMap.entries.forEach { entry ->
            if (TextUtils.equals(entry.key, "extraTxt1")) {
                if (dataJson.containsKey(entry.key)) {
                    val value = dataJson.getString(entry.key)
                    if(!TextUtils.isEmpty(value))
                        mBinding.etGoodsDetailValue1.setText(value)
                }
            } else if (TextUtils.equals(entry.key, "extraTxt2")) {
                if (dataJson.containsKey(entry.key)) {
                    val value = dataJson.getString(entry.key)
                    if(!TextUtils.isEmpty(value))
                        mBinding.etGoodsDetailValue2.setText(value)
                }
            } else if (TextUtils.equals(entry.key, "extraTxt3")) {
                if (dataJson.containsKey(entry.key)) {
                    val value = dataJson.getString(entry.key)
                    if(!TextUtils.isEmpty(value))
                        mBinding.etGoodsDetailValue3.setText(value)
                }
            } else {
                // Every other configured key present in the JSON becomes a grid row labelled with
                // its displayName.
                if (dataJson.containsKey(entry.key)) {
                    val key = entry.value
                    val value = dataJson.getString(entry.key)
                    showList.add(ShowListBean(key, value))
                }
            }

        }
        adapter.replace(showList)
    }

    override fun saveSuccess() {
        showToast(getString(R.string.toast_goods_save_success))
        // After a successful save the screen returns to its empty, ready-to-scan state.
        clear()
    }


    private fun initRv() {
        adapter = GoodsDetailAdapter(this)
        mBinding.rvGoodsDetail.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvGoodsDetail.adapter = adapter
        // Tapping a grid cell shows its label and value as "label：value".
        adapter.mListener = RecyclerClickListener { bean, _ ->
            showToast(bean!!.key + "：" + bean.value)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_title_back -> finish()
            R.id.iv_scan -> {
                // The camera permission is requested at runtime. If granted, ScanActivity opens
                // and its result comes back in onActivityResult under REQUEST_CODE_SCAN.
                AndPermission.with(this)
                        .runtime()
                        .permission(*Permission.Group.CAMERA)
                        .onGranted { startActivityForResult(Intent(this@GoodsDetailActivity, ScanActivity::class.java), ConstantsData.REQUEST_CODE_SCAN) }
                        .onDenied { showToast(getString(R.string.toast_camera_permission)) }
                        .start()
            }
            R.id.tv_goods_detail_save -> save()
            R.id.img_goods_detail -> {
                val intent = Intent(this@GoodsDetailActivity, GoodsImageActivity::class.java)
                // GoodsImageActivity gets the current URL and goods name and returns the chosen
                // URL under the same "goods_img_url" key.
                intent.putExtra("goods_img_url", currentUrl)
                intent.putExtra("goods_name", goodsDetail.goodsName)
                startActivityForResult(intent, ConstantsData.REQUEST_CODE_IMG_SELECT)
            }
        }
    }

    private fun save() {
        val value1 = mBinding.etGoodsDetailValue1.text.toString()
        val value2 = mBinding.etGoodsDetailValue2.text.toString()
        val value3 = mBinding.etGoodsDetailValue3.text.toString()
        goodsDetail.extraTxt1 = value1
        goodsDetail.extraTxt2 = value2
        goodsDetail.extraTxt3 = value3
        // A null currentUrl keeps the url already held by the bean.
        if (currentUrl != null) {
            goodsDetail.url = currentUrl
        }
        // When the save succeeds, the presenter calls saveSuccess.
        mPresenter.saveGoods(goodsDetail)
    }

    fun clear() {
        mBinding.tvGoodsDetailTitle.text = ""
        // Clearing the search box queues an empty debounced message, which the handler ignores
        // because it has no line break.
        mBinding.layoutContentSearch.etSearch.text.clear()
        mBinding.layoutContentSearch.etSearch.hint = getString(R.string.hint_scan_sku)
        mBinding.layoutContentSearch.etSearch.requestFocus()
        // Resource 0 leaves the image empty, unlike the add-image placeholder that showGoodsInfo
        // uses when there is no URL.
        mBinding.imgGoodsDetail.setImageResource(0)
        currentUrl = null
        mBinding.etGoodsDetailValue1.text.clear()
        mBinding.etGoodsDetailValue2.text.clear()
        mBinding.etGoodsDetailValue3.text.clear()
        adapter.clear()
        // INVISIBLE hides the save button but keeps its layout space.
        mBinding.tvGoodsDetailSave.visibility = View.INVISIBLE
        mBinding.llGoodsDetailNull.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or one without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == ConstantsData.REQUEST_CODE_SCAN) {
            val scanResult = data.getStringExtra("SCAN_RESULT")
            // Adding "\r" makes the search watcher treat the scan as finished, so "690123" becomes
            // "690123\r" and is looked up as "690123" after the 500 ms delay.
            mBinding.layoutContentSearch.etSearch.setText(scanResult + "\r")
        }
        if (requestCode == ConstantsData.REQUEST_CODE_IMG_SELECT) {
            val imgUrl = data.getStringExtra("goods_img_url")
            // An empty returned URL keeps the current image and currentUrl.
            if (!TextUtils.isEmpty(imgUrl)) {
                currentUrl = imgUrl
                Glide.with(this)
                        .load(currentUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mBinding.imgGoodsDetail)
            }
        }
    }

    override fun onDestroy() {
        mHsHandler.onDestroy()
        super.onDestroy()
    }
}
