/*
 * Builds a titleless dialog whose content is made in code: a centered vertical layout with a
 * ProgressBar above a TextView. The constructor is private, so instances come only from
 * Builder.create, which applies the message and both cancel flags.
 */
package com.calvirio.boundtick.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvirio.boundtick.util.AppUtils;

/**
 * A small progress dialog: a spinner above the message.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, String message) {
        super(context);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The 24 dp padding is turned into pixels so it keeps its size across densities; at
        // density 2 it is 48 px.
        int padding = AppUtils.dp2px(context, 24);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        /**
         * Both flags default to false, so a dialog built without setting them is closed neither by
         * back nor by a touch outside.
         */
        private boolean mCancelable;
        private boolean mCancelOutside;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            mCancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext, mMessage);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelOutside);
            return dialog;
        }
    }
}
