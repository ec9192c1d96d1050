package pagingext

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/* Load states of a paged list that the received ratings list reads (the others are in paging2). */

/** The list has items to show: it is not in its first load or its first load's error. */
fun LazyPagingItems<*>.canShowItems(): Boolean =
    itemCount > 0 || loadState.refresh is LoadState.NotLoading

/** A refresh of the list is running. */
fun LazyPagingItems<*>.isRefreshLoading(): Boolean = loadState.refresh is LoadState.Loading
