/*
 * Keeps two copies of the application filters for one job offer: a draft that the setter methods
 * edit, and an applied copy that changes only on confirmFilters or a new search phrase.
 * resetFilters copies the applied filters back over the draft, and clearFilters sets the draft to
 * defaults but keeps the current phrase. While the user edits the draft, applicationsCounter
 * debounces it and asks the counter use case for a fresh count. Most actions also report the
 * current draft to the tracker. A deletion that fails is announced through deletedEvents.
 */
package com.syletia.jobs.belnevex.shared.applications.ui

import app.jobs.applications.JobApplication
import app.search2.OptimizeConfig
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.DeleteJobApplicationUseCase
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.GetJobApplicationsCounterUseCase
import com.syletia.jobs.belnevex.shared.applications.ui.helpers.ApplicationFilterMapper
import com.syletia.jobs.belnevex.shared.applications.ui.helpers.JobApplicationsTracker
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationsFilters
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import commonflow.asCommonFlow
import commonflow.asCommonSharedFlow
import commonflow.asCommonStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class JobApplicationsPresenter internal constructor(
    scope: CoroutineScope?,
    val optimizeConfig: OptimizeConfig,
    val jobOffer: JobOffer,
    val filtersMapper: ApplicationFilterMapper,
    private val jobApplicationsTracker: JobApplicationsTracker,
    private val getJobApplicationsCounterUseCase: GetJobApplicationsCounterUseCase,
    private val deleteJobApplicationUseCase: DeleteJobApplicationUseCase,
) {
    /**
     * With no scope given, the presenter creates its own scope on Dispatchers.Default.
     */
    private val scope: CoroutineScope = scope ?: CoroutineScope(Dispatchers.Default)

    /**
     * With no replay, an event emitted while nothing collects is dropped. The single extra buffer
     * slot lets emit continue without waiting for a slow collector.
     */
    private val deletedEventSource = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val deletedEvents = deletedEventSource.asCommonSharedFlow()

    private val searchPhraseState = MutableStateFlow("")
    val searchPhraseFlow = searchPhraseState.asCommonStateFlow()

    private val appliedFilterState = MutableStateFlow(JobApplicationsFilters.getDefault())
    val appliedFilterFlow = appliedFilterState.asCommonStateFlow()

    /**
     * The draft starts equal to the applied filters, which are the defaults at this point.
     */
    private val filterState = MutableStateFlow(appliedFilterState.value)
    val filterStateFlow = filterState.asCommonStateFlow()

    /**
     * The lambda reads debounceMs on each emission. For example, three draft changes made within
     * that window cause only one counter request. mapLatest also cancels a count that is still
     * running when a newer filter arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val applicationsCounter = filterState
        .debounce { optimizeConfig.debounceMs }
        .mapLatest {
            getJobApplicationsCounterUseCase.execute(
                jobOffer.id,
                filtersMapper.toSearchParams(it),
            )
        }
        .asCommonFlow()

    // True when any filter other than the search phrase differs from the defaults
    @OptIn(ExperimentalCoroutinesApi::class)
    val filterAppliedFlow = appliedFilterState
        .mapLatest { it != JobApplicationsFilters.getDefault().copy(phrase = it.phrase) }
        .asCommonFlow()

    /**
     * setSearchPhrase sets this flag and trackSearch clears it, so each run of phrase edits is
     * reported as a confirmed search at most once.
     */
    private var searchPending = false

    init {
        this.scope.launch {
            // The draft still holds its initial value here, so the view is tracked with the
            // starting filters.
            jobApplicationsTracker.trackApplicationsView(jobOffer.trackingParams, filterState.value)
        }
    }

    fun openApplication(item: JobApplication) {
        // A candidate id that is null or not numeric is sent to the tracker as null.
        jobApplicationsTracker.trackSelectCandidate(
            candidateID = item.candidate.id?.toIntOrNull(),
            rate = item.rate,
        )
    }

    fun resetFilters() {
        // Throws away any unconfirmed draft edits. The count flow then recomputes for the restored
        // filters.
        filterState.value = appliedFilterState.value
    }

    fun applyFilters() {
        // Only reports the draft; no filter state changes here.
        jobApplicationsTracker.trackSortClick(filterState.value)
    }

    fun trackFiltersShown() {
        jobApplicationsTracker.trackFilterClick(filterState.value)
    }

    fun trackSearch(phrase: String) {
        if (searchPending) {
            jobApplicationsTracker.trackSearchConfirm(phrase)
            searchPending = false
        }
    }

    fun confirmFilters() {
        // Commits the draft, which updates filterAppliedFlow.
        appliedFilterState.value = filterState.value
        jobApplicationsTracker.trackFilterConfirm(filterState.value)
    }

    fun clearFilters() {
        // The applied phrase is kept so an active search survives a clear. Only the draft changes
        // until confirmFilters is called.
        filterState.value = JobApplicationsFilters.getDefault().copy(
            phrase = appliedFilterState.value.phrase,
        )
        jobApplicationsTracker.trackFilterClear(filterState.value)
    }

    fun trackFiltersDismissed() {
        jobApplicationsTracker.trackFilterClose(filterState.value)
    }

    fun deleteApplication(applicationId: String) {
        scope.launch {
            // The flow emits only when the use case returns false. A successful deletion sends no
            // event.
            val deleted = deleteJobApplicationUseCase.execute(applicationId)
            // Signals a failed deletion
            if (!deleted) {
                deletedEventSource.emit(Unit)
            }
        }
    }

    fun setHasAttachments(hasAttachments: Boolean) {
        // Each setter swaps in a copy of the draft with one field changed and leaves the applied
        // filters alone. The new draft restarts the debounced count.
        filterState.value = with(filterState.value) {
            copy(hasAttachment = hasAttachments)
        }
        jobApplicationsTracker.trackFilterValid(filterState.value)
    }

    fun setHasRating(hasRating: Boolean) {
        filterState.value = with(filterState.value) {
            // The rating flag is stored in the hasNote field.
            copy(hasNote = hasRating)
        }
        jobApplicationsTracker.trackFilterValid(filterState.value)
    }

    fun setSearchPhrase(phrase: String) {
        // The raw text goes to searchPhraseState, while the normalized query is written to both
        // filter copies. The phrase therefore takes effect without confirmFilters. Because the
        // draft gets the same phrase, a later confirm or reset keeps it.
        searchPending = true
        searchPhraseState.value = phrase
        val query = optimizeConfig.normalizeQuery(phrase)
        with(appliedFilterState) {
            value = value.copy(phrase = query)
        }
        with(filterState) {
            value = value.copy(phrase = query)
        }
    }

    fun setRateFilter(rate: JobApplicationRate?) {
        filterState.value = with(filterState.value) {
            copy(rate = rate)
        }
        jobApplicationsTracker.trackRatingValid(filterState.value)
    }

    fun setSortFilter(sort: JobApplicationFilterSort) {
        filterState.value = with(filterState.value) {
            copy(sort = sort)
        }
        jobApplicationsTracker.trackSortValid(filterState.value)
    }

    fun setStatusFilter(status: JobApplicationFilterStatus) {
        filterState.value = with(filterState.value) {
            copy(status = status)
        }
        jobApplicationsTracker.trackStatusValid(filterState.value)
    }

    fun setHasMessages(hasMessages: Boolean) {
        filterState.value = with(filterState.value) {
            // The messages flag is stored in the isUnread field.
            copy(isUnread = hasMessages)
        }
        jobApplicationsTracker.trackFilterValid(filterState.value)
    }

    /**
     * Holds the dependencies that every presenter shares. Each call to create adds its own scope
     * and job offer.
     */
    class PresenterFactory(
        private val optimizeConfig: OptimizeConfig,
        private val filtersMapper: ApplicationFilterMapper,
        private val jobApplicationsTracker: JobApplicationsTracker,
        private val getJobApplicationsCounterUseCase: GetJobApplicationsCounterUseCase,
        private val deleteJobApplicationUseCase: DeleteJobApplicationUseCase,
    ) {
        fun create(scope: CoroutineScope?, jobOffer: JobOffer): JobApplicationsPresenter {
            return JobApplicationsPresenter(
                scope = scope,
                optimizeConfig = optimizeConfig,
                jobOffer = jobOffer,
                filtersMapper = filtersMapper,
                jobApplicationsTracker = jobApplicationsTracker,
                getJobApplicationsCounterUseCase = getJobApplicationsCounterUseCase,
                deleteJobApplicationUseCase = deleteJobApplicationUseCase,
            )
        }
    }
}
