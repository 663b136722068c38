/*
 * Supplies the shared screen behaviour for activities built on BaseMVPActivity: a reusable loading
 * dialog, a jump to the login screen and a two-button confirmation dialog. showProgress and
 * hideProgress share the single mDialog field, and onDestroy dismisses and drops it so the
 * activity does not keep a shown window after it is gone. showDialog builds a new dialog on each
 * call and reports the user's choice through DialogListener.
 */
package com.calvirio.boundtick.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.login.LoginActivity;
import com.calvirio.boundtick.view.LoadingDialog;
import com.zz.mvp.base.BaseMVPActivity;
import com.zz.mvp.base.BaseMvpPresenter;

public abstract class BaseActivity<P extends BaseMvpPresenter> extends BaseMVPActivity<P> {
    private LoadingDialog mDialog;

    @Override
    public void showProgress() {
        // The dialog is built once and reused on later calls, with cancelable true and
        // cancel-outside false passed to its builder.
        if (mDialog == null) {
            mDialog = new LoadingDialog.Builder(this)
                    .setMessage(getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here keeps it from outliving the activity; nulling the
        // field lets a later showProgress rebuild it.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    @Override
    public void startLogin() {
        // The login screen is started on top; the current activity is not finished here.
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void showDialog(Context context, String title, String content, String leftStr, String rightStr, DialogListener dialogListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The inflated layout must contain the title, content and both button ids looked up below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_binding_items, null, false);
        TextView tvBindContent = inflate.findViewById(R.id.tv_binging_content);
        TextView tvTitle = inflate.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        tvBindContent.setText(content);
        dialog.setView(inflate);
        dialog.show();
        Button btSubmit = inflate.findViewById(R.id.bt_submit);
        Button btCancel = inflate.findViewById(R.id.bt_cancel);
        // Empty or null labels leave the button with the text set in the layout.
        if (!TextUtils.isEmpty(leftStr)) {
            btSubmit.setText(leftStr);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            btCancel.setText(rightStr);
        }
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses first and then calls the listener, so a null listener
                // still closes the dialog. A back press closes it without calling either method.
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.submit();
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.cancel();
                }
            }
        });
    }

    public interface DialogListener {
        void submit();

        void cancel();
    }
}
