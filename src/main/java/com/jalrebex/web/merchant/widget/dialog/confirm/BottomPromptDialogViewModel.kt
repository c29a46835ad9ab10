/*
 * View model that BottomPromptDialog names in getViewModelClass. It only fixes the parameter type
 * of BaseFragmentViewModel.
 */
package com.jalrebex.web.merchant.widget.dialog.confirm

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams

class BottomPromptDialogViewModel : BaseFragmentViewModel<BottomPromptViewParams>() {
}
