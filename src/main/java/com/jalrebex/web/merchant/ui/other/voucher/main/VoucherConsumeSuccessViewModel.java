/*
 * View model for a screen that adds nothing to its base: it takes the saved state handle and
 * passes it straight to BaseActivityViewModel.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main;

import androidx.lifecycle.SavedStateHandle;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

public class VoucherConsumeSuccessViewModel extends BaseActivityViewModel<BaseViewParams> {
    public VoucherConsumeSuccessViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
}
