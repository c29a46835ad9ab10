/*
 * Turns the options dialog's item models into the display strings its adapter shows.
 */
package com.jalrebex.web.merchant.widget.dialog.options

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.widget.dialog.entity.OptionsListViewParams
import com.jalrebex.web.merchant.widget.dialog.options.entity.DialogOptionItemModel

class DefaultBottomOptionViewModel : BaseFragmentViewModel<OptionsListViewParams>() {

    /**
     * A null list gives an empty list, and order is kept, so adapter positions match optionList
     * indices.
     */
    fun transformOptionContent(optionList: List<DialogOptionItemModel<*>>?): List<String> {
        return optionList?.map {
            it.optionContent
        } ?: listOf()
    }

}
