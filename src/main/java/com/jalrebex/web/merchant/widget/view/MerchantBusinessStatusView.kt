/*
 * Shows a merchant's open or closed state as a text plus a toggle image inside a container.
 * setBusinessStatus repaints all three for status 0 (open) or 1 (closed) and ignores any other
 * value, keeping the previous look. Taps on the image go to the listener given to
 * setToggleStatusListener. The view never changes its own status, so the caller must call
 * setBusinessStatus after handling the tap.
 */
package com.jalrebex.web.merchant.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds

/**
 * @Description: 营业状态
 * @className: com.jalrebex.web.merchant.widget.view.MerchantBusinessStatusView
 */
class MerchantBusinessStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private lateinit var root: View

    private lateinit var clContainer: View

    private lateinit var tvBusinessStatus: TextView

    private lateinit var ivBusinessStatus: ImageView

    init {
        initView()
    }

    private fun initView() {
        // Passing this as parent attaches the layout into this frame, so root is this view itself.
        root = View.inflate(context, LayoutIds.layout_merchant_busiess_status_view, this)

        // The !! makes a missing id in the layout fail at construction instead of on the first
        // status change.
        clContainer = root.findViewById<View>(ViewIds.cl_container)!!
        tvBusinessStatus = root.findViewById<TextView>(ViewIds.tv_merchant_business_status)!!
        ivBusinessStatus = root.findViewById<ImageView>(ViewIds.iv_merchant_business_status)!!
    }

    /**
     * 更改 Status
     * @param businessStatus  商户营业状态
     */
    fun setBusinessStatus(businessStatus: Int) {
        when (businessStatus) {
            0 -> {
                // 营业中
                clContainer.setBackgroundColor(ContextCompat.getColor(context, ColorIds.c_ffffff))
                tvBusinessStatus.text = context.getString(StringResources.merchant_status_opening)
                tvBusinessStatus.setTextColor(ContextCompat.getColor(context, ColorIds.c_222222))
                // The image's selected flag is true only when open; the closed branch clears it
                // and swaps the container and text colours the other way round.
                ivBusinessStatus.isSelected = true
            }
            1 -> {
                // 关店
                clContainer.setBackgroundColor(ContextCompat.getColor(context, ColorIds.c_222222))
                tvBusinessStatus.text = context.getString(StringResources.merchant_status_closed)
                tvBusinessStatus.setTextColor(ContextCompat.getColor(context, ColorIds.c_ffffff))
                ivBusinessStatus.isSelected = false
            }
        }
    }

    /**
     * 监听切换事件
     * @param listener View.OnClickListener
     */
    fun setToggleStatusListener(listener: View.OnClickListener) {
        ivBusinessStatus.setOnClickListener(listener)
    }
}
