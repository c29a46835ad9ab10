/*
 * Binds the order search result layout to typed fields: a result list inside a SmartRefreshLayout,
 * and a toolbar. inflate builds the view tree from the layout resource and passes the root to
 * bind. bind looks up the three children by id in a fixed order and builds the binding only when
 * all are present; otherwise it throws with the name of the first id not found.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityOrderSearchResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvOrderResult;

    /**
     * The refresh container from the SmartRefreshLayout library, found under srl_order.
     */
    @NonNull
    public final SmartRefreshLayout srlOrder;

    /**
     * Bound to the toolbar_ext_main_view id, not to an id named after this field.
     */
    @NonNull
    public final ToolbarExt toolbarExt;

    private ActivityOrderSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvOrderResult, @NonNull SmartRefreshLayout srlOrder,
            @NonNull ToolbarExt toolbarExt) {
        this.rootView = rootView;
        this.rvOrderResult = rvOrderResult;
        this.srlOrder = srlOrder;
        this.toolbarExt = toolbarExt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActivityOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_order_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityOrderSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, a break leaves it on the child that failed. For
        // example, if rv_order_result is found but srl_order is not, the message is built from
        // ViewIds.srl_order and the toolbar is never searched.
        missingId:
        {
            id = ViewIds.rv_order_result;
            RecyclerView rvOrderResult = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderResult == null) {
                break missingId;
            }

            id = ViewIds.srl_order;
            SmartRefreshLayout srlOrder = ViewBindings.findChildViewById(rootView, id);
            if (srlOrder == null) {
                break missingId;
            }

            id = ViewIds.toolbar_ext_main_view;
            ToolbarExt toolbarExt = ViewBindings.findChildViewById(rootView, id);
            if (toolbarExt == null) {
                break missingId;
            }

            // The root is cast only once every child is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityOrderSearchResultBinding((ConstraintLayout) rootView, rvOrderResult,
                    srlOrder, toolbarExt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
