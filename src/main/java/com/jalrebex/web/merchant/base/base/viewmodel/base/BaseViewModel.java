/*
 * Base view model that gives subclasses lazily created helpers: a RequestExecutor bound to this
 * object as its ViewActionHost, a LiveData channel of PageAction for the view to observe, and a
 * holder for the page's params. Requests go out through api(). Actions meant for the view go
 * through callView, which hands this object to ViewActionHost.postViewAction.
 */
package com.jalrebex.web.merchant.base.base.viewmodel.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

import io.reactivex.Observable;

import pageaction.PageAction;

import app.network.RequestExecutor;
import app.network.ViewActionHost;
import app.request2.BaseRequest;

/**
 * viewModel 作用： 和view做数据双向绑定的中间层
 */
public class BaseViewModel<TParams extends BaseViewParams> extends ViewModel implements ViewActionHost {
    /**
     * Protected so a subclass can put its own LiveData here, as BaseActivityViewModel does with
     * one taken from SavedStateHandle.
     */
    protected MutableLiveData<TParams> viewParamsLiveData;
    private TParams viewParams;
    private RequestExecutor apiHelper;
    private MutableLiveData<PageAction> viewAction;

    @NonNull
    protected RequestExecutor api() {
        return apiHelper == null ? (apiHelper = new RequestExecutor(this)) : apiHelper;
    }

    /**
     * 所有发送到View层的操作都可以调用此方法把ViewAction post到ViewModel
     */
    public void callView(@NonNull PageAction action) {
        ViewActionHost.postViewAction(this, action);
    }

    /**
     * 提供供外面观察ViewModel动作的监听
     */
    @Override
    @NonNull
    public MutableLiveData<PageAction> getViewAction() {
        if (viewAction == null) {
            viewAction = new MutableLiveData<>();
        }
        return viewAction;
    }

    public TParams getViewParams() {
        return viewParams;
    }

    /**
     * Only the plain field changes; getViewParamsLiveData is not updated, so its observers are not
     * notified.
     */
    public void setViewParams(TParams viewParams) {
        this.viewParams = viewParams;
    }

    /**
     * 保存UIModel的MutableLiveData
     */
    @NonNull
    public LiveData<TParams> getViewParamsLiveData() {
        if (viewParamsLiveData == null) {
            viewParamsLiveData = new MutableLiveData<>();
        }
        return viewParamsLiveData;
    }

    //封装的请求方法
    @NonNull
    protected <T> Observable<T> sendRequest(@NonNull BaseRequest<T> request) {
        return api().requestWithHost(request);
    }

    @NonNull
    protected <T> Observable<T> sendRequest4NoToast(@NonNull BaseRequest<T> request) {
        // Same as sendRequest, except that it calls request instead of requestWithHost on the
        // executor.
        return api().request(request);
    }
}
