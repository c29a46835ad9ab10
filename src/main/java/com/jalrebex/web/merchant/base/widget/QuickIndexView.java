/*
 * Vertical index bar that draws a column of labels, by default "#" and A–Z, and reports the label
 * under the finger. Cell height is always the view height divided by WORDS.length, which is 27,
 * even when fewer custom labels are set. A shorter list is therefore centred vertically by the
 * startY offset. onSizeChanged and setData keep cellHeight and startY up to date, and both onDraw
 * and onTouchEvent depend on them.
 */
package com.jalrebex.web.merchant.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import res.ResColors;

public class QuickIndexView extends View {
    public static final String[] WORDS = new String[] {
        "#",
        "A", "B", "C", "D",
        "E", "F", "G", "H",
        "I", "J", "K", "L",
        "M", "N", "O", "P",
        "Q", "R", "S", "T",
        "U", "V", "W", "X",
        "Y", "Z"};

    private String[] mData = WORDS;
    private int cellWidth, cellHeight;
    /**
     * -1 means no label is selected. Comparing against it stops the listener from firing again
     * while the finger stays inside one cell.
     */
    private int curIndex = -1;
    private int startY = 0;
    private Paint paint = new Paint();
    private OnIndexChangeListener indexChangeListener;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, ResColors.c_09afff));
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mData.length;
        for (int i = 0; i < count; i++) {
            String text = mData[i];
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // Each label is centred horizontally, and its baseline sits (cellHeight + textHeight)
            // / 2 below the cell top. For example, a 30 px cell with 20 px text puts the baseline
            // 25 px down, so the text spans 5 to 25 px.
            int x = (cellWidth - rect.width()) / 2;
            int y = cellHeight * i + (cellHeight + rect.height()) / 2;
            canvas.drawText(text, x, startY + y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cellWidth = getMeasuredWidth();
        // For example, a height of 540 gives 540 / 27 = 20 px cells and a text size of about 13.3.
        cellHeight = getMeasuredHeight() / WORDS.length;
        // For example, 10 labels in 20 px cells give (27 − 10) × 20 / 2 = 170 px, which centres
        // the 200 px column in 540 px.
        startY = (WORDS.length - mData.length) * cellHeight / 2;
        paint.setTextSize(cellHeight * 2f / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Converts the touch position into the label column's own coordinates by removing the
        // centring offset.
        int moveY = (int) (event.getY() - startY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Java integer division truncates toward zero. With 20 px cells, any moveY from
                // −19 to 19 maps to index 0.
                int index = moveY / cellHeight;
                // Touches outside the labels are ignored, and curIndex keeps its last value.
                if (index >= 0 && index < mData.length) {
                    if (index != curIndex) {
                        curIndex = index;
                        if (indexChangeListener != null) {
                            indexChangeListener.onIndexChange(mData[curIndex]);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the selection on lift means that touching the same label again fires
                // the listener again.
                curIndex = -1;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view, including ACTION_MOVE
        // and ACTION_UP.
        return true;
    }

    public void setData(List<String> data) {
        // A null or empty list restores the default "#" plus A–Z labels.
        if (data == null || data.size() == 0) {
            this.mData = WORDS;
        } else {
            String[] dataArr = new String[data.size()];
            for (int i = 0; i < dataArr.length; i++) {
                dataArr[i] = data.get(i);
            }
            this.mData = dataArr;
        }
        // Before the first layout, cellHeight is 0, so startY stays 0 until onSizeChanged
        // recomputes it.
        startY = (WORDS.length - mData.length) * cellHeight / 2;
        invalidate();
    }

    public void setOnIndexChangeListener(OnIndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String word);
    }
}
