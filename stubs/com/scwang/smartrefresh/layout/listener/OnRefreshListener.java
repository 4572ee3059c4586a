// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (not served here).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told to refresh.
 */
public interface OnRefreshListener {
    /**
     * Refresh the list, then call refreshLayout.b().
     */
    void b(RefreshLayout refreshLayout);
}
