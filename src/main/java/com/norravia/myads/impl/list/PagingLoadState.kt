/*
 * Sealed set of paging load signals with one case, a singleton object for refreshing the list.
 */
package com.norravia.myads.impl.list

sealed class PagingLoadState {
    data object RefreshList : PagingLoadState()
}
