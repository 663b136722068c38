/*
 * Builds a panel that edits the x and y position of one numbered goods item and reports each
 * change to a PositionChangeListener. initControl must run first, since it inflates the layout and
 * fills the view fields that the other methods use. Values change by typing, by tapping an arrow,
 * which steps by the offset, or by holding an arrow. A held arrow repeats the step every 100 ms
 * through mHandler until the touch ends. The mHaveListener flag mutes the text watchers while
 * setGoodsPosition and clear fill the fields. Values that reach the listener are clamped to 0..max
 * and tagged with the item number minus one.
 */
package com.calvirio.boundtick.bindGood;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;

public class LocationControl {

    private View mView;

    private static final int LONG_CLICK = 10001;
    private static final int LEFT = 10002;
    private static final int UP = 10003;
    private static final int RIGHT = 10004;
    private static final int DOWN = 10005;

    /**
     * Upper bounds used by checkArea, which clamps each coordinate to 0..max; both are 100 unless
     * setMax changes them.
     */
    private int xMax = 100;
    private int yMax = 100;
    /**
     * Amount that one arrow tap or one repeat moves a coordinate, 10 by default.
     */
    private int xOffset = 10;
    private int yOffset = 10;

    private EditText mEtX, mEtY;

    private TextView mTvName;
    private TextView mTvNumber;

    private PositionChangeListener mChangeListener;
    /**
     * Starts false, so typed changes are ignored until setGoodsPosition, clear or an arrow step
     * sets it to true.
     */
    private boolean mHaveListener = false;

    public void setMax(int xMax, int yMax){
        this.xMax = xMax;
        this.yMax = yMax;
    }

    public void setOffset(int xOff, int yOff){
        xOffset = xOff;
        yOffset = yOff;
    }

    /**
     * Calls with a negative x or y change nothing. The flag is cleared around the setText calls so
     * that filling the fields does not call xChange or yChange. The panel is shown again only if
     * it was GONE.
     */
    public void setGoodsPosition(String number, String name, int x, int y){
        if (x < 0 || y < 0)
            return;
        mHaveListener = false;
        mEtX.setText(String.valueOf(x));
        mEtY.setText(String.valueOf(y));
        mTvNumber.setText(number);
        mTvName.setText(name);
        if (mView != null && mView.getVisibility() == View.GONE)
            mView.setVisibility(View.VISIBLE);
        mHaveListener = true;
    }

