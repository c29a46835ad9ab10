package inprogressbinding

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.FragmentInProgressOrderListBinding
import com.jalrebex.web.merchant.ui.order.main.list.inprogress.InProgressOrderListFragment

/**
 * The binding is cached per InProgressOrderListFragment by ViewBindingExt and inflated unattached; createContentView
 * returns its root.
 */
val InProgressOrderListFragment.binding: FragmentInProgressOrderListBinding
    get() = ViewBindingExt.getInstance().getBindingHolder(this) { inflater, parent ->
        FragmentInProgressOrderListBinding.inflate(inflater, parent, false)
    }
