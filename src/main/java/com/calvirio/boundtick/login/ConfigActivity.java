/*
 * Settings screen for the server address and an optional proxy. initData() fills the fields from
 * shared preferences, falling back to built-in defaults for the server fields. save(), run from
 * the save button, checks every field, then stores them, rebuilds URL.HOST and restarts the
 * Retrofit client before closing; a failed check shows a toast and stores nothing. The proxy
 * checkbox shows or hides the proxy fields and decides whether they are checked and saved.
 */
package com.calvirio.boundtick.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.util.SpUtils;
import com.orhanobut.logger.Logger;
import com.zz.http.RetrofitHelper;

import java.util.regex.Pattern;

public class ConfigActivity extends AppCompatActivity {
    ImageView mIvTitleBack;
    TextView mTvTitle;
    RelativeLayout mRlLayoutTitle;
    EditText mEtConfigIp;
    EditText mEtConfigPort;
    EditText mEtConfigPortal;
    EditText mEtConfigMerchant;
    CheckBox mCbConfigProxy;
    EditText mEtConfigProxyIp;
    EditText mEtConfigProxyPort;
    EditText mEtConfigProxyUser;
    EditText mEtConfigProxyPwd;
    Button mSysBtn;
    LinearLayout mLlProxy;

    private static final String HTTP = "http";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_config);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.text_title_config);
        // Registered before initData(), so setChecked there can show or hide the proxy fields when
        // the stored flag changes the box's state.
        mCbConfigProxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlProxy.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        initData();
    }

    private void initData() {
        mEtConfigIp.setText(SpUtils.getString(MyApplication.getAppContext(), "host", "http://192.168.1.1"));
        mEtConfigPort.setText(SpUtils.getString(MyApplication.getAppContext(), "port", "8080"));
        mEtConfigPortal.setText(SpUtils.getString(MyApplication.getAppContext(), "portal", "market-portal-device"));
        mEtConfigMerchant.setText(SpUtils.getString(MyApplication.getAppContext(), "config_merchant", "1"));
        boolean proxy = SpUtils.getBoolean(MyApplication.getAppContext(), "proxy", false);
        mCbConfigProxy.setChecked(proxy);
        // Proxy fields are filled only when the proxy is on; otherwise they are not filled, even
        // if older proxy values are still stored.
        if (proxy) {
            mEtConfigProxyIp.setText(SpUtils.getString(MyApplication.getAppContext(), "proxy_host", ""));
            mEtConfigProxyPort.setText(SpUtils.getString(MyApplication.getAppContext(), "proxy_port", ""));
            mEtConfigProxyUser.setText(SpUtils.getString(MyApplication.getAppContext(), "user", ""));
            mEtConfigProxyPwd.setText(SpUtils.getString(MyApplication.getAppContext(), "pwd", ""));
        }

    }

    /**
     * 保存
     */
    private void save() {
        String ip = mEtConfigIp.getText().toString().trim();
        String port = mEtConfigPort.getText().toString().trim();
        String portal = mEtConfigPortal.getText().toString().trim();
        String merchant = mEtConfigMerchant.getText().toString().trim();
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || TextUtils.isEmpty(portal) || TextUtils.isEmpty(merchant)) {
            toastMsg(R.string.toast_not_null_ip);
            return;
        }


        if (!ip.startsWith(HTTP)) {
            toastMsg(R.string.toast_not_rule_ip);
            return;
        }
        if (!isPort(port)) {
            toastMsg(R.string.toast_not_rule_port);
            return;
        }

        // Proxy values are checked and stored only when the box is ticked; unticking keeps the old
        // proxy values in preferences and only writes "proxy" as false.
        boolean isChecked = mCbConfigProxy.isChecked();
        //isChecked为true 为使能代理，false为不使能代理。代理时需判断参数
        if(isChecked){
            Logger.d("保存代理参数");
            String proxyIp = mEtConfigProxyIp.getText().toString().trim();
            String proxyPort = mEtConfigProxyPort.getText().toString().trim();
            String proxyUser = mEtConfigProxyUser.getText().toString().trim();
            String proxyPwd = mEtConfigProxyPwd.getText().toString().trim();
            if(TextUtils.isEmpty(proxyIp) || TextUtils.isEmpty(proxyPort) || TextUtils.isEmpty(proxyUser) || TextUtils.isEmpty(proxyPwd)){
                toastMsg(R.string.toast_not_null_ip);
                return;
            }
            // The proxy address must be a bare dotted IPv4 address, so any value starting with
            // "http" is refused before the IP check.
            if(proxyIp.startsWith(HTTP)){
                toastMsg("请直接输入IP地址，去掉HTTP前缀");
                return;
            }
            if(!isIP(proxyIp)){
                toastMsg("代理地址错误");
                return;
            }
            if (!isPort(proxyPort)) {
                toastMsg(R.string.toast_not_rule_port);
                return;
            }
            SpUtils.putString(MyApplication.getAppContext(), "proxy_host", proxyIp);
            SpUtils.putString(MyApplication.getAppContext(), "proxy_port", proxyPort);
            SpUtils.putString(MyApplication.getAppContext(), "user", proxyUser);
            SpUtils.putString(MyApplication.getAppContext(), "pwd", proxyPwd);
        }
        // Nothing is written until every check above has passed, so a rejected save leaves all
        // stored settings as they were.
        SpUtils.putString(MyApplication.getAppContext(), "host", ip);
        SpUtils.putString(MyApplication.getAppContext(), "port", port);
        SpUtils.putString(MyApplication.getAppContext(), "portal", portal);
        SpUtils.putString(MyApplication.getAppContext(), "config_merchant", merchant);
        URL.HOST = ip + ":" + port + "/" + portal + "/";
        SpUtils.putBoolean(MyApplication.getAppContext(), "proxy",isChecked);
        ConstantsData.Login.clearStore();
        RetrofitHelper.getInstance().destroy();
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.initRetrofit();

        toastMsg(R.string.settingOk);
        finish();
    }

    private void toastMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
    private void toastMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是不是端口号
     */
    public static boolean isPort(String value) {
        // Digits only, fewer than six characters, then 1 to 65535: "8080" passes, "70000" fails
        // the range, and "123456" fails the length test before parsing, so long digit strings
        // never reach Integer.valueOf. save() rejects empty ports before calling this.
        return Pattern.compile("[0-9]*").matcher(value).matches() && value.length() < 6 && Integer.valueOf(value) >= 1 && Integer.valueOf(value) <= 65535;
    }

    /**
     * 判断是否是IP
     */
    public boolean isIP(final String ipAddress) {
        if (ipAddress.length()<7||ipAddress.length()>15){
            return false;
        }
        // find() needs only a matching substring, with a first octet of 1 to 255 and the others 0
        // to 255; the split below then checks the whole string.
        boolean isIp = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}").matcher(ipAddress).find();
        if(!isIp){
            return  false;
        }
        String[] ip = ipAddress.split("\\.");
        if (ip.length == 4) {
            try {
                for (String octet : ip) {
                    if ((Integer.parseInt(octet) < 0) || (Integer.parseInt(octet) > 255)) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Wired by ConfigActivity_ViewBinding to the back icon and the save button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.sys_btn:
                save();
                break;
        }
    }
}
