/*
 * Stand-in for RefreshListenerAdapter (com.lcodecore:tkrefreshlayout): the refresh and load-more
 * callbacks, doing nothing unless overridden.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
