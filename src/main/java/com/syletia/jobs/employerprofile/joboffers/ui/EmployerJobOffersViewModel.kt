/*
 * Drives a paged list of one employer's job offers from a single filter state. Category and city
 * selections and the search phrase each replace one field of that state. A debounced stream turns
 * each settled state into a request, which starts both a paging stream and a separate totals
 * lookup. The totals result fills offersStateFlow, which also holds the dropdown options that
 * later selections are looked up in. Toggling an offer's observed status reports its outcome as a
 * snackbar event. A flag shared between applySearchPhrase and the debounced observer sends the
 * search-confirm event only after a phrase-driven change settles.
 */
package com.syletia.jobs.employerprofile.joboffers.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.elsatro.EmployerJobOffersFilters
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.ChangeEmployerOfferStatusUseCase
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.GetEmployersJobOffersMetadataUseCase
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.GetPaginatedEmployersJobOffersUseCase
import com.syletia.jobs.employerprofile.joboffers.ui.helpers.EmployerJobOffersTracker
import com.syletia.jobs.employerprofile.joboffers.ui.helpers.JobOffersRequestFactory
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.IsOwnEmployerUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.IsUserLoggedInUseCase
import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType
import app.search2.OptimizeConfig as CompatibilitySection
import presentation.employer.EmployerProfileSnackbarEvent as SnackbarEvent
import offersdomain.DropdownFilters
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import offers.model.JobOfferListParams
import pagingcache.cachedIn

