// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served here).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one list: a pull down at its top refreshes it, and a pull up at its end, or a RecyclerView
 * scrolled to its end, loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    /**
     * Refreshes or loads more only when the finger lifts and draws no header or footer, unlike the
     * real SmartRefreshLayout, which moves its header with the pull and animates it while
     * refreshing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event.getY() - downY);
            if (pull > 0) {
                h();
            } else if (pull < 0) {
                loadMore();
            }
        }
        return true;
    }

    /**
     * 1 for a pull down with the list at its top, -1 for a pull up with the list at its end, else 0.
     */
    private int pull(float distance) {
        View content = getChildAt(0);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (distance > slop && !content.canScrollVertically(-1)) {
            return 1;
        }
        return distance < -slop && !content.canScrollVertically(1) ? -1 : 0;
    }

    private void loadMore() {
        if (loadMoreEnabled && !loading && !noMoreData && loadMoreListener != null) {
            loading = true;
            loadMoreListener.l(this);
        }
    }

    @Override
    public RefreshLayout d(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    @Override
    public boolean h() {
        if (refreshListener == null) {
            return false;
        }
        refreshListener.b(this);
        return true;
    }

    @Override
    public RefreshLayout m(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout c(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Ends nothing, as this stub keeps no refresh state or animation; in the real layout,
     * finishing a refresh closes the header.
     */
    @Override
    public RefreshLayout b() {
        return this;
    }

    @Override
    public RefreshLayout l() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout f() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout a() {
        loading = false;
        return this;
    }
}
