/*
 * Lists selectable options in a bottom dialog and returns the one tapped. initView finds the
 * RecyclerView, initAdapter attaches the adapter and click handler, and bindData fills the adapter
 * with strings from transformOptionContent. A tap looks up the item at the same index in
 * viewParams.optionList. It then closes the dialog through dismissForResult with RESPONSE_POSITIVE
 * and that item stored under key_dialog_options_select_result.
 */
package com.jalrebex.web.merchant.widget.dialog.options

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import com.jalrebex.web.merchant.widget.dialog.BaseBottomOptionsDialog
import com.jalrebex.web.merchant.widget.dialog.entity.OptionsListViewParams

import app.res2.LayoutIds
import app.res2.ViewIds

@Route(path = DefaultBottomOptionsListDialog.PATH)
class DefaultBottomOptionsListDialog : BaseBottomOptionsDialog<OptionsListViewParams, DefaultBottomOptionViewModel>() {

    companion object {

        internal const val RESPONSE_POSITIVE = 102

        const val PATH = "/app/widget/dialog/options/DefaultBottomOptionsListDialog"

    }

    /**
     * This is created in initAdapter, and bindData reads it, so calling bindData first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var optionsAdapter: DefaultBottomOptionsAdapter

    private var rvOptions: RecyclerView? = null

    override fun getCustomContentResId(): Int = LayoutIds.layout_dialog_options_list

    override fun getViewModelClass(): Class<DefaultBottomOptionViewModel> = DefaultBottomOptionViewModel::class.java

    override fun initView(argsBundle: Bundle) {
        super.initView(argsBundle)

        rvOptions = findCustomViewById<RecyclerView>(ViewIds.rv_options)
    }

    override fun initAdapter(argsBundle: Bundle) {
        optionsAdapter = DefaultBottomOptionsAdapter()
        // If initView has not yet set rvOptions, the adapter is not attached.
        rvOptions?.run {
            adapter = optionsAdapter
            addItemDecoration(LinearLayoutMarginDecoration(0, 0, 4, 4, true))
        }
        optionsAdapter.setOnItemClickListener { _, _, position ->
            val item = viewParams.optionList[position]
            dismissForResult(RESPONSE_POSITIVE, Intent().apply {
                putExtra("key_dialog_options_select_result", item)
            })
        }
    }

    override fun bindData(argsBundle: Bundle) {
        optionsAdapter.setList(viewModel.transformOptionContent(viewParams.optionList))
    }

}
