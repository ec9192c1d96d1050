package pagingcache

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The pages cached in [scope] (paging's cachedIn) when [enabled], the configuration's pagingCache (OptimizeConfig);
 * otherwise the flow as it is. Written from its callers, the employer offers' view model and use case.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope, enabled: Boolean): Flow<PagingData<T>> =
    if (enabled) cachedIn(scope) else this
