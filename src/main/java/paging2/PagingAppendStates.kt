package paging2

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/* The append states a paged list is drawn by (written from the lists' callers). */

/** The first page is being loaded: nothing to show yet. */
val LazyPagingItems<*>.isAppendLoading: Boolean
    get() = itemCount == 0 && (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading)

/** Every page is loaded and there are items. */
val LazyPagingItems<*>.isAppendEndWithItems: Boolean
    get() = itemCount > 0 && loadState.append.endOfPaginationReached

/** There are items and more pages may follow. */
val LazyPagingItems<*>.isAppendingWithItems: Boolean
    get() = itemCount > 0 && !loadState.append.endOfPaginationReached

/** Every page is loaded and there are none: the list is empty. */
val LazyPagingItems<*>.isAppendEndEmpty: Boolean
    get() = itemCount == 0 && loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached

/** A load failed with nothing to show. */
val LazyPagingItems<*>.isAppendError: Boolean
    get() = itemCount == 0 && (loadState.refresh is LoadState.Error || loadState.append is LoadState.Error)
