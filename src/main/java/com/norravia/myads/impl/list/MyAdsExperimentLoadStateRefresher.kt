/*
 * Reacts to paging load-state signals by refreshing the paging items it holds.
 */
package com.norravia.myads.impl.list

import androidx.paging.compose.LazyPagingItems

class MyAdsExperimentLoadStateRefresher(private val pagedList: LazyPagingItems<*>) {
    fun onLoadState(state: PagingLoadState) {
        when (state) {
            // A RefreshList signal makes the paged list reload its data.
            PagingLoadState.RefreshList -> pagedList.refresh()
        }
    }

}
