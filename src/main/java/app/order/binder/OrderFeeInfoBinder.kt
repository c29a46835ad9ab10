/*
 * Shows an order's fee lines inside one list item. When the model's fee list is null, convert
 * returns without touching the item. Otherwise addFeeViews clears the item's container and adds
 * one name/price row per entry, built by createFeeView.
 */
package app.order.binder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.ViewIds
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderFeeInfoItemBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderFeeInfoModel

class OrderFeeInfoBinder : QuickItemBinder<OrderFeeInfoModel>() {

    private fun createFeeView(bean: OrderFeeInfoItemBean) =
        View.inflate(context, LayoutIds.layout_order_fee_item, null).apply {
            // The colon is added here, so fee names are expected without one, for example a name
            // of "Delivery" displays as "Delivery:".
            findViewById<TextView>(ViewIds.tv_order_fee_name).text = bean.feeName + ":"
            findViewById<TextView>(ViewIds.tv_order_fee_price).text = bean.feePrice
        }

    private fun addFeeViews(holder: BaseViewHolder, list: List<OrderFeeInfoItemBean>) {
        holder.getView<LinearLayout>(ViewIds.ll_fee_container).run {
            // Holders are reused across binds, so the old rows are cleared first; otherwise each
            // rebind would stack another full set of fee rows.
            removeAllViews()
            list.forEach {
                addView(createFeeView(it))
            }
        }
    }

    override fun getLayoutId() = LayoutIds.item_recycler_order_detail_fee_info

    override fun convert(holder: BaseViewHolder, data: OrderFeeInfoModel) {
        if (data.orderFeeInfoList == null) {
            return
        }
        data.orderFeeInfoList.let { addFeeViews(holder, it) }
    }
}
