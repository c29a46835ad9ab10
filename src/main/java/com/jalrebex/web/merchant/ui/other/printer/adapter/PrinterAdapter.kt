/*
 * Fills each item_recycler_printer row from a PrinterBean with the name, the labelled device
 * number, the bind date and an online status. convert sets the text fields and then calls
 * bindStatus, which chooses the text and colour from deviceStatus and takes the matching tinted
 * icon from getStatusIcon. Both helpers handle only status 0 (offline) and 1 (online).
 */
package com.jalrebex.web.merchant.ui.other.printer.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrebex.web.merchant.ui.other.printer.entity.PrinterBean
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import app.context.AppContext

class PrinterAdapter : BaseQuickAdapter<PrinterBean, BaseViewHolder>(LayoutIds.item_recycler_printer) {

    override fun convert(holder: BaseViewHolder, item: PrinterBean) {
        holder.setText(ViewIds.tv_printer_name, item.deviceName)
        holder.setText(
                ViewIds.tv_printer_sn,
                context.getString(StringResources.printer_sn) + " " + item.deviceNo
        )
        holder.setText(
                ViewIds.tv_bind_date,
                context.getString(StringResources.printer_bind_date, item.deviceBindDate)
        )
        holder.bindStatus(item)
    }

    private fun BaseViewHolder.bindStatus(bean: PrinterBean) {
        val tvOnlineStatus = getView<TextView>(ViewIds.tv_online_status)
        // Any value other than 0 or 1 matches no branch, and the status view's text, colour and
        // icon are left untouched.
        when (bean.deviceStatus) {
            // offline
            0 -> {
                tvOnlineStatus.text = context.getString(StringResources.printer_offline)
                tvOnlineStatus.setTextColor(ContextCompat.getColor(context, ColorIds.c_fc2e0a))
                tvOnlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getStatusIcon(bean.deviceStatus),
                        null,
                        null,
                        null
                )
            }
            // online
            1 -> {
                tvOnlineStatus.text = context.getString(StringResources.printer_online)
                tvOnlineStatus.setTextColor(ContextCompat.getColor(context, ColorIds.c_056ef7))
                tvOnlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getStatusIcon(bean.deviceStatus),
                        null,
                        null,
                        null
                )
            }
        }
    }

    /**
     * Reads the icon through the application context rather than the row's context, and returns
     * null when the drawable cannot be loaded, which leaves the status view without a left icon.
     */
    private fun getStatusIcon(status: Int): Drawable? {
        val context = AppContext.getAppContext()
        val icon = ContextCompat.getDrawable(context, DrawableIds.ic_printer_online_status) ?: return null
        // The wrapped icon is tinted the same colour as the status text in bindStatus; a status
        // other than 0 or 1 returns it without a tint.
        return DrawableCompat.wrap(icon).apply {
            when (status) {
                // online
                1 -> {
                    setTint(ContextCompat.getColor(context, ColorIds.c_056ef7))
                }
                // offline
                0 -> {
                    setTint(ContextCompat.getColor(context, ColorIds.c_fc2e0a))
                }
            }
        }
    }

}
