// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes its list when pulled down and loads more when the list reaches its end.
 */
public interface RefreshLayout {
    /**
     * Turns loading more at the end of the list on or off (off at first).
     */
    RefreshLayout d(boolean enabled);

    /**
     * Refreshes now, as a pull down would; false when there is no refresh listener.
     */
    boolean h();

    /**
     * Sets the refresh listener.
     */
    RefreshLayout m(OnRefreshListener listener);

    /**
     * Sets the load-more listener.
     */
    RefreshLayout c(OnLoadMoreListener listener);

    /**
     * Ends a refresh.
     */
    RefreshLayout b();

    /**
     * Lets loading more run again after f().
     */
    RefreshLayout l();

    /**
     * Ends a load-more and loads no more until l().
     */
    RefreshLayout f();

    /**
     * Ends a load-more.
     */
    RefreshLayout a();
}
