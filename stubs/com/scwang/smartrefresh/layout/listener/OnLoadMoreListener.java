// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (not served here).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told to load more.
 */
public interface OnLoadMoreListener {
    /**
     * Load the next rows, then call refreshLayout.a(), or f() when there are no more.
     */
    void l(RefreshLayout refreshLayout);
}
