/*
 * Shows one collapsible date group of reservation orders inside a multi-type list. It shows the
 * date, the order count, an "operate all" label and a nested list of the orders. Binding order
 * matters. The label text is set before updateFoldState, because shouldShowOperateAll reads that
 * text back from the TextView. The nested adapter is cached on the row view, so recycled rows
 * reuse it. Tapping the date header flips the item's isExpand flag and rebinds only that row.
 * Order taps go to the detail screen, and taps on an order's main button go to the
 * OrderStatusListener.
 */
package app.reservation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order2.OrderStatusListener
import page.PageHost
import app.res2.LayoutIds
import app.res2.ViewIds
import app.reservation2.ReservationOrderHelper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils
import com.jalrebex.web.merchant.ui.order.main.container.entity.model.UpdateOrderStatusModel
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams
import com.jalrebex.web.merchant.ui.order.main.list.reservation.adapter.ReservationOrderAdapter
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderFoldModel
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderItemBean
import com.jalrebex.web.merchant.widget.ext.notifyItemChangedWithHeader

class ReservationFoldProvider(
    private val baseView: PageHost<*>,
    private val operateOrderListener: OrderStatusListener,
) : BaseItemProvider<ReservationOrderFoldModel>() {

    private val presenter by lazy {
        ReservationOrderHelper()
    }

    /**
     * The parent multi-type adapter sends items of view type 4 to this provider.
     */
    override val itemViewType: Int = 4

    override val layoutId: Int = LayoutIds.item_recycler_reservation_order_fold

    override fun convert(
        holder: BaseViewHolder,
        item: ReservationOrderFoldModel,
    ) {
        // A fold model without reservation data leaves the recycled row showing its old content.
        item.reservationOrder ?: return

        holder.setText(ViewIds.tv_reservation_date, item.reservationOrder.timeGroup)

        holder.setText(
            ViewIds.tv_order_num,
            "${CollectionUtils.size(item.reservationOrder.orderTerminalListRespDTOS)} Orders",
        )

        holder.setText(
            ViewIds.tv_operate_all_order,
            presenter.getAcceptAllText(item.reservationOrder.orderTerminalListRespDTOS),
        )

        setupOrderList(holder, item)

        updateFoldState(holder, item)

        bindDateClick(holder, item)
    }

    private fun updateFoldState(helper: BaseViewHolder, item: ReservationOrderFoldModel) {

        val rvOrderList = helper.getView<RecyclerView>(ViewIds.rv_order)
        val ivOrderFold = helper.getView<ImageView>(ViewIds.iv_order_fold)

        ViewVisibilityUtils.showOrHide(item.isExpand, rvOrderList)
        ViewVisibilityUtils.showOrHide(
            shouldShowOperateAll(helper, item),
            helper.getView<View>(ViewIds.tv_operate_all_order)
        )

        // A rotation of 180 degrees flips the arrow to show the expanded state, and 0 degrees
        // restores it.
        ivOrderFold.rotation = if (item.isExpand) 180f else 0f
    }

    private fun shouldShowOperateAll(
        helper: BaseViewHolder,
        item: ReservationOrderFoldModel
    ): Boolean {
        val acceptableOrders = item.reservationOrder.orderTerminalListRespDTOS
        val hasMultipleOrders = CollectionUtils.size(acceptableOrders) > 1
        val hasReservationBtnText =
            helper.getView<TextView>(ViewIds.tv_operate_all_order).text.isNotEmpty()

        // For example, a group with 3 orders, type 2, expanded and with a non-empty label shows
        // the button. The same group collapsed, or a group with only 1 order, hides it.
        return item.isExpand && hasMultipleOrders && hasReservationBtnText && item.reservationOrder.type == 2
    }

    private fun setupOrderList(helper: BaseViewHolder, item: ReservationOrderFoldModel) {
        val rvOrderList = helper.getView<RecyclerView>(ViewIds.rv_order)

        // The adapter is kept in a view tag, so rebinding a recycled row reuses its adapter
        // instead of making a new one each time.
        var adapter = helper.itemView.getTag(ViewIds.tag_reservation_order_item_adapter) as?
                ReservationOrderAdapter

        if (adapter == null) {
            adapter = ReservationOrderAdapter()
            rvOrderList.setAdapter(adapter)
            helper.itemView.setTag(ViewIds.tag_reservation_order_item_adapter, adapter)
        }

        adapter.setList(item.reservationOrder.orderTerminalListRespDTOS)

        // The listeners are set again on every bind. Their lambdas capture the current item, so a
        // reused adapter never acts on the group that the row showed earlier.
        adapter.setOnItemClickListener { _, _, position ->
            val clickOrder = item.reservationOrder.orderTerminalListRespDTOS[position]
            baseView.navi.navigateTo(
                "/app/ui/order/main/detail/OrderDetailActivity",
                OrderDetailViewParams(clickOrder.orderSn),
            )
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val clickOrder = adapter.data[position]
            if (view.id == ViewIds.tv_prominent_operate_btn) {
                onOperateClick(clickOrder)
            }
        }
    }

    private fun onOperateClick(clickOrder: ReservationOrderItemBean) {
        operateOrderListener.updateOrderStatus(UpdateOrderStatusModel.create(clickOrder))
    }

    private fun bindDateClick(helper: BaseViewHolder, item: ReservationOrderFoldModel) {
        helper.getView<View>(ViewIds.cl_date).setOnClickListener { v ->
            item.isExpand = !item.isExpand
            getAdapter()?.let { adapter ->
                val position = adapter.getItemPosition(item)
                // A position of -1 means the item is no longer in the adapter, and then nothing is
                // refreshed.
                if (position != -1) {
                    adapter.notifyItemChangedWithHeader(position)
                }
            }
        }
    }
}
