/*
 * Replacement for cjj's MaterialRefreshLayout library, which no public registry serves.
 * Only the members the app calls. See README.md, "Stand-ins and replacements".
 */
package com.cjj;

/** Told by MaterialRefreshLayout when the list is pulled down (refresh) or up at its end (load more). */
public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