    public View initControl(Context context){
        mView = LayoutInflater.from(context).inflate(R.layout.layout_control, null, false);
        // 用于布局控制,不可删
        RelativeLayout rl = mView.findViewById(R.id.rl_layout);
        // Setting a click listener makes the layout clickable, so taps on the panel's background
        // are consumed by it; the empty handler does nothing else.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ImageView ivControlGone = mView.findViewById(R.id.iv_goods_control_gone);
        ImageView ivLeft = mView.findViewById(R.id.iv_goods_x_left);
        ImageView ivRight = mView.findViewById(R.id.iv_goods_x_right);
        ImageView ivUp = mView.findViewById(R.id.iv_goods_y_up);
        ImageView ivDown = mView.findViewById(R.id.iv_goods_y_down);
        mTvName = mView.findViewById(R.id.tv_goods_control_name);
        mTvNumber = mView.findViewById(R.id.tv_goods_control_number);
        mEtX = mView.findViewById(R.id.et_goods_x);
        mEtY = mView.findViewById(R.id.et_goods_y);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xEtChange(mEtX, -1);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xEtChange(mEtX, 1);
            }
        });

        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yEtChange(mEtY, -1);
            }
        });

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yEtChange(mEtY, 1);
            }
        });

        ivControlGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel; the fields keep their values, and gone() tells the
                // listener.
                mView.setVisibility(View.GONE);
                if (mChangeListener != null)
                    mChangeListener.gone();
            }
        });

        ivLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Starts the repeat: the first step runs when the handler receives the message,
                // and handleMessage then reposts it every 100 ms.
                mHandler.sendEmptyMessage(LEFT);
                return false;
            }
        });

        ivRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mHandler.sendEmptyMessage(RIGHT);
                return false;
            }
        });

        ivUp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mHandler.sendEmptyMessage(UP);
                return false;
            }
        });

        ivDown.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mHandler.sendEmptyMessage(DOWN);
                return false;
            }
        });

        // The shared touch listener stops the repeat when the touch ends. It returns false, so the
        // view's own handling, including clicks and long clicks, still runs.
        ivLeft.setOnTouchListener(onTouchListener);
        ivRight.setOnTouchListener(onTouchListener);
        ivUp.setOnTouchListener(onTouchListener);
        ivDown.setOnTouchListener(onTouchListener);

        mEtX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mHaveListener) return;
                String x = s.toString().trim();
                String num = mTvNumber.getText().toString().trim();
                // Stops while the field is empty, has a non-digit, such as a '-' typed for a
                // negative value, or has more digits than an int holds.
                if (checkNumber(x)) return;
                // The item number must also be a plain number; after clear it is empty, so typed
                // values are not reported until a position is set.
                if (checkNumber(num)) return;
                // The clamped value goes only to the listener, and the field keeps the typed text.
                // Example: item number "3", text "150" and xMax 100 give xChange(2, 100).
                x = String.valueOf(checkArea(Integer.parseInt(x), xMax));
                if (mChangeListener != null)
                    mChangeListener.xChange(Integer.parseInt(num) - 1, Integer.parseInt(x));
            }
        });

        mEtY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same path as the x watcher, using yMax and yChange.
                if (!mHaveListener) return;
                String y = s.toString().trim();
                String num = mTvNumber.getText().toString().trim();
                if (checkNumber(y)) return;
                if (checkNumber(num)) return;
                y = String.valueOf(checkArea(Integer.parseInt(y), yMax));
                if (mChangeListener != null)
                    mChangeListener.yChange(Integer.parseInt(num) - 1, Integer.parseInt(y));
            }
        });

        return mView;
    }

    /**
     * Returns true when the text cannot be used: it is empty, contains a non-digit, or has more
     * digits than Integer.parseInt is sure to read.
     */
    private boolean checkNumber(String number){
        if (TextUtils.isEmpty(number)) return true;
        // Nine digits is at most 999,999,999, which is below Integer.MAX_VALUE, so parseInt cannot
        // overflow on text that passes.
        return !isNumeric(number) || number.length() > 9;
    }

    private void xEtChange(EditText et, int op){
        // The flag is set first so that the setText below fires the watcher, which reports the
        // stepped value. The step is skipped while either field is not a valid number. Example: x
        // "95", xOffset 10 and op 1 give 105, clamped to 100.
        mHaveListener = true;
        String x = et.getText().toString().trim();
        String num = mTvNumber.getText().toString().trim();
        if (checkNumber(x)) return;
        if (checkNumber(num)) return;
        x = String.valueOf(checkArea(Integer.parseInt(x) + op * xOffset, xMax));
        et.setText(x);
    }

    private void yEtChange(EditText et, int op){
        // Same as xEtChange with yOffset and yMax. At y 5 an up step gives -5, which is clamped to
        // 0.
        mHaveListener = true;
        String y = et.getText().toString().trim();
        String num = mTvNumber.getText().toString().trim();
        if (checkNumber(y)) return;
        if (checkNumber(num)) return;
        y = String.valueOf(checkArea(Integer.parseInt(y) + op * yOffset, yMax));
        et.setText(y);
    }

    public void setChangeListener(PositionChangeListener listener) {
        mChangeListener = listener;
    }

    public void clear(){
        // Resets both coordinates to 0 and empties the labels without calling the listener;
        // visibility is left as it is.
        mHaveListener = false;
        mEtX.setText("0");
        mEtY.setText("0");
        mTvName.setText("");
        mTvNumber.setText("");
        mHaveListener = true;
    }

    /**
     * Callbacks from the panel. position is the displayed item number minus one, and value is
     * already clamped.
     */
    interface PositionChangeListener {

        void gone();

        void xChange(int position, int value);

        void yChange(int position, int value);
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs this
     * object. Each step message reposts itself after 100 ms, so a held arrow keeps moving until
     * the touch listener removes the pending messages.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LEFT:
                    xEtChange(mEtX, -1);
                    mHandler.sendEmptyMessageDelayed(LEFT, 100);
                    break;
                case UP:
                    yEtChange(mEtY, -1);
                    mHandler.sendEmptyMessageDelayed(UP, 100);
                    break;
                case RIGHT:
                    xEtChange(mEtX, 1);
                    mHandler.sendEmptyMessageDelayed(RIGHT, 100);
                    break;
                case DOWN:
                    yEtChange(mEtY, 1);
                    mHandler.sendEmptyMessageDelayed(DOWN, 100);
                    break;
            }
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Releasing the finger, or a cancelled touch, removes every pending message, which
                // ends all repeats at once.
                mHandler.removeCallbacksAndMessages(null);
            }
            return false;
        }
    };

    public static boolean isNumeric(String str) {
        // Checks each character with Character.isDigit. An empty string returns true, which is why
        // checkNumber tests for empty first.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private int checkArea(int value, int max){
        // Example: with max 100, 130 becomes 100 and -5 becomes 0; a negative max makes every
        // result 0.
        if (value > max){
            value = max;
        }
        if (value < 0 ) value = 0;
        return value;
    }
}
