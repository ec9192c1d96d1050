package flowcache

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Whether a list's pages are cached ([cacheConfig]). */
class PagingCache(val cacheConfig: Boolean)

/** Caches the pages in [scope] when [cacheConfig] is on. */
fun <T : Any> Flow<PagingData<T>>.cacheIn(scope: CoroutineScope, cacheConfig: Boolean): Flow<PagingData<T>> =
    if (cacheConfig) cachedIn(scope) else this
