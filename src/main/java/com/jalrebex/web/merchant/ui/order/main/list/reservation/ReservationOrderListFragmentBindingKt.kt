/*
 * Exposes a fragmentBinding property on ReservationOrderListFragment that gets the fragment's
 * binding through ViewBindingExt's holder. inflateBinding is passed in as the factory, and it
 * inflates the layout without attaching it to the parent.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentReservationOrderListBinding

private fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentReservationOrderListBinding {
    return FragmentReservationOrderListBinding.inflate(inflater, viewGroup, false)
}

val ReservationOrderListFragment.fragmentBinding: FragmentReservationOrderListBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(
        this
    ) { inflater, viewGroup -> inflateBinding(inflater, viewGroup) }
