/*
 * Keeps at most one ProgressDialog per wrapper, because each showLoading first dismisses any
 * dialog that is already showing. Dialogs use the transparent dialog style and take their body
 * from a layout resource, by default the base loading layout, and are not cancelable unless
 * requested.
 */
package com.jalrebex.web.merchant.base.widget;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.ResLayouts;
import res.ResStyles;

public class CustomProgressDialog {

    private Context context;
    private ProgressDialog progressDialog;

    public CustomProgressDialog(@NonNull Context context) {
        super();
        this.context = context;
    }

    /**
     * The reference is cleared only when the dialog is showing. A dialog already closed some other
     * way, such as by a user cancel, is kept until the next showLoading replaces it.
     */
    public void dismissLoading() {
        if (isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showLoading() {
        showLoading(ResLayouts.m_base_loading_dialog,null, false);
    }

    public void showLoading(boolean cancelable) {
        showLoading(ResLayouts.m_base_loading_dialog,null, cancelable);
    }

    public void showLoading(@LayoutRes int resId, @Nullable String title, boolean cancelable) {
        dismissLoading();
        // With no context, the call ends here and progressDialog stays null, so isShowing reports
        // false.
        if (context == null) {
            return;
        }
        progressDialog = new ProgressDialog(context, ResStyles.m_base_transparent_dialog);
        if (title != null) {
            progressDialog.setTitle(title);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        // The content view is set after show() because ProgressDialog installs its own layout when
        // first shown, which would replace a layout set before that.
        progressDialog.setContentView(resId);
    }
}
