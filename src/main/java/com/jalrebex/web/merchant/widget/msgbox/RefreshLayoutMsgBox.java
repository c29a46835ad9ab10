package com.jalrebex.web.merchant.widget.msgbox;

import android.app.Activity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import loading.ProgressLoadingView;

import refresh.ActionCallback;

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
            // y() is called only for the Refreshing, PullDownToRefresh and ReleaseToRefresh
            // states.
            if (smartRefreshLayout.getState() == ActionCallback.Refreshing
                    || smartRefreshLayout.getState() == ActionCallback.PullDownToRefresh)
            {
                smartRefreshLayout.y();
            } else if (smartRefreshLayout.getState() == ActionCallback.ReleaseToRefresh || smartRefreshLayout.getState() == ActionCallback.ReleaseToRefresh)
            {
                smartRefreshLayout.y();
            }

            // The state is read again here, after the refresh branch, and t() is called only when
            // it is Loading.
            if (smartRefreshLayout.getState() == ActionCallback.Loading)
            {
                smartRefreshLayout.t();
            }
        }
    }
}
