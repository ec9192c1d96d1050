/*
 * Gives the pending-ratings screen its repository data and two performance monitors. The monitors
 * are built from the same PerformanceMonitoring2 instance.
 */
package pending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norravia.common.monitoring.PerformanceMonitoring2
import com.norravia.velrafen.data.repository.PendingRatingRepository
import com.norravia.velrafen.monitoring.ComposePagedInitialLoadMonitoring
import com.norravia.velrafen.monitoring.ComposeScreenOnTimeMonitoring
import com.norravia.velrafen.ui.RatingsTracker

internal class PendingRatingsViewModel(
    val ratingsTracker: RatingsTracker,
    private val pendingRatingRepository: PendingRatingRepository,
    performanceMonitoring: PerformanceMonitoring2
) : ViewModel() {

    /**
     * Both monitors are created with the "pending_ratings" key.
     */
    val pagingMonitoring = ComposePagedInitialLoadMonitoring("pending_ratings", performanceMonitoring)
    val monitoring = ComposeScreenOnTimeMonitoring("pending_ratings", performanceMonitoring)

    /**
     * The call goes to the repository each time and is not cached, unlike pagingData.
     */
    fun pendingRatingsFlow() = pendingRatingRepository.pendingRatingsFlow()

    /**
     * lazy builds the paging flow on first access only. cachedIn(viewModelScope) lets every
     * collector share the loaded pages until the ViewModel is cleared.
     */
    val pagingData by lazy { pendingRatingRepository.pagingDataFlow().cachedIn(viewModelScope) }
}
