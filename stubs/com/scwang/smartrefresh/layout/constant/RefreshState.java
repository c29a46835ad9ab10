// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout), which the
// registry does not serve: the states of the stand-in layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
