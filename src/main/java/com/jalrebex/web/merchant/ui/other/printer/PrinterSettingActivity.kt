/*
 * Shows the merchant's bound printers in a list and copies a printer's device number to the
 * clipboard when its row is tapped. initAdapter sets up the RecyclerView with the shared adapter,
 * a placeholder view for an empty list and this activity as the click listener. bindData then
 * observes the view model's printerList and starts loadPrinters, so each successful response
 * replaces the adapter's rows through processPrinter.
 */
package com.jalrebex.web.merchant.ui.other.printer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.other.printer.adapter.PrinterAdapter
import com.jalrebex.web.merchant.ui.other.printer.entity.PrinterListRespBean
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration
import app.common.ClipboardHelper
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds

@Route(path = "/app/ui/other/printer/PrinterSettingActivity")
class PrinterSettingActivity : BaseAnalyticsActivity<BaseViewParams, PrinterSettingViewModel>(), OnItemClickListener {

    override fun getViewCode(): Int = 20021

    override fun getScreenName(): String = "打印机设置"

    /**
     * Inflated once, on first use, with the no-printer text, its colour and the empty-printer
     * icon; the adapter shows it in place of the rows whenever it holds no data.
     */
    private val emptyView by lazy {
        View.inflate(getActivityCtx(), LayoutIds.layout_empty, null).also {
            val tvEmptyContent = it.findViewById<TextView>(ViewIds.tv_empty_content)
            tvEmptyContent.setText(StringResources.no_bind_printer_list)
            tvEmptyContent.setTextColor(ContextCompat.getColor(this@PrinterSettingActivity, ColorIds.c_202030))
            val ivEmptyIcon = it.findViewById<ImageView>(ViewIds.iv_empty)
            ivEmptyIcon.setImageResource(DrawableIds.ic_empty_printer_list)
        }

    }

    private val adapter by lazy { PrinterAdapter() }

    override fun getViewModelClass(): Class<PrinterSettingViewModel> = PrinterSettingViewModel::class.java

    override fun createContentView(): ConstraintLayout = mViewBinding.root

    /**
     * Runs the setup before any data arrives, so the list, placeholder and listener are ready by
     * the time processPrinter first fills the adapter.
     */
    override fun initAdapter(argsBundle: Bundle) {
        mViewBinding.rvPrinter.apply {
            layoutManager = LinearLayoutManager(appCompatActivity)
            addItemDecoration(LinearLayoutMarginDecoration(16, 16, 8, 8, true))
            adapter = this@PrinterSettingActivity.adapter
        }
        adapter.run {
            // Registered on the adapter, not the RecyclerView, so the placeholder follows whatever
            // data the adapter currently holds.
            setEmptyView(emptyView)
            setOnItemClickListener(this@PrinterSettingActivity)
        }
    }

    /**
     * The parameter named adapter shadows the field, so this.adapter is used to read the bound
     * list; position indexes that list directly.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val printer = this.adapter.data[position]
        // 复制sn到剪贴版
        val ct = getActivityCtx()
        // Only deviceNo is copied, under the label "deviceSn", and no other field of the row is
        // used.
        ClipboardHelper.copyToClipboard(ct, "deviceSn", printer.deviceNo)
    }

    private fun processPrinter(viewResult: PrinterListRespBean) {
        // Swaps in the response's whole printDeviceList rather than appending, so each load fully
        // replaces what was shown before.
        adapter.setNewInstance(viewResult.printDeviceList)
    }

    override fun bindData(argsBundle: Bundle) {
        // Observing with this activity as lifecycle owner means results reach processPrinter only
        // while the screen is active; the request itself is started once per bindData call.
        viewModel.printerList.observe(this, ::processPrinter)
        viewModel.loadPrinters()
    }

    companion object
}
