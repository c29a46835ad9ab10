/*
 * Limits how tall the RecyclerView can measure itself. It swaps the parent's height spec for an
 * AT_MOST spec of maxHeight pixels, which comes from the XML attribute or from setMaxHeight. A
 * value of zero or less leaves measuring unchanged.
 */
package com.jalrebex.web.merchant.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.StyleableResources;

/**
 * 可以限制最大高度的 RecyclerView
 * <p>
 * 控制RecyclerView的最大高度 (为RecyclerView添加{@code app:maxHeight="{dp}dp"}属性，即可设置 maxHeight 的效果)
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * In pixels; 0, the default, means no limit.
     */
    private int maxHeight;

    /**
     * This constructor reads no attributes, so the limit stays 0 until setMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        //auto-initialize the 'maxHeight' field by 'app:maxHeight' XML property
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.MaxHeightRecyclerView);
        // getLayoutDimension gives pixels; match_parent and wrap_content come back as -1 and -2,
        // which fall under the no-limit case in onMeasure.
        maxHeight = a.getLayoutDimension(StyleableResources.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With maxHeight 300 and a parent spec of EXACTLY 500, the list grows with its content up
        // to 300. The parent's own limit is ignored, so a parent AT_MOST 200 still allows up to
        // 300.
        int heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Sets the maximum height of VieGroup
     *
     * @param maxHeight - value for maximum height
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Forces a new measure pass so the new limit takes effect.
        requestLayout();
    }
}
