/*
 * Gives ReadyOrderListFragment a binding property from ViewBindingExt's holder, with a factory
 * that inflates the layout without attaching it to the parent.
 */
package app.order.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentReadyOrderListBinding
import com.jalrebex.web.merchant.ui.order.main.list.ready.ReadyOrderListFragment

val ReadyOrderListFragment.binding: FragmentReadyOrderListBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inf: LayoutInflater, p: ViewGroup? ->
        FragmentReadyOrderListBinding.inflate(inf, p, false);
    }
