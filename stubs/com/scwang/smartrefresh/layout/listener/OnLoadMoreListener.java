// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout), which the
// registry does not serve.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
