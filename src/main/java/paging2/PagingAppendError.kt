package paging2

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/** The error of the failed load that [isAppendError] reports (written from its caller, ShopAdListTabContent). */
fun LazyPagingItems<*>.getAppendError(): Throwable? =
    (loadState.refresh as? LoadState.Error)?.error ?: (loadState.append as? LoadState.Error)?.error
