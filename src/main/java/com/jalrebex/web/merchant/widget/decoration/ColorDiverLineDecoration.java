/*
 * Draws a divider in a color resource under each child the RecyclerView currently holds. Height
 * and both insets are kept in dp and converted to pixels inside every onDraw pass. The color is
 * also resolved from the parent's context on each pass, so setters called after the decoration is
 * attached take effect on the next redraw.
 */
package com.jalrebex.web.merchant.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.panda.android.lib.tool.DensityUtils;

/**
 * 颜色分隔线装饰类
 */
public class ColorDiverLineDecoration extends RecyclerView.ItemDecoration
{
    /**
     * At 1 or less a plain line is drawn with the paint's default stroke. Above 1 a filled
     * rectangle of this height in dp is drawn instead.
     */
    private float lineHeightDp;

    @ColorRes
    private int lineColorRes;

    private final Paint paint = new Paint();

    /**
     * Insets in dp, one measured from the parent's left edge and one taken off the child's
     * measured width. Both stay 0 until setPadding is called.
     */
    private float paddingStart = 0, paddingEnd = 0;

    public ColorDiverLineDecoration(float lineHeightDp, @ColorRes int lineColorRes)
    {
        this.lineHeightDp = lineHeightDp;
        this.lineColorRes = lineColorRes;
    }

    /**
     * Builds a decoration with the given height in dp and color and with no padding.
     */
    public static ColorDiverLineDecoration getSimpleDiverDecoration(float lineHeight, @ColorRes int colorRes)
    {
        ColorDiverLineDecoration diverLineDecoration = new ColorDiverLineDecoration(lineHeight, colorRes);
        diverLineDecoration.setLineHeight(lineHeight);
        diverLineDecoration.setLineColorRes(colorRes);
        return diverLineDecoration;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        paint.setColor(ContextCompat.getColor(parent.getContext(), lineColorRes));
        for (int index = 0; index < childCount; index++)
        {
            View child = parent.getChildAt(index);
            // Only attached children are visited, so items scrolled off screen get no line. The x
            // range runs from paddingStart to the child's measured width minus paddingEnd and
            // ignores the child's own left position. For example, with width 1080 px and no
            // padding it spans 0 to 1080.
            float startX = DensityUtils.dp2px(parent.getContext(), paddingStart);
            float startY = child.getBottom();
            float endX = child.getMeasuredWidth() - DensityUtils.dp2px(parent.getContext(), paddingEnd);
            float endY = child.getBottom();
            if (lineHeightDp <= 1)
            {
                c.drawLine(startX, startY, endX, endY, paint);
            } else
            {
                // The rectangle starts at the child's bottom and extends downward by lineHeightDp
                // converted to pixels.
                c.drawRect(startX, startY, endX, endY + DensityUtils.dp2px(parent.getContext(), lineHeightDp), paint);
            }
        }
    }

    public ColorDiverLineDecoration setLineColorRes(@ColorRes int lineColorRes)
    {
        this.lineColorRes = lineColorRes;
        return this;
    }

    public ColorDiverLineDecoration setLineHeight(float lineHeightDp)
    {
        this.lineHeightDp = lineHeightDp;
        return this;
    }

    public ColorDiverLineDecoration setPadding(float paddingStart, float paddingEnd)
    {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        return this;
    }
}
