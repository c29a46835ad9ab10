/*
 * Gives every item of a RecyclerView the same four offsets, in pixels, through getItemOffsets. The
 * values are fixed when the decoration is built: one constructor takes pixels directly, and the
 * other can first convert dp through DensityUtils with the application context. Because each item
 * gets both a top and a bottom offset, the gap between two neighbours is the sum of the two.
 */
package com.jalrebex.web.merchant.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.panda.android.lib.tool.DensityUtils;

import app.context.AppContext;

/**
 * 作用： [RecyclerView] 每个 [View] 之间的间距
 */
public class LinearLayoutMarginDecoration extends RecyclerView.ItemDecoration
{
    private int leftMargin, rightMargin, topMargin, bottomMargin;

    /**
     * 指定每一个 [View] 的上下左右的间距,单位为[px]
     */
    public LinearLayoutMarginDecoration(int leftMargin, int rightMargin, int topMargin, int bottomMargin)
    {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state)
    {
        // Every position is treated alike, first and last included. With topMargin 8 and
        // bottomMargin 8, two adjacent items are 16 px apart, and the list starts and ends with 8
        // px.
        outRect.left = leftMargin;
        outRect.top = topMargin;
        outRect.right = rightMargin;
        outRect.bottom = bottomMargin;
    }

    /**
     * 指定每一个 [View] 的上下左右的间距
     *
     * @param isDp true 把 left , right , top bottom 看成dp
     *             false 则看成 px
     *             若 isDp == true 则会自动转换成 px 之后使用
     */
    public LinearLayoutMarginDecoration(int left, int right, int top, int bottom, boolean isDp)
    {
        // The dp values are converted once, here, and only the resulting pixels are kept in the
        // fields.
        if (isDp)
        {
            leftMargin = DensityUtils.dp2px(AppContext.getContext(), left);
            rightMargin = DensityUtils.dp2px(AppContext.getContext(), right);
            topMargin = DensityUtils.dp2px(AppContext.getContext(), top);
            bottomMargin = DensityUtils.dp2px(AppContext.getContext(), bottom);
        } else
        {
            leftMargin = left;
            rightMargin = right;
            topMargin = top;
            bottomMargin = bottom;
        }
    }

}
