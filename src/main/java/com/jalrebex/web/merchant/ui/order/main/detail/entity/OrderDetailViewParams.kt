/*
 * Parcelable page argument that carries a single order number next to the fields of
 * BaseViewParams.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity

import android.os.Parcel
import android.os.Parcelable
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams

/**
 * Opens the order detail page of one order.
 */
class OrderDetailViewParams(val orderSn: String) : BaseViewParams() {

    /**
     * Calls the base writer before adding orderSn.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(orderSn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetailViewParams> {
            // orEmpty() maps a null read to an empty string, so the non-null orderSn property can
            // always be set.
            override fun createFromParcel(source: Parcel) = OrderDetailViewParams(source.readString().orEmpty())

            // Returns an array of nulls of the given size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<OrderDetailViewParams>(size)
        }
    }
}
