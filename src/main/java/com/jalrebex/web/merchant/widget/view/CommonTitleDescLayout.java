/*
 * Inflates a fixed row layout of title, right-side description, red badge, right arrow and
 * new-feature badge into this FrameLayout, and keeps each shown value in a field as well. The
 * constructors run init, which reads the custom XML attributes into the fields, recycles the
 * attribute array and then calls fillView. fillView finds the child views and replays the stored
 * values through the public chainable setters. Every setter dereferences a child view, so none may
 * run before fillView has found it.
 */
package com.jalrebex.web.merchant.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.ColorIds;
import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.StyleableResources;
import app.res2.ViewIds;

/**
 * Every setter returns this, so calls can be chained on one instance.
 */
public class CommonTitleDescLayout extends FrameLayout {

    /**
     * The loop in init only visits attributes present in XML, so any attribute left out keeps the
     * Java default: null, 0, 0f or false.
     */
    private String title;
    private int titleTextColor;
    private float titleTextSize;
    private String descText;
    private int descTextColor;
    private float descTextSize;
    private boolean isShowRedBadge;
    /**
     * Zero means no drawable, and fillView then keeps the badge hidden whatever isShowRedBadge
     * says.
     */
    private int redBadgeResource;
    private boolean isShowRightArrow;
    /**
     * Stays 0 when right_arrow_src is absent, because the ic_home_menu_arrow_right default in init
     * is only reached when the attribute is present; in that case the arrow stays hidden even with
     * show_right_arrow true.
     */
    private int rightArrowResource;
    private boolean isShowNewFeatureBadge;
    private String newFeatureBadgeText;

    /**
     * All are null until fillView looks them up during construction.
     */
    TextView tvTitle;
    TextView tvRightDesc;
    ImageView ivRightArrow;
    ImageView ivBadge;
    TextView tvNewFeatureBadge;


    /**
     * There is no Context-only constructor, so code that builds this view passes attrs (null is
     * allowed): every field then keeps its default, and both text sizes are set to 0 pixels.
     */
    public CommonTitleDescLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonTitleDescLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void fillView(View view) {
        tvTitle = view.findViewById(ViewIds.tv_title);
        tvRightDesc = view.findViewById(ViewIds.tv_right_desc);
        ivRightArrow = view.findViewById(ViewIds.iv_right_arrow);
        ivBadge = view.findViewById(ViewIds.iv_badge);

        // Runs only after the four lookups above, because each setter writes straight into its
        // child view.
        setTitle(title);
        setTitleSize(titleTextSize);
        setTitleColor(titleTextColor);
        setDesc(descText);
        setDescSize(descTextSize);
        setDescColor(descTextColor);

        setRedBadgeRes(redBadgeResource);
        // Visibility needs both a nonzero drawable and the flag: show_red_badge true with no
        // red_badge_src leaves redBadgeResource at 0, so the badge is GONE.
        showRedBadge(redBadgeResource != 0 && isShowRedBadge);
        setRightArrowRes(rightArrowResource);

        showRightArrow(rightArrowResource != 0 && isShowRightArrow);

        // Looked up here, just before its two setters; moving those setters above this line would
        // dereference a null field.
        this.tvNewFeatureBadge = view.findViewById(ViewIds.tv_new_feature_badge);
        setNewFeatureBadgeText(this.newFeatureBadgeText);
        showNewFeatureBadge(isShowNewFeatureBadge);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this FrameLayout, and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_common_title_desc, this);

