/*
 * Keeps an activity's launch parameters in the SavedStateHandle under one key, so they survive
 * process recreation, and hands them out as LiveData. setViewParams stores the value and raises
 * needsReload. The next getViewParamsLiveData call then drops its cached LiveData and fetches it
 * again from the handle, and getViewParams reads the current value through that LiveData.
 */
package com.jalrebex.web.merchant.base.base.viewmodel.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * activity中使用viewmodel
 * 使用了androidx的SaveStateHandle状态保持机制来保存页面启动参数
 */
public class BaseActivityViewModel<TParams extends BaseViewParams> extends BaseViewModel<TParams> {
    //SaveStateHandle对象 (可理解为 一个key->value)
    private SavedStateHandle savedStateHandle;
    //参数被重新设置后，需要从SaveStateHandle重新获取LiveData
    private boolean needsReload;

    public BaseActivityViewModel(SavedStateHandle handle) {
        savedStateHandle = handle;
    }

    /**
     * get UIModel
     */
    @Override
    public TParams getViewParams() {
        // Returns null until a value has been stored under the key. Example: after
        // setViewParams(p), this call goes through the reload branch and getValue() yields p.
        return getViewParamsLiveData().getValue();
    }

    /**
     * set UIModel
     */
    @Override
    public void setViewParams(TParams viewParams) {
        needsReload = true;
        // Uses the same key as the getLiveData calls below; with a different key here, readers
        // would hold a LiveData that never sees the new value.
        savedStateHandle.set("key_view_launch_params", viewParams);
    }

    /**
     * 保存UIModel的LiveData，由SaveStateHandle提供
     */
    @Override
    @NonNull
    public final LiveData<TParams> getViewParamsLiveData() {
        //对mViewParamsLiveData不为null的实现
        if (viewParamsLiveData != null) {
            //获取LiveData中数据的时候，判断该数据的有效性
            if (needsReload) {
                //判断needsReload：如果需要重新取就从SaveStateHandle中取值
                needsReload = false;
                viewParamsLiveData = savedStateHandle.getLiveData("key_view_launch_params");
            }
            return viewParamsLiveData;
        }
        //从SaveStateHandle中获取值
        viewParamsLiveData = savedStateHandle.getLiveData("key_view_launch_params");
        return viewParamsLiveData;
    }
}
