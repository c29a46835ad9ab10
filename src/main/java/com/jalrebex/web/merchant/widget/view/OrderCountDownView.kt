/*
 * Shows the time left for an order as minutes and seconds and colours it by how much remains.
 * Callers push the remaining seconds into setCurrentSecond on each tick. It writes either the
 * formatted time or an over-time message, then picks one of three text colour and background
 * pairs. The view keeps no timer or state of its own.
 */
package com.jalrebex.web.merchant.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.ixrotix.panda.android.lib.tool.TimeUtils

/**
 * @className: com.jalrebex.web.merchant.widget.view.OrderCountDownView
 */
class OrderCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private lateinit var root: View
    private lateinit var tvCountDownView: TextView

    init {
        initView()
    }

    fun setCurrentSecond(currentSecond: Long) {
        if (currentSecond <= 0) {
            tvCountDownView.text = context.getString(StringResources.order_count_down_over_time)
        } else {
            tvCountDownView.text = formatTime(currentSecond)
        }

        // Colouring runs for every value, including zero and negative ones, so the over-time text
        // always gets the fc2e0a style.
        changeColorOfSecond(currentSecond)
    }

    private fun formatTime(currentSecond: Long): String {
        /** 分 **/
        val minutes = TimeUtils.toInt(currentSecond / 60)
        /** 秒 **/
        val seconds = TimeUtils.toInt(currentSecond % 60)

        // Only seconds are padded to two digits: 605 gives 10:05 and 9 gives 0:09.
        return minutes.toString() + ":" + if (seconds < 10) "0$seconds" else seconds.toString()
    }

    /**
     * @param currentSecond Long 当前的秒数
     */
    private fun changeColorOfSecond(currentSecond: Long) {
        when {
            currentSecond <= 0 -> {
                // 倒计时结束或超时
                tvCountDownView.setTextColor(ContextCompat.getColor(context, ColorIds.c_fc2e0a))
                tvCountDownView.setBackgroundResource(DrawableIds.bg_order_count_down_fc2e0a)
            }
            // Order matters here: values from 1 to 599 fall through to the 1a1a1a style, while 600
            // and above use 444444.
            currentSecond >= WARNING_TIME -> {
                // 超过指定时间
                tvCountDownView.setTextColor(ContextCompat.getColor(context, ColorIds.c_444444))
                tvCountDownView.setBackgroundResource(DrawableIds.bg_order_count_down_444444)
            }
            else -> {
                tvCountDownView.setTextColor(ContextCompat.getColor(context, ColorIds.c_1a1a1a))
                tvCountDownView.setBackgroundResource(DrawableIds.bg_order_count_down_1a1a1a)
            }
        }
    }

    private fun initView() {
        root = View.inflate(context, LayoutIds.layout_order_count_down, this)
        // During construction the view is not attached yet, so rootView is this frame and the
        // lookup finds the inflated text view; a missing id throws.
        tvCountDownView = rootView.requireViewById(ViewIds.tv_count_down)
    }

    companion object {
        /** 超过10分钟后暗灰色 **/
        const val WARNING_TIME = 600L
    }
}