        // Turning clipping off lets children draw past this layout's bounds and its padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableResources.CommonTitleDescLayout);

        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableResources.CommonTitleDescLayout_title_text) {
                title = typedArray.getString(attr);
            } else if (attr == StyleableResources.CommonTitleDescLayout_title_text_color) {
                titleTextColor = typedArray.getColor(attr,
                        getResources().getColor(ColorIds.c_222222));
            } else if (attr == StyleableResources.CommonTitleDescLayout_title_text_size) {
                // getDimension yields pixels, so the fallback of 16 is 16 raw pixels, not sp.
                titleTextSize = typedArray.getDimension(attr, 16);
            } else if (attr == StyleableResources.CommonTitleDescLayout_desc_text) {
                descText = typedArray.getString(attr);
            } else if (attr == StyleableResources.CommonTitleDescLayout_desc_text_color) {
                descTextColor = typedArray.getColor(attr,
                        getResources().getColor(ColorIds.c_222222));
            } else if (attr == StyleableResources.CommonTitleDescLayout_desc_text_size) {
                descTextSize = typedArray.getDimension(attr, 16);
            } else if (attr == StyleableResources.CommonTitleDescLayout_show_red_badge) {
                isShowRedBadge = typedArray.getBoolean(attr, false);
            } else if (attr == StyleableResources.CommonTitleDescLayout_red_badge_src) {
                redBadgeResource = typedArray.getResourceId(attr, 0);
            } else if (attr == StyleableResources.CommonTitleDescLayout_show_right_arrow) {
                isShowRightArrow = typedArray.getBoolean(attr, false);
            } else if (attr == StyleableResources.CommonTitleDescLayout_right_arrow_src) {
                rightArrowResource = typedArray.getResourceId(attr,
                        DrawableIds.ic_home_menu_arrow_right);
            } else if (attr == StyleableResources.CommonTitleDescLayout_show_new_feature_badge) {
                this.isShowNewFeatureBadge = typedArray.getBoolean(attr, false);
            } else if (attr == StyleableResources.CommonTitleDescLayout_new_feature_badge_text) {
                this.newFeatureBadgeText = typedArray.getString(attr);
            }
        }
        // The array is recycled before fillView, which reads only the copied fields.
        typedArray.recycle();
        fillView(view);
    }

    public CommonTitleDescLayout setDesc(String desc) {
        this.descText = desc;
        tvRightDesc.setText(desc);
        return this;
    }

    public CommonTitleDescLayout setDescColor(int descColor) {
        this.descTextColor = descColor;
        tvRightDesc.setTextColor(descColor);
        return this;
    }

    public CommonTitleDescLayout setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return this;
    }


    public CommonTitleDescLayout setTitleColor(int titleColor) {
        this.titleTextColor = titleColor;
        tvTitle.setTextColor(titleColor);
        return this;
    }

    public CommonTitleDescLayout setTitleSize(float size) {
        this.titleTextSize = size;
        // Sets the size on the TextView's paint in pixels, the same unit getDimension produced in
        // init.
        tvTitle.getPaint().setTextSize(size);
        return this;
    }

    public CommonTitleDescLayout setDescSize(float size) {
        this.descTextSize = size;
        tvRightDesc.getPaint().setTextSize(size);
        return this;
    }

    /**
     * Unlike showNewFeatureBadge, this stores no flag and does not check that a drawable is set.
     */
    public CommonTitleDescLayout showRedBadge(boolean isShowRedBadge) {
        this.ivBadge.setVisibility(isShowRedBadge ? VISIBLE : GONE);
        return this;
    }

    public CommonTitleDescLayout setRedBadgeRes(int resourceId) {
        this.ivBadge.setImageResource(resourceId);
        return this;
    }

    public CommonTitleDescLayout showRightArrow(boolean isShowRightArrow) {
        this.ivRightArrow.setVisibility(isShowRightArrow ? VISIBLE : GONE);
        return this;
    }

    public CommonTitleDescLayout setRightArrowRes(int resourceId) {
        this.ivRightArrow.setImageResource(resourceId);
        return this;
    }


    /**
     * @param isShow true 展示新特性添加，false 隐藏
     */
    public CommonTitleDescLayout showNewFeatureBadge(boolean isShow) {
        this.isShowNewFeatureBadge = isShow;
        this.tvNewFeatureBadge.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public CommonTitleDescLayout setNewFeatureBadgeText(String text) {
        this.newFeatureBadgeText = text;
        this.tvNewFeatureBadge.setText(text);
        return this;
    }
}
