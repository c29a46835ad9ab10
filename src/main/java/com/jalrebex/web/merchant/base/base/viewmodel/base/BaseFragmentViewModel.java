package com.jalrebex.web.merchant.base.base.viewmodel.base;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * fragment / dialog 中使用的 viewmodel
 * The fragment twin of {@link BaseActivityViewModel}: created by ViewModelProvider with no
 * arguments, and the host sets its params from the fragment arguments.
 */
public class BaseFragmentViewModel<TParams extends BaseViewParams> extends BaseViewModel<TParams> {

    public BaseFragmentViewModel() {
    }
}
