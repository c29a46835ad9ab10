/*
 * Page parameters for the reset-password screen that carry no data yet still fulfil the
 * BaseViewParams type and its Parcelable contract through CREATOR. This lets the screen be opened
 * through the same typed-parameter path as pages that do carry values.
 */
package com.jalrebex.web.merchant.ui.account.login.reset.password.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * View parameters of the reset-password page, which is opened without any.
 */
public class ResetPasswordViewParams extends BaseViewParams {

    public ResetPasswordViewParams() {
    }

    /**
     * Used by CREATOR; there is no state of this class's own to restore.
     */
    protected ResetPasswordViewParams(Parcel in) {
    }

    public static final Creator<ResetPasswordViewParams> CREATOR = new Creator<ResetPasswordViewParams>() {
        @Override
        public ResetPasswordViewParams createFromParcel(Parcel source) {
            return new ResetPasswordViewParams(source);
        }

        @Override
        public ResetPasswordViewParams[] newArray(int size) {
            return new ResetPasswordViewParams[size];
        }
    };
}
