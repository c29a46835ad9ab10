/*
 * Binds the printer settings layout to typed fields for its printer list and toolbar. inflate
 * builds the view tree from the layout resource and passes the root to bind, which finds both
 * children by id and throws, naming the first missing id, if either is absent.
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

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityPrinterSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvPrinter;

    /**
     * Bound to the toolbar_ext_main_view id, not to an id named after this field.
     */
    @NonNull
    public final ToolbarExt toolbarExt;

    private ActivityPrinterSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvPrinter, @NonNull ToolbarExt toolbarExt) {
        this.rootView = rootView;
        this.rvPrinter = rvPrinter;
        this.toolbarExt = toolbarExt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent with a null parent throws
        // NullPointerException from addView.
        View root = inflater.inflate(LayoutIds.activity_printer_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityPrinterSettingBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so if rv_printer is absent the message names
        // ViewIds.rv_printer and the toolbar is not searched. The root cast runs only after both
        // lookups succeed.
        missingId:
        {
            id = ViewIds.rv_printer;
            RecyclerView rvPrinter = ViewBindings.findChildViewById(rootView, id);
            if (rvPrinter == null) {
                break missingId;
            }

            id = ViewIds.toolbar_ext_main_view;
            ToolbarExt toolbarExt = ViewBindings.findChildViewById(rootView, id);
            if (toolbarExt == null) {
                break missingId;
            }

            return new ActivityPrinterSettingBinding((ConstraintLayout) rootView, rvPrinter,
                    toolbarExt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
