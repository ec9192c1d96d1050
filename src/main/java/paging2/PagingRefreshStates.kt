package paging2

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/** A refresh is running while items of an earlier load are still shown (pull to refresh). */
val LazyPagingItems<*>.isRefreshingWithItems: Boolean
    get() = loadState.refresh is LoadState.Loading && itemCount > 0

/** The last refresh failed. */
val LazyPagingItems<*>.isRefreshError: Boolean
    get() = loadState.refresh is LoadState.Error

/** Why the last refresh failed; read it after [isRefreshError]. */
val LazyPagingItems<*>.refreshError: Throwable
    get() = (loadState.refresh as? LoadState.Error)?.error ?: IllegalStateException("The last refresh did not fail")

/** Every page has been loaded: the source reported the end of the list. */
val LazyPagingItems<*>.isAppendEnd: Boolean
    get() = loadState.append.endOfPaginationReached

/** Why the last page load failed; read it after isAppendError. */
val LazyPagingItems<*>.appendError: Throwable
    get() = (loadState.append as? LoadState.Error)?.error ?: IllegalStateException("The last page load did not fail")
