/*
 * Binds the home container layout, whose root is a MotionLayout, to typed fields for its header,
 * content, footer, menu, overlay, avatar, status view, toolbar, logout and name texts, and an
 * embedded web view. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all of them are
 * found. Callers then work with the public fields, and getRoot returns the same MotionLayout that
 * mlContainer holds.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.jalrebex.web.merchant.base.common.webview.view.DefaultWebView;
import com.jalrebex.web.merchant.widget.view.MerchantBusinessStatusView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityHomeContainerBinding implements ViewBinding {

    /**
     * The layout root; bind casts the inflated root view to this type.
     */
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final ConstraintLayout clHomeContent;

    @NonNull
    public final ConstraintLayout clHomeFooter;

    @NonNull
    public final ConstraintLayout clHomeHeader;

    @NonNull
    public final FrameLayout flHomeContent;

    @NonNull
    public final FrameLayout flMarkLayer;

    @NonNull
    public final FrameLayout flMenu;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCloseDrawer;

    /**
     * An app-specific view type; findChildViewById infers the target type from the assignment, so
     * a view of another class under that id throws ClassCastException.
     */
    @NonNull
    public final MerchantBusinessStatusView mbsvBusinessStatus;

    /**
     * The same object as rootView, because bind assigns the root itself instead of searching for a
     * child with this id.
     */
    @NonNull
    public final MotionLayout mlContainer;

    @NonNull
    public final ToolbarExt toolbarExtMainView;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvMerchantName;

    /**
     * The web view held by the layout, found under the wv_data_share id.
     */
    @NonNull
    public final DefaultWebView wvDataShare;

    private ActivityHomeContainerBinding(@NonNull MotionLayout rootView,
            @NonNull ConstraintLayout clHomeContent, @NonNull ConstraintLayout clHomeFooter,
            @NonNull ConstraintLayout clHomeHeader, @NonNull FrameLayout flHomeContent,
            @NonNull FrameLayout flMarkLayer, @NonNull FrameLayout flMenu,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivCloseDrawer,
            @NonNull MerchantBusinessStatusView mbsvBusinessStatus,
            @NonNull MotionLayout mlContainer, @NonNull ToolbarExt toolbarExtMainView,
            @NonNull TextView tvLogout, @NonNull TextView tvMerchantName,
            @NonNull DefaultWebView wvDataShare) {
        this.rootView = rootView;
        this.clHomeContent = clHomeContent;
        this.clHomeFooter = clHomeFooter;
        this.clHomeHeader = clHomeHeader;
        this.flHomeContent = flHomeContent;
        this.flMarkLayer = flMarkLayer;
        this.flMenu = flMenu;
        this.ivAvatar = ivAvatar;
        this.ivCloseDrawer = ivCloseDrawer;
        this.mbsvBusinessStatus = mbsvBusinessStatus;
        this.mlContainer = mlContainer;
        this.toolbarExtMainView = toolbarExtMainView;
        this.tvLogout = tvLogout;
        this.tvMerchantName = tvMerchantName;
        this.wvDataShare = wvDataShare;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActivityHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that it can supply layout params. When attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_home_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityHomeContainerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below with id
        // still set to the lookup that failed. For example, if cl_home_content is found but
        // cl_home_footer is not, id equals ViewIds.cl_home_footer at the break, and the message
        // names that resource. Because the checks run in this order, only the first missing view
        // is reported.
        missingId:
        {
            id = ViewIds.cl_home_content;
            ConstraintLayout clHomeContent = ViewBindings.findChildViewById(rootView, id);
            if (clHomeContent == null) {
                break missingId;
            }

            id = ViewIds.cl_home_footer;
            ConstraintLayout clHomeFooter = ViewBindings.findChildViewById(rootView, id);
            if (clHomeFooter == null) {
                break missingId;
            }

            id = ViewIds.cl_home_header;
            ConstraintLayout clHomeHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHomeHeader == null) {
                break missingId;
            }

            id = ViewIds.fl_home_content;
            FrameLayout flHomeContent = ViewBindings.findChildViewById(rootView, id);
            if (flHomeContent == null) {
                break missingId;
            }

            id = ViewIds.fl_mark_layer;
            FrameLayout flMarkLayer = ViewBindings.findChildViewById(rootView, id);
            if (flMarkLayer == null) {
                break missingId;
            }

            id = ViewIds.fl_menu;
            FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
            if (flMenu == null) {
                break missingId;
            }

            id = ViewIds.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ViewIds.iv_close_drawer;
            ImageView ivCloseDrawer = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDrawer == null) {
                break missingId;
            }

            id = ViewIds.mbsv_business_status;
            MerchantBusinessStatusView mbsvBusinessStatus = ViewBindings.findChildViewById(rootView, id);
            if (mbsvBusinessStatus == null) {
                break missingId;
            }

            // The root is cast here, between the status view and toolbar lookups, so a root that
            // is not a MotionLayout throws ClassCastException at this point even if a later view
            // is also missing.
            MotionLayout mlContainer = (MotionLayout) rootView;

            // The toolbar is searched under toolbar_ext_main_view, the same id used by the other
            // screen bindings.
            id = ViewIds.toolbar_ext_main_view;
            ToolbarExt toolbarExtMainView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarExtMainView == null) {
                break missingId;
            }

            id = ViewIds.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = ViewIds.tv_merchant_name;
            TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantName == null) {
                break missingId;
            }

            // This is the last required lookup; once it succeeds, every field has a non-null value
            // for the constructor.
            id = ViewIds.wv_data_share;
            DefaultWebView wvDataShare = ViewBindings.findChildViewById(rootView, id);
            if (wvDataShare == null) {
                break missingId;
            }

            return new ActivityHomeContainerBinding((MotionLayout) rootView, clHomeContent,
                    clHomeFooter, clHomeHeader, flHomeContent, flMarkLayer, flMenu, ivAvatar,
                    ivCloseDrawer, mbsvBusinessStatus, mlContainer, toolbarExtMainView, tvLogout,
                    tvMerchantName, wvDataShare);
        }
        // getResourceName returns the full resource name in the package:type/entry form, so the
        // exception text says which layout child is absent rather than giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
