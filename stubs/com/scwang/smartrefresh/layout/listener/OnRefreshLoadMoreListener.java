// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout), which the
// registry does not serve.
package com.scwang.smartrefresh.layout.listener;

/** Both callbacks in one listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
