/*
 * Gives PrinterSettingActivity its ActivityPrinterSettingBinding, obtained from ViewBindingExt's
 * holder for this activity through the inflate factory, then cast back to the binding type.
 */
package com.jalrebex.web.merchant.ui.other.printer

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityPrinterSettingBinding

val PrinterSettingActivity.mViewBinding: ActivityPrinterSettingBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, group ->
        ActivityPrinterSettingBinding.inflate(inflater, group, false)
    } as ActivityPrinterSettingBinding
