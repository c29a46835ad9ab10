/*
 * Holds the dialog's MessagePopupViewParams through the base fragment view model and adds nothing
 * of its own.
 */
package com.jalrebex.web.merchant.widget.dialog.message

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.widget.dialog.message.entity.MessagePopupViewParams

class MessagePopupDialogViewModel : BaseFragmentViewModel<MessagePopupViewParams>()
