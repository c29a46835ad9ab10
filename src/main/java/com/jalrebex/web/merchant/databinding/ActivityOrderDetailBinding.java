/*
 * Binds the order detail layout to typed fields: a list of detail rows, a toolbar, and an
 * operate-button area with a prominent and a non-prominent button text. inflate builds the view
 * tree from the layout resource and hands the root to bind. bind resolves each child by id in
 * declaration order and returns a binding only when all six are present; otherwise it throws,
 * naming the first id that was missing.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityOrderDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The container that holds both operate buttons, found under cl_order_operate_btn.
     */
    @NonNull
    public final ConstraintLayout clOrderOperateBtn;

    /**
     * The frame around the non-prominent button text; it is a FrameLayout, separate from the
     * TextView it wraps.
     */
    @NonNull
    public final FrameLayout flNonProminentOperateBtn;

    @NonNull
    public final RecyclerView rvOrderDetail;

    /**
     * Bound to the toolbar_ext_main_view id, not to an id named after this field.
     */
    @NonNull
    public final ToolbarExt toolbarExt;

    @NonNull
    public final TextView tvNonProminentOperateBtn;

    @NonNull
    public final TextView tvProminentOperateBtn;

    private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clOrderOperateBtn,
            @NonNull FrameLayout flNonProminentOperateBtn, @NonNull RecyclerView rvOrderDetail,
            @NonNull ToolbarExt toolbarExt, @NonNull TextView tvNonProminentOperateBtn,
            @NonNull TextView tvProminentOperateBtn) {
        this.rootView = rootView;
        this.clOrderOperateBtn = clOrderOperateBtn;
        this.flNonProminentOperateBtn = flNonProminentOperateBtn;
        this.rvOrderDetail = rvOrderDetail;
        this.toolbarExt = toolbarExt;
        this.tvNonProminentOperateBtn = tvNonProminentOperateBtn;
        this.tvProminentOperateBtn = tvProminentOperateBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below only when
        // attachToParent is true, and a null parent in that case throws NullPointerException from
        // addView.
        View root = inflater.inflate(LayoutIds.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves the block, id names the
        // child that failed. For example, if rv_order_detail is absent, the two earlier lookups
        // succeed, the third breaks, and the message is built from ViewIds.rv_order_detail.
        missingId:
        {
            id = ViewIds.cl_order_operate_btn;
            ConstraintLayout clOrderOperateBtn = ViewBindings.findChildViewById(rootView, id);
            if (clOrderOperateBtn == null) {
                break missingId;
            }

            id = ViewIds.fl_non_prominent_operate_btn;
            FrameLayout flNonProminentOperateBtn = ViewBindings.findChildViewById(rootView, id);
            if (flNonProminentOperateBtn == null) {
                break missingId;
            }

            id = ViewIds.rv_order_detail;
            RecyclerView rvOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderDetail == null) {
                break missingId;
            }

            id = ViewIds.toolbar_ext_main_view;
            ToolbarExt toolbarExt = ViewBindings.findChildViewById(rootView, id);
            if (toolbarExt == null) {
                break missingId;
            }

            id = ViewIds.tv_non_prominent_operate_btn;
            TextView tvNonProminentOperateBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvNonProminentOperateBtn == null) {
                break missingId;
            }

            // This is the last lookup; the root is cast only when the binding is built, so a root
            // that is not a ConstraintLayout throws ClassCastException there, after all children
            // are found.
            id = ViewIds.tv_prominent_operate_btn;
            TextView tvProminentOperateBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvProminentOperateBtn == null) {
                break missingId;
            }

            return new ActivityOrderDetailBinding((ConstraintLayout) rootView, clOrderOperateBtn,
                    flNonProminentOperateBtn, rvOrderDetail, toolbarExt, tvNonProminentOperateBtn,
                    tvProminentOperateBtn);
        }
        // The resource name in the message lets a layout mismatch be traced to the exact child
        // without looking up numeric ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
