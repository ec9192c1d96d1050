/*
 * Backs a screen of ratings that a seller received. It fetches a score summary, turns that summary
 * into filter chips, and exposes paged ratings that reload whenever the selected filter changes.
 * Screen state lives in a SavedMutableStateFlow keyed on the saved-state handle, with a predicate
 * that excludes Loading. Filter taps update that state, selectedFilters reduces it to the current
 * filter, and receivedRatings switches its paging source on each new filter. Chart taps also emit
 * a one-shot scroll event through a channel-backed flow.
 */
package com.norravia.velrafen.ui.received

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.updateValue
import com.norravia.common.monitoring.PerformanceMonitoringCache
import com.norravia.velrafen.data.model.DetailedNewScoreModel
import com.norravia.velrafen.data.model.RatingDistributionModel
import com.norravia.velrafen.data.repository.DetailedScoreRepository
import com.norravia.velrafen.data.repository.ReceivedRatingRepository
import com.norravia.velrafen.monitoring.ComposePagedInitialLoadMonitoring
import com.norravia.velrafen.monitoring.ComposeScreenOnTimeMonitoring
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.received.model.RatingFilterBy
import com.norravia.velrafen.ui.received.model.findRatingByValue
import core.util.ExperimentHelper
import java.io.Serializable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
@OptIn(ExperimentalCoroutinesApi::class)
class ReceivedRatingsViewModel(
    savedStateHandle: SavedStateHandle,
    performanceMonitoring: PerformanceMonitoringCache,
    experimentHelper: ExperimentHelper,
    tracker: RatingsTracker,
    detailedScoreRepository: DetailedScoreRepository,
    private val receivedRatingRepository: ReceivedRatingRepository,
    private val includeOldRatings: Boolean,
    private val sellerId: String?,
    private val role: String?,
    private val showOldScore: Boolean
) : ViewModel() {

    val initialLoadMonitoring: ComposePagedInitialLoadMonitoring =
        ComposePagedInitialLoadMonitoring("received_ratings", performanceMonitoring)
    val screenMonitoring: ComposeScreenOnTimeMonitoring =
        ComposeScreenOnTimeMonitoring("received_ratings", performanceMonitoring)

    private val detailedScoreRepository = detailedScoreRepository
    val tracker = tracker

    /**
     * The old score is requested only when both flags are true. For example, showOldScore true
     * with includeOldRatings false gives false, so fetchDetails passes a null role.
     */
    private val shouldShowOldScore: Boolean = showOldScore && includeOldRatings
    /**
     * When this is off, fetchDetails builds no filters at all, not just the deleted one.
     */
    private val deletedRatingsEnabled: Boolean = experimentHelper.isEnabled("RM-852")

    /**
     * This is lazy because selectedFilters is declared further down and property initializers run
     * in order, so an eager initializer would read it before it is set. flatMapLatest drops the
     * previous paging stream on each filter change, and cachedIn shares the paged data across
     * collectors for the ViewModel's lifetime.
     */
    val receivedRatings by lazy {
        selectedFilters.flatMapLatest { filter ->
            receivedRatingRepository.getPagingData(
                userUuid = sellerId,
                filterByDeleted = getDeletedParam(filter),
                filterByStars = (filter as? RatingFilterBy.Rating)?.value
            )
        }.cachedIn(viewModelScope)
    }

    private val stateHolder = SavedMutableStateFlow(
        savedStateHandle,
        "ReceivedRatingsViewModel.State",
        MutableStateFlow<State>(State.Init)
    ) { it !is State.Loading }

    val state: StateFlow<State> = stateHolder.asStateFlow()

    /**
     * The channel uses the default rendezvous capacity, so send suspends until the UI collects;
     * that is why the event is sent from a launched coroutine. receiveAsFlow delivers each event
     * to only one collector.
     */
    private val filterChannel = Channel<ViewEvent>()
    val filterFlow: Flow<ViewEvent> = filterChannel.receiveAsFlow()

    /**
     * Every non-Content state maps to null. distinctUntilChanged keeps the paging source from
     * restarting when only other fields change, such as isRefreshing toggling during a refresh.
     */
    private val selectedFilters: Flow<RatingFilterBy?> = stateHolder
        .map { (it as? State.Content)?.selectedFilter }
        .distinctUntilChanged()

    init {
        // A state restored from SavedStateHandle skips the fetch, unless it was saved mid-refresh.
        // A fresh Init state always triggers it.
        if (state.value is State.Init || (state.value as? State.Content)?.isRefreshing == true) {
            fetchDetails()
        }
    }

    /**
     * Deleted asks only for deleted ratings and a star filter excludes them. With no filter, the
     * result is false when old ratings are excluded and null (no constraint) otherwise.
     */
    private fun getDeletedParam(filter: RatingFilterBy?): Boolean? {
        return when (filter) {
            is RatingFilterBy.Deleted -> true
            is RatingFilterBy.Rating -> false
            else -> if (!includeOldRatings) false else null
        }
    }

    /**
     * Star chips come first, in distribution order, and the single deleted chip, if any, comes
     * last.
     */
    private fun buildFilters(score: DetailedNewScoreModel): List<RatingFilterBy> {
        return buildList {
            addAll(score.scoreDistribution.toRatingFilters())
            addAll(score.count.deletedFilters())
        }
    }

    /**
     * A null Count or a deleted count of zero yields an empty list.
     */
    private fun DetailedNewScoreModel.Count?.deletedFilters(): List<RatingFilterBy> {
        return listOfNotNull(
            RatingFilterBy.Deleted.takeIf { (this?.deleted ?: 0L) > 0L },
        )
    }

    /**
     * Each distribution entry with a positive count becomes one chip. For example, nonzero counts
     * for 5, 4 and 1 stars give three Rating chips.
     */
    private fun List<RatingDistributionModel>.toRatingFilters(): List<RatingFilterBy> =
        asSequence()
            .filter { it.count > 0L }
            .map { ratingDistribution ->
                RatingFilterBy.Rating(
                    value = ratingDistribution.rating
                )
            }
            .toList()

    fun onFilterSelected(filter: RatingFilterBy) {
        applyFilter(filter)
        tracker.trackChipsFilter()
    }

    fun onRatingClicked(value: Int) {
        // This cast throws if the state is not Content, and the method returns quietly when no
        // chip matches the clicked value.
        val content = (state.value as State.Content)
        val filter = content.availableFilters.findRatingByValue(value) ?: return

        applyFilter(filter)

        // The scroll event carries whether an old score is shown, presumably so the UI can account
        // for that section.
        viewModelScope.launch {
            filterChannel.send(
                element = ViewEvent.ScrollToFiltersSection(
                    hasOldRating = content.hasOldScore
                )
            )
        }

        tracker.trackChartFilter()
    }

    /**
     * States other than Content are left unchanged, so a filter tap during Loading or Error does
     * nothing.
     */
    private fun applyFilter(filter: RatingFilterBy) {
        stateHolder.updateValue {
            (this as? State.Content)?.withSelectedFilter(filter) ?: this
        }
    }

    // Selecting the already selected filter clears it
    private fun State.Content.withSelectedFilter(
        filter: RatingFilterBy
    ): State.Content = copy(
        selectedFilter = if (selectedFilter == filter) null else filter
    )

    fun fetchDetails() {
        viewModelScope.launch {
            // An existing Content is kept and marked as refreshing; any other state becomes
            // Loading.
            stateHolder.value = stateHolder.value
                .let { it as? State.Content }
                ?.copy(isRefreshing = true)
                ?: State.Loading
            try {
                val detailedScore = detailedScoreRepository.getScoreDetails(
                    sellerId,
                    role.takeIf { shouldShowOldScore },
                    deletedRatingVisible = includeOldRatings
                )
                val newScoreModel = detailedScore.newScoreModel
                val oldScore = detailedScore.oldRatingLevel

                // Filters are shown only when there are more than MINIMUM_FILTER_COUNT of them.
                // For example, a seller with only 5-star ratings and no deleted ones gets one
                // chip, which is dropped, leaving an empty list.
                val filters = newScoreModel
                    ?.takeIf { deletedRatingsEnabled }
                    ?.let(::buildFilters)
                    ?.takeIf { it.size > MINIMUM_FILTER_COUNT }
                    .orEmpty()

                // A successful fetch always clears the selected filter, which makes
                // receivedRatings reload unfiltered.
                stateHolder.value = State.Content(
                    isRefreshing = false,
                    newScore = newScoreModel,
                    oldScoreLevel = oldScore,
                    availableFilters = filters,
                    selectedFilter = null

                )
            } catch (e: Throwable) {
                // A failure replaces even existing Content, so the previous data is lost.
                stateHolder.value = State.Error(e)
            }
        }
    }

    interface Factory {
        fun create(
            sellerId: String?,
            role: String?,
            showOldScore: Boolean
        ): ReceivedRatingsViewModel
    }

    sealed interface ViewEvent {
        data class ScrollToFiltersSection(val hasOldRating: Boolean) : ViewEvent
    }

    /**
     * Serializable lets every state, including Error's Throwable, be stored in the
     * SavedStateHandle.
     */
    sealed interface State : Serializable {
        data object Init : State
        data object Loading : State
        data class Content(
            val isRefreshing: Boolean,
            val newScore: DetailedNewScoreModel?,
            val oldScoreLevel: RatingLevel?,
            val availableFilters: List<RatingFilterBy>,
            val selectedFilter: RatingFilterBy?
        ) : State {
            val hasOldScore get() = oldScoreLevel != null
        }

        data class Error(val throwable: Throwable) : State
    }

    private companion object {
        const val MINIMUM_FILTER_COUNT = 1
    }
}
