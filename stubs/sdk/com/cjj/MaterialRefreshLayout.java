/*
 * Replacement for cjj's MaterialRefreshLayout library, which no public registry serves.
 * Only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling list. Pulled down while the list is at its top, it asks its listener to
 * refresh; pulled up while the list is at its end and load-more is on, to load more. Each stays
 * busy, and is not asked again, until the app finishes it.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;
    private final float pullDistance;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !canScroll(-1) || dy < -touchSlop && loadMore && !canScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (listener == null || refreshing || loadingMore) {
                    return true;
                }
                if (dy >= pullDistance && !canScroll(-1)) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else if (dy <= -pullDistance && loadMore && !canScroll(1)) {
                    loadingMore = true;
                    listener.onRefreshLoadMore(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether the wrapped list can still scroll up (-1) or down (1). */
    private boolean canScroll(int direction) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(direction);
    }
}
