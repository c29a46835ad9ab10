package com.jalrebex.web.merchant.widget.msgbox;

import android.app.Activity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import loading.ProgressLoadingView;

public class RefreshLayoutMsgBox extends ProgressLoadingView
{
    private SmartRefreshLayout smartRefreshLayout;

    public RefreshLayoutMsgBox(Activity activity, SmartRefreshLayout smartRefreshLayout)
    {
        super(activity);
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * Does nothing when no refresh layout was given.
     */
    @Override
    public void finishRefreshOrLoading()
    {
        if (smartRefreshLayout != null)
        {
            // finishRefresh() is called only for the Refreshing, PullDownToRefresh and
            // ReleaseToRefresh states.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing
                    || smartRefreshLayout.getState() == RefreshState.PullDownToRefresh)
            {
                smartRefreshLayout.finishRefresh();
            } else if (smartRefreshLayout.getState() == RefreshState.ReleaseToRefresh || smartRefreshLayout.getState() == RefreshState.ReleaseToRefresh)
            {
                smartRefreshLayout.finishRefresh();
            }

            // The state is read again here, after the refresh branch, and finishLoadMore() is
            // called only when it is Loading.
            if (smartRefreshLayout.getState() == RefreshState.Loading)
            {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }
}
