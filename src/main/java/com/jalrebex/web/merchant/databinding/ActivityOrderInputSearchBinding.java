/*
 * Binds the order keyword search layout to typed fields: the keyword input, a back image, a search
 * text, and a plain placeholder view. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind resolves the four children by id in order and either returns the
 * binding or throws, naming the first id it could not find.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityOrderInputSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etInputKeyword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSearch;

    /**
     * Typed as plain View, so any view class under v_place satisfies the lookup.
     */
    @NonNull
    public final View vPlace;

    private ActivityOrderInputSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etInputKeyword, @NonNull ImageView ivBack, @NonNull TextView tvSearch,
            @NonNull View vPlace) {
        this.rootView = rootView;
        this.etInputKeyword = etInputKeyword;
        this.ivBack = ivBack;
        this.tvSearch = tvSearch;
        this.vPlace = vPlace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActivityOrderInputSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without being attached to. When attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_order_input_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityOrderInputSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break carries the failed id to the message. For example,
        // a layout missing only tv_search passes the et_input_keyword and iv_back checks and then
        // reports ViewIds.tv_search.
        missingId:
        {
            id = ViewIds.et_input_keyword;
            EditText etInputKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etInputKeyword == null) {
                break missingId;
            }

            id = ViewIds.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = ViewIds.v_place;
            View vPlace = ViewBindings.findChildViewById(rootView, id);
            if (vPlace == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new ActivityOrderInputSearchBinding((ConstraintLayout) rootView, etInputKeyword,
                    ivBack, tvSearch, vPlace);
        }
        // The resource name, not the number, is put into the message so a missing child can be
        // identified directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
