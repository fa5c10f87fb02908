package com.evvovel.appandroid.adapter.utils;

/**
 * Paging callback of BaseStickyAdapter: asked near the end of the list whether another page
 * exists, and told to load it.
 */
public interface OnLoadMoreListener {

    boolean shouldLoadMore();

    void onLoadMore();
}
