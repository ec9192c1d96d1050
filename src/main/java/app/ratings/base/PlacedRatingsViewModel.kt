/*
 * Holds the placed-ratings paging stream and two screen-performance monitors, both tagged with the
 * "placed_ratings" prefix and fed from the same PerformanceMonitoring2 instance.
 */
package app.ratings.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norravia.common.monitoring.PerformanceMonitoring2
import com.norravia.velrafen.data.repository.PlacedRatingRepository
import com.norravia.velrafen.monitoring.ComposePagedInitialLoadMonitoring
import com.norravia.velrafen.monitoring.ComposeScreenOnTimeMonitoring
import com.norravia.velrafen.ui.RatingsTracker

class PlacedRatingsViewModel(
    val tracker: RatingsTracker,
    private val placedRatingRepository: PlacedRatingRepository,
    private val enabled: Boolean,
    performanceMonitoring: PerformanceMonitoring2
): ViewModel() {
    val initialLoadMonitoring = ComposePagedInitialLoadMonitoring(
        namePrefix = "placed_ratings",
        performanceMonitoringCache = performanceMonitoring,
    )
    /**
     * Inside this initializer, performanceMonitoring means the constructor parameter, not this
     * property, because constructor parameters shadow properties in Kotlin initializers.
     */
    val performanceMonitoring = ComposeScreenOnTimeMonitoring(
        namePrefix = "placed_ratings",
        performanceMonitoringCache = performanceMonitoring
    )

    /**
     * Passes null to the repository when enabled is true and false otherwise, then caches the
     * pages in viewModelScope.
     */
    private fun createPagingData() =
        placedRatingRepository
            .getPagingData(if (enabled) null else false)
            .cachedIn(viewModelScope)

    /**
     * Lazy, so cachedIn runs once and every collector shares one cached stream that outlives
     * configuration changes.
     */
    val pagingData by lazy { createPagingData() }
    /**
     * The total count of placed ratings that the last loaded page reported.
     */
    val loadStates get() = placedRatingRepository.pageFlow
}
