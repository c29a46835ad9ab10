/*
 * Shows each ordered dish as one row with its name and an "x" count, for example "x2". Below that
 * it lists a text line for each named spec. Rows are recycled, so every bind clears the spec
 * container first. convert fills the name and count and then calls addSkuViews, which asks
 * createSkuView for one inflated view per entry in skuAndTagList.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.R
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderProductInfoBean
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderProductSkuBean

class OrderDishProductAdapter :
    BaseQuickAdapter<OrderProductInfoBean, BaseViewHolder>(R.layout.item_recycler_order_dish_product) {

    override fun convert(holder: BaseViewHolder, item: OrderProductInfoBean) {
        holder.setText(R.id.tv_product_name, item.productName)
            .setText(R.id.tv_product_count, "x" + item.productCount)

        addSkuViews(holder, item)
    }

    private fun addSkuViews(holder: BaseViewHolder, item: OrderProductInfoBean) {
        val skuContainerLayout = holder.getView<LinearLayout>(R.id.ll_product_sku_container)
        // A recycled holder still holds the previous item's spec views, and clearing them first
        // stops specs from piling up across binds.
        skuContainerLayout.removeAllViews()

        // A null skuAndTagList adds nothing and leaves the container empty.
        item.skuAndTagList?.forEach {
            val skuItemView = createSkuView(holder, it!!)
            if (skuItemView != null) {
                skuContainerLayout.addView(skuItemView)
            }
        }
    }

    /**
     * Inflates a new view for each spec on every bind and returns null when specName is empty, so
     * that entry adds no line.
     */
    private fun createSkuView(holder: BaseViewHolder, skuBean: OrderProductSkuBean): View? {
        val itemProductBinding = View.inflate(context, R.layout.layout_order_product_sku, null)

        val skuTextView = itemProductBinding.findViewById<TextView>(R.id.tv_product_sku)
        // Only specs with a name get a view
        if (StringUtils.isNotEmpty(skuBean.specName)) {
            skuTextView.text = skuBean.specName
            return itemProductBinding
        }

        return null
    }
}
