/*
 * Hosts the home screen, where a radio group switches a non-swiping pager between a work page of
 * navigation entries and a my page with the staff profile, settings, version and logout. On init
 * it registers with RxBus and asks the presenter for the stores of the merchant and work codes
 * saved in SpUtils. The presenter answers through storeList, which keeps the saved store, saves
 * the only store, or opens ShopSelectActivity. The current store's id, code and name live in
 * SpUtils, and updateStoreName copies the name into mTvShopName, both directly and on an
 * RX_STORE_UPDATE event. Back and logout both ask for confirmation before finishing.
 */
package com.calvirio.boundtick.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bindGood.BindGoodsActivity;
import com.calvirio.boundtick.device.DeviceListActivity;
import com.calvirio.boundtick.deviceGroup.GroupListActivity;
import com.calvirio.boundtick.deviceTag.DeviceTagActivity;
import com.calvirio.boundtick.goodsDetail.GoodsDetailActivity;
import com.calvirio.boundtick.login.LoginActivity;
import com.calvirio.boundtick.util.AppUtils;
import com.calvirio.boundtick.util.SpUtils;
import com.calvirio.boundtick.view.NoScrollViewPager;
import com.zz.mvp.rx.RxBus;
import com.zz.mvp.rx.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */

@SuppressLint("SetTextI18n")
public class HomepageActivity extends BaseActivity<HomePresenter> implements HomeContract.IHomeView {
    /**
     * Pager holding the work page at index 0 and the my page at index 1, in the order initVp adds
     * them.
     */
    @BindView(R.id.vp_home)
    NoScrollViewPager mVpHome;
    @BindView(R.id.rb_home_work)
    RadioButton mRbHomeWork;
    @BindView(R.id.rb_home_my)
    RadioButton mRbHomeMy;
    @BindView(R.id.rg_home_group)
    RadioGroup mRgHomeGroup;
    /**
     * Assigned in initWork, so it is null until initVp has run; updateStoreName depends on that
     * order.
     */
    private TextView mTvShopName;
    /**
     * Accumulates every store list the presenter delivers and is copied into the intent for store
     * selection; until the first reply arrives it is empty, so the shop entry opens selection with
     * no stores.
     */
    private List<StoreBean.StoreListBean> mList=new ArrayList<>();//门店信息列表

    @Override
    protected int getLayoutId() {
       return R.layout.activity_homepage;
    }

