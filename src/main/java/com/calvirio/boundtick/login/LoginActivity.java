/*
 * Login screen that prefills the saved user name and, when one was remembered, the decrypted
 * password. The login button checks that both fields are filled and hands them to LoginPresenter;
 * on success, loginSuccess() stores the user's details in shared preferences and opens
 * HomepageActivity. The activity registers on RxBus in init(), unregisters in onDestroy(), and
 * finishes itself when RX_LOGIN_FINISH arrives. A remembered password is stored only in encrypted
 * form, and any crypto failure falls back to an empty string.
 */
package com.calvirio.boundtick.login;

import android.content.Intent;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.home.HomepageActivity;
import com.calvirio.boundtick.util.SpUtils;
import com.calvirio.boundtick.util.ToastUtil;
import com.zz.mvp.rx.RxBus;
import com.zz.mvp.rx.Subscribe;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {
    EditText mEtAccount;
    EditText mEtPassword;
    CheckBox mCbRemember;
    TextView mAcLoginSetting;
    Button mBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Views are bound before initData() writes into them and before the watcher is attached.
        ButterKnife.bind(this);
        RxBus.get().register(this);
        initData();
        // Added after initData(), so prefilling the account does not trigger it.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the account also drops the remembered password: the field, the checkbox
                // and the stored value are all reset.
                if (TextUtils.isEmpty(s.toString())) {
                    mCbRemember.setChecked(false);
                    mEtPassword.setText("");
                    SpUtils.putString(MyApplication.getContext(), "password", "");
                }
            }
        });
    }

    private void initData() {
        String userName = SpUtils.getString(MyApplication.getContext(), "user_name", "");
        // An empty, malformed or undecryptable stored value becomes "", which leaves the box
        // unchecked.
        String password = decryptPassword(SpUtils.getString(MyApplication.getContext(), "password", ""));
        if (!TextUtils.isEmpty(userName)) {
            mEtAccount.setText(userName);
        }
        if (!TextUtils.isEmpty(password)) {
            mEtPassword.setText(password);
            mCbRemember.setChecked(true);
        } else {
            mCbRemember.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unRegister(this);
        super.onDestroy();
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Called through RxBus by its code; it is received only after the register() call in init().
     */
    @Subscribe(code = ConstantsData.RxCode.RX_LOGIN_FINISH)
    public void otherFinish() {
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_login_setting:
                startActivity(new Intent(this, ConfigActivity.class));
                break;
            case R.id.btn_login:
                // Both values are trimmed; the account is checked first, and either empty field
                // shows a toast and returns before the presenter is called.
                String account = mEtAccount.getText().toString().trim();
                String pwd = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)){
                    showToast(getString(R.string.login_alert_name));
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    showToast(getString(R.string.login_alert_pwd));
                    return;
                }
                mPresenter.login(account, pwd);
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean.UserInfoBean bean) {
        // Read before "user_name" is overwritten below, so a different user from the last one can
        // be detected; the values saved come from the fields as they are now.
        String oldUserName = SpUtils.getString(MyApplication.getContext(), "user_name", "");
        String userName = mEtAccount.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        // Skipped on a first login, when no user name is stored yet, and when the same user logs
        // in again.
        if (!TextUtils.isEmpty(oldUserName) && !TextUtils.equals(oldUserName, userName)) {
            ConstantsData.Login.clearStore();
        }
        SpUtils.putString(MyApplication.getContext(), "user_id", bean.getUserId());
        SpUtils.putString(MyApplication.getContext(), "work_code", bean.getWorkCode());
        SpUtils.putString(MyApplication.getContext(), "true_name", bean.getTrueName());
        SpUtils.putString(MyApplication.getContext(), "security_key", bean.getSecurityKey());
        SpUtils.putString(MyApplication.getContext(), "login_merchant", bean.getMerchantId());
        SpUtils.putString(MyApplication.getContext(), "user_name", userName);
        // With remember off, "" is stored and the password field is emptied; an encryption failure
        // also stores "".
        SpUtils.putString(MyApplication.getContext(), "password", mCbRemember.isChecked() ? encryptPassword(pwd) : "");
        if(!mCbRemember.isChecked())mEtPassword.setText("");
        startActivity(new Intent(this, HomepageActivity.class));
    }

    /**
     * The remembered password is kept encrypted with an AES key that never leaves the Android key
     * store, saved as "IV,cipher text" in Base64. Where that fails nothing is remembered.
     */
    private static Cipher passwordCipher(int mode, byte[] iv) throws Exception {
        // Below API 23 this throws, so both callers fall into their catch and return "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new GeneralSecurityException("no AES keys in the key store before Android 6");
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store must be loaded, with a null parameter, before aliases can be read.
        keyStore.load(null);
        // The key is created on first use and reused afterwards, so values encrypted earlier stay
        // readable.
        if (!keyStore.containsAlias("password")) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder("password", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            generator.generateKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // With no IV, the cipher picks a fresh one for each encryption, read back through getIV();
        // decryption passes the stored IV with a 128-bit tag length.
        if (iv == null) {
            cipher.init(mode, keyStore.getKey("password", null));
        } else {
            cipher.init(mode, keyStore.getKey("password", null), new GCMParameterSpec(128, iv));
        }
        return cipher;
    }

    private static String encryptPassword(String password) {
        try {
            Cipher cipher = passwordCipher(Cipher.ENCRYPT_MODE, null);
            byte[] sealed = cipher.doFinal(password.getBytes("UTF-8"));
            // Base64 text never contains a comma, so decryptPassword can split at the single ",";
            // for example, IV text "A" and cipher text "B" give "A,B".
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + "," + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static String decryptPassword(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        try {
            String[] parts = stored.split(",");
            // A value without a comma makes parts[1] throw, and a wrong IV or altered text fails
            // the GCM tag check; both end in "".
            Cipher cipher = passwordCipher(Cipher.DECRYPT_MODE, Base64.decode(parts[0], Base64.NO_WRAP));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
