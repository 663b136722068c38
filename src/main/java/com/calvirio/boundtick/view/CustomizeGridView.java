/*
 * Lays out a grid of TextView cells inside a RelativeLayout and marks one cell as selected with a
 * single ImageView frame. Each cell is a GridBean holding a "row-col" label, device fields and its
 * TextView, and mRowList stores the beans row by row. drawGrid rebuilds all children from
 * mRowList, so every caller that redraws must then add the frame again. mCurrentGrid holds the
 * zero-based selection, while public methods and the listener use one-based rows and columns.
 * Filling a cell through setGridAndNext moves the selection right and adds a column when needed,
 * and lifting a finger on the view selects the cell under it.
 */
package com.calvirio.boundtick.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomizeGridView extends RelativeLayout {
    private static final String TAG = "CustomizeGridView";
    //最大行数
    private static final int MAX_ROW = 5;
    /**
     * Column cap for setGridAndNext: once the selection sits at column index 19 (one-based column
     * 20), a fill no longer advances.
     */
    private static final int MAX_COL = 20;

    private int mGridSpacing;//格子间距
    private int mGridHeight;//格子高
    private int mGridWidth;//格子宽
    /**
     * Size of the whole display, not of this view; only the width is used, to size the cells.
     */
    private int mWidthPixels;
    private int mHeightPixels;
    /**
     * Outer list is rows, inner lists are cells; addCol appends to every row, so all rows keep the
     * same length, equal to mCol.
     */
    private List<List<GridBean>> mRowList;
    private int mRow;
    private int mCol;
    private ImageView mGridIv;
    /**
     * Zero-based {row, col} of the selected cell; nothing here clamps it, so readers go through
     * getCurrentGrid, which returns null when it is out of range.
     */
    private int[] mCurrentGrid;
    private int mGridPadding;

    public void setListener(PositionListener listener) {
        mListener = listener;
    }

    private PositionListener mListener;

    public CustomizeGridView(Context context) {
        this(context, null);
    }

    public CustomizeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRowList = new ArrayList<>();
        // Starting size of 5 rows by 4 columns; generateGridData only replaces these with counts
        // above 4.
        mRow = 5;
        mCol = 4;
        getGridData();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidthPixels=dm.widthPixels;
        mHeightPixels=dm.heightPixels;
        mGridSpacing = AppUtils.dp2px(getContext(), 10);
        mGridPadding = AppUtils.dp2px(getContext(), 10);
        // Sized so about four and a half columns span the screen width. Example at density 3 (10dp
        // = 30px) on a 1080px screen: (1080 - 90 - 60) / 4.5 = 206.67, cast to 206.
        mGridWidth = (int) ((mWidthPixels - (mGridSpacing * 3)-(mGridPadding * 2)) / 4.5);
        // Fits MAX_ROW rows into 200dp. Same density: (600 - 30*4 - 60) / 5 = 84px.
        mGridHeight = (AppUtils.dp2px(getContext(), 200) - mGridSpacing * (MAX_ROW - 1) - mGridPadding * 2) / MAX_ROW;
        mCurrentGrid = new int[]{0, 0};

        drawGrid();
        // The frame is created after drawGrid because drawGrid removes every child; later redraws
        // add this same instance back.
        mGridIv = new ImageView(getContext());
        mGridIv.setImageResource(R.drawable.grid_rectangle_double);
        addView(mGridIv);
        // No listener can be set yet during construction, so this call only places the frame over
        // cell 1-1.
        setSelectGrid();
    }


    /**
     * Appends mRow rows of mCol fresh cells with one-based labels; it does not clear mRowList, so
     * generateGridData clears it first.
     */
    private void getGridData() {
        for (int i = 1; i <= mRow; i++) {
            List<GridBean> gridBeanList = new ArrayList<>();
            for (int j = 1; j <= mCol; j++) {
                TextView textView = new TextView(getContext());
                GridBean gridBean = new GridBean(i + "-" + j, "", "", "", textView);
                setTextData(textView, gridBean);
                gridBeanList.add(gridBean);
            }
            mRowList.add(gridBeanList);
        }
    }

    /**
     * 绘制格子
     */
    private void drawGrid() {
        removeAllViews();
        for (int i = 0; i < mRowList.size(); i++) {
            for (int j = 0; j < mRowList.get(i).size(); j++) {
                TextView gridView = mRowList.get(i).get(j).getTextView();
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(mGridWidth, mGridHeight);
                // Cells are placed by top and left margins. Example: column index 2 with width 206
                // and spacing 30 gives xPos = 2 * 236 = 472.
                int xPos = j * (mGridWidth + mGridSpacing);
                int yPos = i * (mGridHeight + mGridSpacing);
                layoutParams.setMargins(xPos, yPos, 0, 0);
                gridView.setLayoutParams(layoutParams);
                addView(gridView, layoutParams);
            }
        }
        // Padding shifts every cell and the frame in by mGridPadding; touchSelect offsets touch
        // points to allow for it.
        setPadding(mGridPadding, mGridPadding, mGridPadding, mGridPadding);
    }

    /**
     * The new column's labels use the incremented mCol, so a fifth column reads "1-5", "2-5" and
     * so on.
     */
    private void addCol() {
        mCol += 1;
        for (int i = 1; i <= mRowList.size(); i++) {
            TextView textView = new TextView(getContext());
            GridBean gridBean = new GridBean(i + "-" + mCol, "", "", "", textView);
            setTextData(textView, gridBean);
            mRowList.get(i - 1).add(gridBean);
        }
        drawGrid();
        addView(mGridIv);
    }

    /**
     * Builds one extra row labelled with the new row number, then redraws and re-adds the frame.
     */
    private void addRow() {
        mRow += 1;
        List<GridBean> gridBeanList = new ArrayList<>();
        for (int i = 1; i <= mCol; i++) {
            TextView textView = new TextView(getContext());
            GridBean gridBean = new GridBean(mRow + "-" + i, "", "", "", textView);
            setTextData(textView, gridBean);
            gridBeanList.add(gridBean);
        }
        mRowList.add(gridBeanList);
        drawGrid();
        addView(mGridIv);
    }

    /**
     * Returns null instead of throwing when the selection is outside the grid.
     */
    public GridBean getCurrentGrid() {
        if (mRowList != null) {
            try {
                return mRowList.get(mCurrentGrid[0]).get(mCurrentGrid[1]);
            } catch (IndexOutOfBoundsException e) {
                Log.d(TAG, "获取当前格子异常--" + e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Takes one-based indices; 0 or any value past the grid becomes an index error caught below,
     * so the result is null.
     */
    public GridBean getTargetGrid(int row, int col) {
        if (mRowList != null) {
            try {
                return mRowList.get(row - 1).get(col - 1);
            } catch (IndexOutOfBoundsException e) {
                Log.d(TAG, "获取当前格子异常--" + e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 填充当前格子及下一个格子
     *
     * @param deviceCode
     */
    public boolean setGridAndNext(String deviceCode, String deviceId, String deviceSize) {
        // Returns false only when the cell was filled at the column cap. If the selection has no
        // cell, nothing is filled and the result is still true.
        if (setCurrentGrid(deviceCode, deviceId, deviceSize)) {
            if (mCurrentGrid[1] + 1 >= MAX_COL) {
                return false;
            }
            // Example: with 4 columns and the selection at index 3, 4 <= 4, so a fifth column is
            // added before moving to index 4.
            if (mCol <= (mCurrentGrid[1] + 1)) {
                addCol();
            }
            moveNextGrid();
            setSelectGrid();
        }
        return true;
    }

    /**
     * Clears the code and size but keeps the device id; the empty code makes setTextData draw the
     * cell gray again.
     */
    public void removeGrid() {
        GridBean currentGrid = getCurrentGrid();
        if (currentGrid != null) {
            currentGrid.setDeviceSize("");
            currentGrid.setDeviceCode("");
            TextView textView = currentGrid.getTextView();
            setTextData(textView, currentGrid);
        }
    }

    /**
     * 高亮显示当前格子
     */
    private void setSelectGrid() {
        GridBean gridBean = getCurrentGrid();
        if (gridBean != null) {
            // The frame reuses the cell's own LayoutParams object, so it takes the same size and
            // margins and covers that cell.
            ViewGroup.LayoutParams layoutParams = gridBean.getTextView().getLayoutParams();
            mGridIv.setLayoutParams(layoutParams);
            if (mListener != null) {
                mListener.positionChange(gridBean, new int[]{mCurrentGrid[0] + 1, mCurrentGrid[1] + 1});
            }
        }
    }

    /**
     * Takes one-based indices. Unlike setSelectGrid it does not notify the listener, and an
     * out-of-range target still updates mCurrentGrid but leaves the frame where it was.
     */
    public void selectGrid(int row, int col) {
        mCurrentGrid[0] = row - 1;
        mCurrentGrid[1] = col - 1;
        GridBean gridBean = getCurrentGrid();
        if (gridBean != null) {
            ViewGroup.LayoutParams layoutParams = gridBean.getTextView().getLayoutParams();
            mGridIv.setLayoutParams(layoutParams);
        }
    }


    /**
     * 设置格子显示数据
     *
     * @param deviceCode
     */
    private boolean setCurrentGrid(String deviceCode, String deviceId, String deviceSize) {
        GridBean gridBean = getCurrentGrid();
        if (gridBean == null) {
            return false;
        }
        gridBean.setDeviceCode(deviceCode);
        gridBean.setDeviceId(deviceId);
        gridBean.setDeviceSize(deviceSize);
        TextView textView = gridBean.getTextView();
        setTextData(textView, gridBean);
        return true;
    }

    /**
     * 根据格子位置填充设备信息
     *
     * @param row
     * @param col
     * @param deviceCode
     * @param deviceId
     * @param deviceSize
     */
    public void setTargetGrid(int row, int col, String deviceCode, String deviceId, String deviceSize) {
        GridBean targetGrid = getTargetGrid(row, col);
        if (targetGrid != null) {
            targetGrid.setDeviceCode(deviceCode);
            targetGrid.setDeviceId(deviceId);
            targetGrid.setDeviceSize(deviceSize);
            setTextData(targetGrid.getTextView(), targetGrid);
        } else {
            Log.d(TAG, "设备格子数据失败--格子数据为空");
        }
    }

    /**
     * 填充格子数据
     *
     * @param textView
     * @param gridBean
     */
    private void setTextData(TextView textView, GridBean gridBean) {
        // The text is always the position label, never the device code. A null or empty code draws
        // gray; any other code draws white text on green.
        if (textView != null && gridBean != null) {
            textView.setText(gridBean.getPosition());
            textView.setGravity(Gravity.CENTER);
            if (TextUtils.isEmpty(gridBean.getDeviceCode())) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.grid_text));
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grid_rectangle_gray));
            } else {
                textView.setTextColor(Color.WHITE);
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grid_rectangle_green));
            }
        }
    }

    /**
     * 后一个格子
     */
    private void moveNextGrid() {
        // No bounds check; setGridAndNext adds the column before calling this.
        mCurrentGrid[1] += 1;
    }

    /**
     * 下一行
     */
    public boolean moveNextLine() {
        // Caps the row index at MAX_ROW - 1 = 4. On that last row it returns false and leaves the
        // selection unchanged.
        if (mCurrentGrid[0] < MAX_ROW - 1) {
            ++mCurrentGrid[0];
            mCurrentGrid[1] = 0;
            setSelectGrid();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取所有格子数据
     */
    public List<GridBean> getAllGridData() {
        // Only filled cells, those with a non-empty device code, are returned, in row-major order.
        List<GridBean> gridBeanList = new ArrayList<>();

        for (int i = 0; i < mRowList.size(); i++) {
            for (int j = 0; j < mRowList.get(i).size(); j++) {
                GridBean gridBean = mRowList.get(i).get(j);
                if (!TextUtils.isEmpty(gridBean.getDeviceCode())) {
                    gridBeanList.add(gridBean);
                }
            }
        }
        return gridBeanList;
    }

    /**
     * 根据当前标签生成格子
     *
     * @param rows
     * @param cols
     */
    public void generateGridData(int rows, int cols) {
        // Counts of 4 or less keep the current size. Example: (3, 6) keeps mRow and sets mCol to
        // 6. mCurrentGrid is not reset here.
        mRow = rows > 4 ? rows : mRow;
        mCol = cols > 4 ? cols : mCol;
        mRowList.clear();
        getGridData();
        drawGrid();
        addView(mGridIv);
    }

    public void removeIv() {
        removeView(mGridIv);
    }

    /**
     * Skips the add when any ImageView is already a child, because adding the frame a second time
     * while it still has a parent would throw.
     */
    public void addIv() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof ImageView) {
                return;
            }
        }
        addView(mGridIv);
    }

    public void touchSelect(int x, int y) {
        // Integer division maps a point to a cell after removing half the padding. Example: y =
        // 200, padding 30, height 84, spacing 30: (200 - 15) / 114 = 1, which is row index 1.
        int row = (y - mGridPadding/2)/ (mGridHeight + mGridSpacing);
        int col = (x - mGridPadding/2) / (mGridWidth + mGridSpacing);

        // A point beyond the existing rows or columns keeps the previous selection, but the
        // listener is still notified below.
        if(mRow>row&&mCol>col){
            mCurrentGrid[0] = row;
            mCurrentGrid[1] = col;
        }

        Log.d(TAG, "up--落点" + (mCurrentGrid[0] + 1) + "-" + (mCurrentGrid[1] + 1));
        setSelectGrid();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        // Only ACTION_UP selects a cell. Returning true for every action keeps the gesture's later
        // events coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "up--x=" + x + ",y=" + y);
                touchSelect((int) x, (int) y);
                break;
            default:
                break;
        }

        return true;
    }

    public interface PositionListener {
        /**
         * position is one-based {row, col}.
         */
        void positionChange(GridBean gridBean, int[] position);
    }

    /**
     * Inner, non-static class, so each bean is tied to its grid view. The position label keeps the
     * "row-col" text it was created with.
     */
    public class GridBean {
        private String position;
        private String deviceCode;
        private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        private String deviceSize;
        private TextView textView;

        public GridBean(String position, String deviceCode, String deviceId, String deviceSize, TextView textView) {
            this.position = position;
            this.deviceCode = deviceCode;
            this.deviceId = deviceId;
            this.deviceSize = deviceSize;
            this.textView = textView;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getDeviceSize() {
            return deviceSize;
        }

        public void setDeviceSize(String deviceSize) {
            this.deviceSize = deviceSize;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }
}
