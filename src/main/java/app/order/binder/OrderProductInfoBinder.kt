/*
 * Shows an order's purchased products and their count in one list item. convert needs both the
 * product list and the basic order info, and binds nothing if either is null. The nested
 * RecyclerView is driven by one adapter and one margin decoration held by the binder, so every
 * bound item shares them.
 */
package app.order.binder

import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrebex.web.merchant.ui.order.main.detail.adapter.OrderDishProductAdapter
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderProductInfoBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.model.OrderProductInfoModel
import com.jalrebex.web.merchant.widget.decoration.LinearLayoutMarginDecoration

class OrderProductInfoBinder : QuickItemBinder<OrderProductInfoModel>() {
    // 外卖商品列表数据
    private var dishAdapter = OrderDishProductAdapter()
    /**
     * Kept as a single field so the exact same instance can be removed and re-added on every bind.
     */
    private var marginDecoration: LinearLayoutMarginDecoration =
        LinearLayoutMarginDecoration(0, 0, 12, 8, true)

    override fun getLayoutId() = LayoutIds.item_recycler_order_detail_dish_info

    override fun convert(holder: BaseViewHolder, data: OrderProductInfoModel) {
        if (data.productInfoList == null || data.orderBasicInfo == null) {
            return
        }
        data.productInfoList.let { bindDishList(holder, it) }
        // The product buy count from the basic info is formatted into a localized string.
        holder.setText(ViewIds.tv_dish_count, context.getString(StringResources.order_dish_count, data.orderBasicInfo.productBuyCount))
    }

    private fun bindDishList(holder: BaseViewHolder, list: List<OrderProductInfoBean>) {
        holder.getView<RecyclerView>(ViewIds.rv_dish).apply {
            adapter = dishAdapter
            // Removing before adding keeps exactly one copy of the decoration on a reused
            // RecyclerView; removing one that is absent has no effect.
            removeItemDecoration(marginDecoration)
            addItemDecoration(marginDecoration)
            // The shared adapter's contents are replaced with this order's products.
            dishAdapter.setList(list)
        }
    }

}
