package com.jalrebex.web.merchant.widget.dialog.universal

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.widget.dialog.universal.entity.CommonOptionsViewParams

/**
 * @className: com.jalrebex.web.merchant.widget.dialog.universal.CommonBottomOptionViewModel
 */
class CommonBottomOptionViewModel : BaseFragmentViewModel<CommonOptionsViewParams>()
