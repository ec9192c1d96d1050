/*
 * Drives a seller-rating form: it reads a rating id, a preselected star count and an entry point
 * from the saved state, loads the pending rating's ad details and tags, and exposes them as a
 * State flow, while one-off outcomes go out through an Event channel. Loading moves State from
 * Init to Loading and then to Content or Error, and a preselected rating above zero is applied
 * right after Content arrives. Rating, tag and submit actions each launch a coroutine that
 * rewrites Content through mutateDerived. Submitting reports to the tracker, calls the repository
 * and maps success or the known rating exceptions to SubmitResult events.
 */
package com.norravia.velrafen.ui.rate.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.mutateDerived
import com.norravia.common.monitoring.PerformanceMonitoring
import com.norravia.common.monitoring.PerformanceMonitoringCategory
import com.norravia.common.monitoring.PerformanceMonitoringCache as PerformanceMonitoringFactory
import com.norravia.velrafen.data.model.AdDetailsModel
import com.norravia.velrafen.data.model.RatingSubmitResultModel
import com.norravia.velrafen.data.model.TagConfiguration
import com.norravia.velrafen.data.repository.PendingRatingDetailsRepository
import com.norravia.velrafen.data.repository.RatingSubmitRepository
import com.norravia.velrafen.data.repository.exception.RatingExceptions
import com.norravia.velrafen.monitoring.ComposeScreenOnTimeMonitoring
import com.norravia.velrafen.ui.RatingsTracker
import com.norravia.velrafen.ui.rate.RateSellerResult
import rs.RatingToTextMapper
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RateSellerFormViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    private val pendingRatingDetailsRepository: PendingRatingDetailsRepository,
    private val submitRatingRepository: RatingSubmitRepository,
    private val ratingToTextMapper: RatingToTextMapper,
    private val tracker: RatingsTracker,
    private val performanceMonitoring: PerformanceMonitoringFactory,
) : ViewModel() {

    val rateSellerMonitoring = ComposeScreenOnTimeMonitoring("rate_seller", performanceMonitoring)

    /**
     * state
     */
    private val ratingUuid = requireNotNull(savedStateHandle.get<String>("ratingUUID"))
    /**
     * The star count arrives as a string; a missing key fails requireNotNull and a non-numeric
     * value makes toInt throw, both while the view model is being constructed.
     */
    private val selectedRating = requireNotNull(savedStateHandle.get<String>("selectedRating")).toInt()
    private val entryPoint = requireNotNull(savedStateHandle.get<String>("entryPoint"))

    /**
     * shouldSaveState keeps Loading out of the saved state, so only Init, Error and Content are
     * written to the handle.
     */
    private val mutableState = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "RateSellerViewModel.State",
        initialState = MutableStateFlow<State>(State.Init),
        shouldSaveState = { it !is State.Loading },
    )
    val state: StateFlow<State> = mutableState

    /**
     * event
     */
    private val eventChannel = Channel<Event>()
    /**
     * receiveAsFlow hands each event to a single collector, and the default unbuffered Channel
     * suspends send until a collector takes the event.
     */
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    init {
        // Only a fresh Init state starts a load; a restored Content or Error state is kept as it
        // is, with no refetch.
        if (mutableState.value is State.Init) {
            fetchDetails()
        }
    }

    fun fetchDetails() {
        viewModelScope.launch {
            // Monitoring is started before Loading and stopped after both paths, since runCatching
            // absorbs the failure instead of leaving the coroutine.
            createLoadMonitoring().start()
            mutableState.value = State.Loading

            runCatching {
                val details = pendingRatingDetailsRepository.getPendingRatingDetails(ratingId = ratingUuid)
                // Content starts with no rating chosen, so the preselected value goes through the
                // same derivation as a user tap below.
                mutableState.value = State.Content(
                    adDetailsModel = details.adDetails,
                    orderDateInMillis = details.orderDateInMillis,
                    availableTags = details.tags,
                    displayedTags = emptyList(), // empty, no tag should be selectable until the user select a rating (positive or negative)
                    selectedRatingText = null,
                    isPositiveRating = null,
                    selectedTags = emptyList(),
                    isSubmitEnabled = false,
                    selectedRating = 0,
                    isSubmitting = false,
                )
                // Example: a saved selectedRating of 5 calls onRatingChanged(5), which shows the
                // positive tags and enables submit; 0 leaves the form blank.
                if (selectedRating > 0) {
                    onRatingChanged(selectedRating)
                }
            }.onFailure { error: Throwable ->
                when (error) {
                    // AlreadySubmitted and Expired are matched as single objects and become events
                    // without any state change here; every other error becomes State.Error.
                    RatingExceptions.AlreadySubmitted -> eventChannel.send(Event.SubmitResult(RateSellerResult.ALREADY_SUBMITTED))
                    RatingExceptions.Expired -> eventChannel.send(Event.SubmitResult(RateSellerResult.EXPIRED))
                    else -> mutableState.value = State.Error(error)
                }
            }

            createLoadMonitoring().stop()
        }
    }

    private fun createLoadMonitoring(): PerformanceMonitoring {
        return performanceMonitoring.get(
            name = "rate_seller_initial_load",
            category = PerformanceMonitoringCategory.InitLoad,
        )
    }

    /**
     * Example: newRating 3 is below 4, so isPositiveRating is false, only NEGATIVE tags are shown
     * and submit stays disabled until a tag is picked; newRating 4 enables submit at once.
     * Selected tags are cleared because they belong to the previous tag type.
     */
    fun onRatingChanged(newRating: Int) {
        viewModelScope.launch {
            mutableState.mutateDerived<State.Content> {
                val isPositiveRating = newRating.isHighRating()
                val tagType = if (isPositiveRating) TagConfiguration.Type.POSITIVE else TagConfiguration.Type.NEGATIVE
                copy(
                    selectedRating = newRating,
                    selectedRatingText = ratingToTextMapper.map(newRating),
                    isPositiveRating = isPositiveRating,
                    displayedTags = availableTags.filterTagsByType(tagType),
                    selectedTags = emptyList(), // reset selected tags
                    isSubmitEnabled = isPositiveRating.isSubmitAllowed(emptyList())
                )
            }
            // Sent after the state change, so the newly filtered tags are already in state when
            // the screen reacts to the scroll.
            eventChannel.send(Event.ScrollToBottom)
        }
    }

    fun onSubmit() {
        viewModelScope.launch {
            // isSubmitting is set first, and the cast below then reads the updated Content as the
            // snapshot used for tracking and submitting.
            mutableState.mutateDerived<State.Content> { copy(isSubmitting = true) }

            val currentContent = mutableState.value as State.Content
            tracker.trackRateSellerSubmit(
                ratingId = ratingUuid,
                adId = currentContent.adDetailsModel.id,
                stars = currentContent.selectedRating,
                tagIds = currentContent.selectedTags.map { it.id.toString() },
                entryPoint = entryPoint,
            )

            val result = runCatching {
                submitRatingRepository.submitRating(
                    ratingId = ratingUuid,
                    score = currentContent.selectedRating,
                    tags = currentContent.selectedTags.map { it.id },
                )
            }

            // On success the result kind follows isPositiveRating, which is non-null once a rating
            // has been chosen through onRatingChanged.
            val error = result.exceptionOrNull()
            if (error == null) {
                eventChannel.send(
                    Event.SubmitResult(
                        result = if (requireNotNull(currentContent.isPositiveRating)) RateSellerResult.POSITIVE else RateSellerResult.NEGATIVE,
                        model = result.getOrThrow(),
                        selectedRating = currentContent.selectedRating,
                    )
                )
            } else {
                when (error) {
                    RatingExceptions.AlreadySubmitted ->
                        eventChannel.send(Event.SubmitResult(result = RateSellerResult.ALREADY_SUBMITTED, selectedRating = currentContent.selectedRating))

                    RatingExceptions.Expired ->
                        eventChannel.send(Event.SubmitResult(result = RateSellerResult.EXPIRED, selectedRating = currentContent.selectedRating))

                    else -> eventChannel.send(Event.Error)
                }
            }
            // Runs after every outcome, and only once the event has been received, given the
            // unbuffered channel.
            mutableState.mutateDerived<State.Content> { copy(isSubmitting = false) }
        }
    }

    fun onTagSelectionChanged(tag: TagConfiguration) {
        viewModelScope.launch {
            mutableState.mutateDerived<State.Content> {
                // Tapping toggles membership. Example: with [A] selected, tapping A gives [] and
                // tapping B gives [A, B]; for a negative rating, submit stays enabled only while
                // at least one tag remains.
                val newSelectedTags = if (selectedTags.contains(tag)) {
                    selectedTags - tag
                } else {
                    selectedTags + tag
                }
                copy(
                    selectedTags = newSelectedTags,
                    isSubmitEnabled = requireNotNull(isPositiveRating).isSubmitAllowed(newSelectedTags)
                )
            }
        }
    }

    fun trackFormView() {
        // as? yields null while the form isn't showing Content, so the close event is then sent
        // without an ad id.
        val currentContent = mutableState.value as? State.Content
        tracker.trackRatingClose(
            ratingId = ratingUuid,
            adId = currentContent?.adDetailsModel?.id
        )
    }

    /**
     * True for any positive rating; a negative rating also needs at least one selected tag.
     */
    private fun Boolean.isSubmitAllowed(tags: List<TagConfiguration>) = this || tags.size >= 1

    private fun List<TagConfiguration>.filterTagsByType(type: TagConfiguration.Type): List<TagConfiguration> {
        return filter { it.type == type }
    }

    /**
     * Ratings of 4 and up count as positive, and lower ones as negative.
     */
    private fun Int.isHighRating(): Boolean = this >= 4

    // region - state models
    sealed interface State : Serializable {
        data object Init : State
        data object Loading : State
        data class Error(val throwable: Throwable) : State
        /**
         * Content can be written to the saved state handle, so every field type has to serialize
         * along with it.
         */
        data class Content(
            val adDetailsModel: AdDetailsModel,
            val orderDateInMillis: Long,
            val selectedRating: Int,
            val selectedRatingText: Int?,
            val isPositiveRating: Boolean?,
            val availableTags: List<TagConfiguration>,
            val displayedTags: List<TagConfiguration>,
            val selectedTags: List<TagConfiguration>,
            val isSubmitEnabled: Boolean,
            val isSubmitting: Boolean,
        ) : State
    }
    // endregion

    // region - event models
    sealed interface Event : Serializable {
        // expected events
        data object ScrollToBottom : Event

        /**
         * selectedRating and model default to null: the load-time ALREADY_SUBMITTED and EXPIRED
         * events set neither, the submit-time ones set the rating, and only a successful submit
         * carries the model.
         */
        data class SubmitResult(
            val result: RateSellerResult,
            val selectedRating: Int? = null,
            val model: RatingSubmitResultModel? = null,
        ) : Event

        // unexpected events
        data object Error : Event
    }
    // endregion

    private companion object
}
