package orderlist

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentPayInStoreOrderListBinding
import com.jalrebex.web.merchant.ui.order.payinstore.PayInStoreOrderListFragment

/**
 * The binding is cached per PayInStoreOrderListFragment by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val PayInStoreOrderListFragment.viewBinding: FragmentPayInStoreOrderListBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        FragmentPayInStoreOrderListBinding.inflate(inflater, parent, false)
    }