internal class EmployerJobOffersViewModel(
    private val config: CompatibilitySection,
    savedStateHandle: SavedStateHandle,
    private val tracker: EmployerJobOffersTracker,
    private val getUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getPaginatedEmployersJobOffersUseCase: GetPaginatedEmployersJobOffersUseCase,
    private val changeEmployerOfferStatusUseCase: ChangeEmployerOfferStatusUseCase,
    private val getEmployersJobOffersMetadataUseCase: GetEmployersJobOffersMetadataUseCase,
    isUserProfileOwnerUseCase: IsOwnEmployerUseCase,
    private val paramsMappers: JobOffersRequestFactory,
) : ViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException when the saved state has no employerId, so
     * construction fails unless navigation passes it.
     */
    private val employerId: String =
        requireNotNull(savedStateHandle["employerId"]) {
            "EmployerProfile: employerId is null"
        }

    private val employerLogo: String? =
        savedStateHandle["employerLogo"]

    /**
     * As a val this is computed once at construction and reused for every request; a later change
     * of ownership or login is not picked up.
     */
    val isProfileOwner: Boolean = isUserProfileOwnerUseCase.isOwnEmployer(employerId)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val mutableSnackbarEvents = MutableSharedFlow<SnackbarEvent>()
    val snackbarEvents = mutableSnackbarEvents.asSharedFlow()

    private val mutableSearchPhraseFlow = MutableStateFlow("")
    val searchPhraseFlow = mutableSearchPhraseFlow.asStateFlow()

    private val mutableFilterStateFlow = MutableStateFlow(EmployerJobOffersFilters())
    val filterStateFlow = mutableFilterStateFlow.asStateFlow()

    /**
     * Stays null until the first totals call completes; getJobOffersTotals reads that null to
     * decide whether to request offer ids.
     */
    private val mutableOffersStateFlow = MutableStateFlow<DropdownFilters?>(null)
    val offersStateFlow = mutableOffersStateFlow.asStateFlow()

    /**
     * Keeps the latest totals coroutine so the next settled filter state can cancel it.
     */
    private var totalsJob: Job? = null

    /**
     * Each filter change, after a quiet period of config.debounceMs, builds one request; transformLatest
     * cancels the paging stream of the previous filters, so an older request can't emit pages once
     * a newer filter state arrives.
     */
    val pagedOffers = mutableFilterStateFlow
        .debounce(config.debounceMs)
        .transformLatest { filtersState ->
            val request = paramsMappers.createRequest(
                filters = filtersState,
                isUserProfileOwner = isProfileOwner,
                employerProfileLogoUrl = employerLogo
            )
            // This is launched in viewModelScope, not in the transform, so the previous totals
            // request is cancelled here before a newer one starts.
            totalsJob?.cancel()
            totalsJob = getJobOffersTotals(request)
            // coroutineScope binds the inner cachedIn to this transform call, so cancellation by
            // transformLatest also stops that inner paging cache.
            coroutineScope {
                emitAll(
                    getPaginatedEmployersJobOffersUseCase(
                        employerId = employerId,
                        params = request,
                        scope = this
                    ).cachedIn(this, config.pagingCache)
                )
            }
        }.cachedIn(viewModelScope, config.pagingCache)

    /**
     * Starts the debounced observer that reports a confirmed search.
     */
    init {
        observeSearchPhraseApplied()
    }

    fun selectJobOffer(categoryId: String?) {
        // If no loaded category has this id, or offersStateFlow is still null, find returns null
        // and the category filter is set to null.
        val selectedDropdownJobOffer = offersStateFlow.value?.categories?.find { it.id == categoryId }
        mutableFilterStateFlow.value =
            mutableFilterStateFlow.value.copy(categoryFilter = selectedDropdownJobOffer)
        // Runs after the state update, so it reads the new value and tracks nothing when the
        // filter became null.
        trackSelectedJobOffer()
    }

    fun selectSecondaryFilter(cityId: String?) {
        // Same lookup as for categories, against the loaded cities; an unknown id or missing data
        // gives null.
        val selectedDropdownSecondaryFiler = offersStateFlow.value?.cities?.find { it.id == cityId }
        mutableFilterStateFlow.value =
            mutableFilterStateFlow.value.copy(cityFilter = selectedDropdownSecondaryFiler)
        trackSelectedSecondaryFilter()
    }

    fun changeJobOfferObservedStatus(id: String) = viewModelScope.launch {
        // A failed result becomes null through getOrNull, which selects the error snackbar.
        val response = changeEmployerOfferStatusUseCase(id)
        emitObservedSnackbar(response.getOrNull())
    }

    fun applySearchPhrase(searchPhrase: String) {
        mutableSearchPhraseFlow.value = searchPhrase
        // Short phrases only update the shown text: "ab" leaves the filter unchanged, while "abc"
        // or clearing to "" changes it, triggers a new request and marks a search to report.
        if (searchPhrase.length >= 3 || searchPhrase.isEmpty()) {
            mutableFilterStateFlow.value = mutableFilterStateFlow.value.copy(phraseFilter = searchPhrase)
            pendingSearchRefresh = true
        }
    }

    private fun getJobOffersTotals(params: JobOfferListParams) = viewModelScope.launch {
        // Offer ids are requested only while no totals are held yet; later calls reuse the
        // dropdown data already present.
        val shouldGetOffersIds = offersStateFlow.value == null
        val updatedParams = params.copy(shouldGetOffersIds = shouldGetOffersIds)
        val offersTotals = getEmployersJobOffersMetadataUseCase(employerId, updatedParams)
        mutableOffersStateFlow.value = offersTotals
        // The screen view is tracked only for a call that requested ids, after offersStateFlow
        // holds its result.
        if (shouldGetOffersIds) trackOffersShown()
    }

    private suspend fun emitObservedSnackbar(response: Boolean?) {
        // true means the offer was added, false removed, and null means the call failed.
        val snackbarType = when (response) {
            true -> EmployerProfileSnackbarType.ADDED_OFFER_TO_OBSERVED
            false -> EmployerProfileSnackbarType.REMOVED_OFFER_FROM_OBSERVED
            null -> EmployerProfileSnackbarType.ERROR
        }
        // The reminder is only shown to users who are not logged in
        val shouldShowObservedReminder = !getUserLoggedInUseCase.isLoggedIn() &&
            (snackbarType == EmployerProfileSnackbarType.ADDED_OFFER_TO_OBSERVED)
        mutableSnackbarEvents.emit(
            SnackbarEvent(
                type = snackbarType,
                shouldShowAuthSnackbar = shouldShowObservedReminder
            )
        )
    }

    /**
     * Uses the same debounce interval as pagedOffers. StateFlow skips values equal to the current
     * one, so re-applying an unchanged phrase emits nothing here, and the flag stays set until the
     * next change settles.
     */
    private fun observeSearchPhraseApplied() = mutableFilterStateFlow
        .debounce(config.debounceMs)
        .onEach { trackSearchPhraseApplied() }
        .launchIn(viewModelScope)

    // region Tracking
    private var pendingSearchRefresh = false
    /**
     * Reports only a non-null category selection.
     */
    private fun trackSelectedJobOffer() {
        mutableFilterStateFlow.value.categoryFilter?.let { job ->
            tracker.trackCategoryFilterApplied(job)
        }
    }

    fun trackPageView() {
        tracker.trackCategoryFilterStart()
    }

    private fun trackSelectedSecondaryFilter() {
        mutableFilterStateFlow.value.cityFilter?.let { job ->
            tracker.trackCityFilterApplied(job)
        }
    }

    fun trackFilterApplied() {
        tracker.trackCityFilterStart()
    }

    fun trackJobOfferClicked(jobOfferId: String) {
        tracker.trackOpenJobOffer(jobOfferId)
    }

    private fun trackOffersShown() {
        // Reads from the totals held at call time; if none are present the tracker gets an empty
        // list.
        val offerList = offersStateFlow.value?.allDeletedJobOffersIds.orEmpty()
        tracker.trackJobOffersScreenView(employerId, offerList)
    }

    fun trackEmptyStateShown() {
        tracker.trackSearchClick()
    }

    private fun trackSearchPhraseApplied() {
        // Clearing the flag after reporting keeps later category or city changes from sending
        // another search confirm.
        if (pendingSearchRefresh) {
            tracker.trackSearchConfirm()
            pendingSearchRefresh = false
        }
    }
    // endregion
}