    @Override
    protected void init() {
        // Must run before the listener below is set, because mRgHomeGroup is null until
        // ButterKnife assigns the bound views.
        ButterKnife.bind(this);

        mRgHomeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to a pager index; any other id leaves the page
                // unchanged.
                switch (checkedId) {
                    case R.id.rb_home_work:
                        // Passing false switches pages without the scroll animation.
                        mVpHome.setCurrentItem(0, false);
                        break;
                    case R.id.rb_home_my:
                        mVpHome.setCurrentItem(1, false);
                        break;
                }
            }
        });
        // Builds the pages before the store request so mTvShopName exists when storeList calls
        // updateStoreName.
        initVp();
        // Registration lets the @Subscribe method updateStoreName receive bus events; onDestroy
        // undoes it.
        RxBus.get().register(this);
        // Both codes default to an empty string when nothing was saved at login.
        String merchant_code = SpUtils.getString(MyApplication.getAppContext(), "login_merchant", "");
        String work_code = SpUtils.getString(MyApplication.getAppContext(), "work_code", "");
        mPresenter.getStoreInfo(merchant_code,work_code);
    }

    /**
     * The insertion order fixes the page indexes that the radio listener uses: work is 0, my is 1.
     */
    private void initVp() {
        List<View> list = new ArrayList<>();
        list.add(initWork());
        list.add(initMy());
        HomePagerAdapter adapter = new HomePagerAdapter(this, list);
        mVpHome.setAdapter(adapter);
        mVpHome.setCurrentItem(0, false);
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter();
    }

    /**
     * Picks the current store from the presenter's list. For example, with saved store_code "S2",
     * the list [S1, S2] shows S2's name with no selection screen, [S1, S3] opens selection, and a
     * single store S1 overwrites the saved store with S1.
     */
    @Override
    public void storeList(List<StoreBean.StoreListBean> list) {
        // A null or empty list closes the home screen through the else branch.
        if (list != null&&list.size()!=0) {
            // Appends rather than replaces, so mList keeps stores from earlier replies.
            mList.addAll(list);
            String store_code = SpUtils.getString(MyApplication.getAppContext(), "store_code", "");
            // With exactly one store it is chosen automatically; it is written to SpUtils only
            // when its code differs from the saved one.
            if (list.size() == 1) {
                StoreBean.StoreListBean storeListBean = list.get(0);
                if (!TextUtils.equals(store_code, storeListBean.getStoreCode())) {
                    saveStoreInfo(storeListBean);
                }
                // Runs whether or not the store was re-saved, since the name is read back from
                // SpUtils either way.
                updateStoreName();
            }else {
                //多个门店信息
                for (StoreBean.StoreListBean listBean : list) {
                    // Stores are matched by code only; the first match shows the saved name and
                    // skips selection.
                    if (TextUtils.equals(store_code, listBean.getStoreCode())) {
                        updateStoreName();
                        return;
                    }
                }
                //没有已保存的门店时进入门店选择
                startShop();
            }
        } else {
            finish();
        }
    }

    /**
     * 门店选择
     */
    private void startShop() {
        // Copying mList into a new ArrayList selects the Serializable overload of putExtra for the
        // "store_list" extra.
        Intent intent = new Intent(this, ShopSelectActivity.class);
        intent.putExtra("store_list", new ArrayList<>(mList));
        startActivity(intent);
    }

    /**
     * 门店信息存储
     * @param storeListBean 门店信息
     */
    private void saveStoreInfo(StoreBean.StoreListBean storeListBean) {
        // The three keys are written together; storeList compares store_code, and updateStoreName
        // reads store_name.
        SpUtils.putString(getApplicationContext(), "store_id", storeListBean.getId());
        SpUtils.putString(getApplicationContext(), "store_code", storeListBean.getStoreCode());
        SpUtils.putString(getApplicationContext(), "store_name", storeListBean.getName());
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(String msg) {

    }

    /**
     * Builds the my page. Work code and name are read from SpUtils once here, so later changes to
     * those values are not shown on this page.
     */
    private View initMy() {
        View view = View.inflate(this, R.layout.my_pager, null);
        ImageView login_icon = view.findViewById(R.id.login_icon);
        TextView tv_workCode = view.findViewById(R.id.tv_workCode);
        TextView tv_trueName = view.findViewById(R.id.tv_trueName);
        View bt_logout = view.findViewById(R.id.bt_logout);
        bt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog(HomepageActivity.this);
            }
        });
        RelativeLayout personalLanguage = view.findViewById(R.id.personal_language);
        TextView tvMineVersion = view.findViewById(R.id.tv_mine_version);
        RelativeLayout personalGoodsSetting = view.findViewById(R.id.personal_goods_setting);
        personalLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomepageActivity.this, MultiLanguage.class));
            }
        });
        personalGoodsSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomepageActivity.this, GoodsBindSettingActivity.class));
            }
        });
        // Decodes the default portrait and wraps it in a circular drawable for the avatar.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_head_portrait);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.setCircular(true);
        login_icon.setImageDrawable(roundedBitmapDrawable);
        String work_code = SpUtils.getString(MyApplication.getAppContext(), "work_code", "");
        String true_name = SpUtils.getString(MyApplication.getAppContext(), "true_name", "");
        // An empty value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(work_code)) {
            // Joins the staff_id label and the code with a full-width colon, for example label
            // "ID" and code "1001" give "ID：1001".
            tv_workCode.setText(String.format("%s：%s", getString(R.string.staff_id), work_code));
        }
        if (!TextUtils.isEmpty(true_name)) {
            tv_trueName.setText(true_name);
        }
        //版本
        int versionCode = AppUtils.getAppVersionCode(MyApplication.getContext());
        String appVersionName = AppUtils.getAppVersionName(MyApplication.getContext());
        tvMineVersion.setText("v" + appVersionName + "_" + versionCode);
        return view;
    }

    /**
     * Builds the work page; besides wiring each entry to an activity it keeps the shop name view
     * in mTvShopName.
     */
    private View initWork() {
        View view = View.inflate(this, R.layout.work_pager, null);
        View llShopList = view.findViewById(R.id.ll_shop_list);
        llShopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens store selection with whatever stores mList holds at the time of the tap.
                startShop();
            }
        });
        mTvShopName = view.findViewById(R.id.tv_shop_name);
        RelativeLayout rl_page_bind_goods = view.findViewById(R.id.rl_page_bind_goods);//绑定商品
        rl_page_bind_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomepageActivity.this, BindGoodsActivity.class));
            }
        });
        RelativeLayout rl_page_bind_tag = view.findViewById(R.id.rl_page_bind_tag);//绑定标价签
        rl_page_bind_tag .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomepageActivity.this, DeviceTagActivity.class));
            }
        });
        RelativeLayout rl_page_group = view.findViewById(R.id.rl_page_group);//分组
        rl_page_group .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomepageActivity.this, GroupListActivity.class));
            }
        });
        RelativeLayout rl_page_device_detail= view.findViewById(R.id.rl_page_device_detail);//设备详情
        rl_page_device_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomepageActivity.this, DeviceListActivity.class);
                // DeviceListActivity serves three entries; the "page" extra tells it which mode to
                // open in: DEVICE_DETAIL here, TEMPLATE and BIND_DEVICE below.
                intent.putExtra("page", ConstantsData.DEVICE_DETAIL);
                startActivity(intent);
            }
        });
        RelativeLayout rl_page_bind_template = view.findViewById(R.id.rl_page_bind_template);//绑定模板
        rl_page_bind_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomepageActivity.this, DeviceListActivity.class);
                intent.putExtra("page", ConstantsData.TEMPLATE);
                startActivity(intent);
            }
        });
        RelativeLayout rl_page_relation=view.findViewById(R.id.rl_page_relation);//关联
        rl_page_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomepageActivity.this,DeviceListActivity.class);
                intent.putExtra("page", ConstantsData.BIND_DEVICE);
                startActivity(intent);
            }
        });
        RelativeLayout rl_page_goods_detail = view.findViewById(R.id.rl_page_goods_detail);//商品详情
        rl_page_goods_detail .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomepageActivity.this, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }


    //退出登录
    private void showLogoutDialog(Context context) {
        // Confirms logout with a custom view; confirming opens LoginActivity and finishes this
        // activity, cancelling only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = View.inflate(context, R.layout.dialog_logout, null);
        // Zero spacing lets the custom view fill the dialog edge to edge.
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
        Button bt_logout_submit = dialogView.findViewById(R.id.bt_logout_submit);
        Button bt_logout_cancel = dialogView.findViewById(R.id.bt_logout_cancel);

        bt_logout_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before finish so the dialog window is not left attached to a finishing
                // activity.
                dialog.dismiss();
                Intent intent = new Intent(HomepageActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        bt_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 修改门店名称
     */
    @Subscribe(code = ConstantsData.RxCode.RX_STORE_UPDATE)
    public void updateStoreName() {
        // An empty string is shown when no store name has been saved.
        String store_name = SpUtils.getString(getApplicationContext(), "store_name", "");
        mTvShopName.setText(store_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops bus events from reaching this destroyed activity and its views.
        RxBus.get().unRegister(this);
    }

    @Override
    public void onBackPressed() {
        // Back no longer closes the screen directly; it asks for confirmation first.
        showDialog(this,getString(R.string.dialog_prompt),getString(R.string.dialog_quit_msg));
    }

    /**
     * 退出弹框
     * @param context 上下文
     * @param title 标题
     * @param content 提示内容
     */
    private void showDialog(Context context,String title,String content){
        // Quit confirmation: submit sends RX_LOGIN_FINISH on the bus to any subscribers, then
        // finishes this activity; cancel only dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_binding_items, null, false);
        TextView tvContent=dialogView.findViewById(R.id.tv_binging_content);//提示内容
        TextView tvTitle=dialogView.findViewById(R.id.tv_dialog_title);//提示标题
        tvTitle.setText(title);
        tvContent.setText(content);
        dialog.setView(dialogView);
        dialog.show();
        Button submit=dialogView.findViewById(R.id.bt_submit);
        Button cancel=dialogView.findViewById(R.id.bt_cancel);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The bus event is sent before finish, while this activity is still registered.
                RxBus.get().send(ConstantsData.RxCode.RX_LOGIN_FINISH);
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
}
