// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener (SmartRefreshLayout 1.0.x, not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
