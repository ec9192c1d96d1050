/*
 * Times the initial load of a paged list in Compose. An effect keyed on the paging load state
 * starts a named monitor while an append is in progress. It stops the monitor once the append has
 * settled and the caller reports the content as loaded.
 */
package com.norravia.velrafen.monitoring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.compose.LazyPagingItems
import com.norravia.common.monitoring.PerformanceMonitoringCache
import com.norravia.common.monitoring.PerformanceMonitoringCategory
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading

class ComposePagedInitialLoadMonitoring(private val namePrefix: String, private val performanceMonitoringCache: PerformanceMonitoringCache) {

    /**
     * The name is the prefix plus "_initial_load", so prefix "orders" gives "orders_initial_load".
     * The cache is asked again for both the start and the stop call.
     */
    fun createPerformanceMonitoring() = performanceMonitoringCache.get(
        name = "${namePrefix}_initial_load",
        category = PerformanceMonitoringCategory.InitLoad
    )

    /**
     * The append has settled: it reached the end with items, reached the end empty, or failed.
     */
    private fun LazyPagingItems<*>.isLoadComplete() = isAppendEndWithItems || isAppendError || isAppendEndEmpty

    @Composable
    fun monitor(items: LazyPagingItems<*>, isLoaded: Boolean = true) {
        // Re-runs whenever the load state or isLoaded changes. Loading is checked first, so stop
        // fires only after the append leaves the loading state. Passing isLoaded = false holds
        // back stop until the caller flips it.
        LaunchedEffect(items.loadState, isLoaded) {
            when {
                items.isAppendLoading -> createPerformanceMonitoring().start()
                items.isLoadComplete() && isLoaded -> createPerformanceMonitoring().stop()
            }
        }
    }
}
