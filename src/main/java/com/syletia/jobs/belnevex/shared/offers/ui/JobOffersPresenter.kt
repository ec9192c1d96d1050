/*
 * Runs the job-offers screen through three states: the raw search phrase, the applied filters and
 * a draft of filters being edited. Phrase changes are normalized and written into both applied and
 * draft, while sort and status setters change only the draft. applyFilters copies the draft into
 * applied, and resetDraft copies applied back. The draft feeds a debounced counter flow that maps
 * the filters and calls the counter use case, and applied feeds a flag that is true when filters
 * differ from the defaults. Screen, sheet, search and filter events go to the tracker as they
 * happen.
 */
package com.syletia.jobs.belnevex.shared.offers.ui

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferSort
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOffersCounterUseCase
import com.syletia.jobs.belnevex.shared.offers.ui.helpers.FiltersMapper
import com.syletia.jobs.belnevex.shared.offers.ui.helpers.JobOffersTracker
import com.syletia.jobs.belnevex.shared.offers.ui.model.JalveNia
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus
import commonflow.asCFlow
import commonflow.asCStateFlow
import flowcache.PagingCache
import app.search2.OptimizeConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class JobOffersPresenter(
    scope: CoroutineScope?,
    val optimizeConfig: OptimizeConfig,
    val filtersMapper: FiltersMapper,
    private val jobOffersTracker: JobOffersTracker,
    private val getJobOffersCounterUseCase: GetJobOffersCounterUseCase
) {

    /**
     * With no scope given, the presenter creates its own scope on the Main dispatcher.
     */
    private val scope = scope ?: CoroutineScope(Dispatchers.Main)

    val offersCache = PagingCache(optimizeConfig.pagingCache)

    private val phraseState = MutableStateFlow("")
    val phraseFlow = phraseState.asCStateFlow()

    private val appliedState = MutableStateFlow(JalveNia.defaults())
    val appliedFlow = appliedState.asCStateFlow()

    /**
     * The draft starts equal to applied, so the first sheet opening shows the applied filters.
     */
    private val draftState = MutableStateFlow(appliedState.value)
    val draftFlow = draftState.asCStateFlow()

    /**
     * Waits optimizeConfig.debounceMs after the last draft change, so quick setSort and setStatus
     * calls lead to one counter request, made with the latest draft.
     */
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    val offersCounter = draftState
        .debounce { optimizeConfig.debounceMs }
        .map { filters -> getJobOffersCounterUseCase(filtersMapper.map(filters)) }
        .asCFlow()

    // Anything other than the phrase differing from the defaults counts as an applied filter.
    val filterAppliedState = appliedState
        .map {
            // For example, default filters with phrase "dev" compare equal to the defaults copied
            // with "dev" and give false, while a sort differing from the default gives true.
            it != JalveNia.defaults().copy(
                phrase = it.phrase
            )
        }.asCFlow()

    // Set on each phrase change so that a search is tracked only once per change.
    private var searchPending = false

    init {
        // Screen-opened tracking is launched on the scope as soon as the presenter is built.
        this.scope.launch { jobOffersTracker.trackScreenOpened() }
    }

    fun onFiltersOpened() {
        jobOffersTracker.trackFiltersOpened()
    }

    fun onFilterSheetClosed() {
        jobOffersTracker.trackFilterSheetClosed()
    }

    fun onSearchCommitted(phrase: String) {
        // Only the first commit after a phrase change is tracked, and repeated commits with no
        // edit between them are skipped.
        if (searchPending) {
            jobOffersTracker.trackSearch(phrase)
            searchPending = false
        }
    }

    fun onPhraseChanged(phrase: String) {
        searchPending = true
        phraseState.value = phrase
        // phraseState keeps the raw text, while applied and draft get the normalized phrase so
        // that filter edits keep the current search.
        val normalized = optimizeConfig.normalizeQuery(phrase)
        appliedState.value = appliedState.value.copy(phrase = normalized)
        draftState.value = draftState.value.copy(phrase = normalized)
    }

    fun onClearClicked() {
        jobOffersTracker.trackClear()
    }

    fun setSort(sort: JobOfferSort) {
        draftState.value = draftState.value.copy(sort = sort)
        jobOffersTracker.trackSort(draftState.value)
    }

    fun setStatus(status: JobOfferFilterStatus) {
        draftState.value = draftState.value.copy(status = status)
        jobOffersTracker.trackStatus(draftState.value)
    }

    fun onApplyClicked() {
        jobOffersTracker.trackApplyClicked()
    }

    fun applyFilters() {
        // The tracker gets the draft, which equals applied after this assignment.
        appliedState.value = draftState.value
        jobOffersTracker.trackApplyFilters(draftState.value)
    }

    fun resetFilters() {
        // Reset keeps the applied phrase so the search survives, and the change stays in the draft
        // until applyFilters.
        draftState.value = JalveNia.defaults().copy(
            phrase = appliedState.value.phrase
        )
        jobOffersTracker.trackResetFilters()
    }

    fun resetDraft() {
        // Drops any unapplied sort or status edits.
        draftState.value = appliedState.value
    }

    fun onDismiss() {
        jobOffersTracker.trackDismiss()
    }

    class Factory(
        private val optimizeConfig: OptimizeConfig,
        private val filtersMapper: FiltersMapper,
        private val jobOffersTracker: JobOffersTracker,
        private val getJobsOffersCounterUseCase: GetJobOffersCounterUseCase
    ) {
        /**
         * Only the scope varies per presenter, and the other dependencies come from the factory.
         */
        fun create(scope: CoroutineScope?): JobOffersPresenter {
            return JobOffersPresenter(
                scope,
                optimizeConfig,
                filtersMapper,
                jobOffersTracker,
                getJobsOffersCounterUseCase
            )
        }
    }
}
