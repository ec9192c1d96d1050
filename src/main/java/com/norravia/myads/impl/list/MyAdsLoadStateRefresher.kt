/*
 * Refreshes the paging items it wraps whenever a RefreshList load-state signal arrives.
 */
package com.norravia.myads.impl.list

import androidx.paging.compose.LazyPagingItems

class MyAdsLoadStateRefresher(private val pagedList: LazyPagingItems<*>) {
    fun onLoadState(state: PagingLoadState) {
        when (state) {
            PagingLoadState.RefreshList -> pagedList.refresh()
        }
    }

}
