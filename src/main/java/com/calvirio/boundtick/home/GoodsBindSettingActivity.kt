/*
 * Edits two stored settings for goods binding, a submit flag and a request delay, and saves them
 * only when save is pressed. onCreate binds the views in initView before initData reads stored
 * values and wires listeners, because initData touches the lateinit fields. configTime is the
 * shared state: the minus and plus listeners step it, and the save listener writes it, or writes 0
 * when the delay switch is off.
 */
package com.calvirio.boundtick.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.calvirio.boundtick.R
import com.calvirio.boundtick.util.SpUtils
import com.calvirio.boundtick.util.ToastUtil
import com.calvirio.boundtick.view.expandTouchArea

class GoodsBindSettingActivity : AppCompatActivity() {

    private lateinit var mIvTitleBack: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mRlLayoutTitle: RelativeLayout

    private lateinit var btnSave: View
    private lateinit var swSubmit: Switch
    private lateinit var swTime: Switch
    private lateinit var rlEditTime: RelativeLayout
    private lateinit var tvTime: TextView
    private lateinit var vReduce: View
    private lateinit var vAdd: View

    private val MIN = 5
    private val MAX = 30
    private val STEP = 5

    /**
     * Current delay shown in tvTime; it starts at MIN and stays within MIN..MAX while stepped from
     * a multiple of STEP.
     */
    private var configTime = MIN

    private fun initData() {

        // a stored delay of 0 means the delay is switched off
        val delayTime = SpUtils.getInt(this, "request_goods_delay_time", MIN)
        // A stored 0 shows MIN, so turning the switch back on starts the editor at 5.
        configTime = if (delayTime == 0) MIN else delayTime
        swTime.isChecked = delayTime != 0
        // INVISIBLE rather than GONE keeps the editor's space, so the layout does not shift when
        // the switch toggles.
        rlEditTime.visibility = if (swTime.isChecked) View.VISIBLE else View.INVISIBLE
        tvTime.text = configTime.toString()

        swTime.setOnCheckedChangeListener { _, isChecked ->
            rlEditTime.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }

        vReduce.setOnClickListener {
            if (configTime == MIN ) return@setOnClickListener
            configTime -= STEP
            tvTime.text = configTime.toString()

        }
        vAdd.setOnClickListener {
            // From 25 one tap reaches 30, and further taps are then ignored.
            if (configTime >= MAX) return@setOnClickListener
            configTime += STEP
            tvTime.text = configTime.toString()
        }

        btnSave.setOnClickListener {
            SpUtils.putBoolean(this, "submit", swSubmit.isChecked)
            // Writing 0 when the switch is off is what initData later reads as disabled.
            SpUtils.putInt(this, "request_goods_delay_time", if (swTime.isChecked) configTime else 0)
            ToastUtil.showToast(getString(R.string.settingOk))
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        initView()
        initData()
    }

    @SuppressLint("WrongViewCast")
    private fun initView() {
        mIvTitleBack = findViewById(R.id.iv_title_back)
        mTvTitle = findViewById(R.id.tv_title)
        mRlLayoutTitle = findViewById(R.id.rl_layout_title)
        mIvTitleBack.setOnClickListener { finish() }
        mTvTitle.text = getString(R.string.text_goods_bind)

        btnSave = findViewById(R.id.btn_save)
        swSubmit = findViewById(R.id.sw_goods_submit)
        // Defaults to on when the flag has never been saved.
        swSubmit.isChecked = SpUtils.getBoolean(this, "submit", true)
        swTime = findViewById(R.id.sw_goods_time)
        rlEditTime = findViewById(R.id.rl_edit_time)
        tvTime = findViewById(R.id.tv_time)
        vReduce = findViewById(R.id.tv_time_reduce)
        vAdd  = findViewById(R.id.tv_time_add)

        vReduce.expandTouchArea(20)
        vAdd.expandTouchArea(20)
    }

    private fun getLayoutRes(): Int {
        return R.layout.activity_setting_goods

    }
}
