/*
 * Serves a paged list of applications for the job offer stored in saved state, and re-runs the
 * search whenever the presenter's applied filters change. Each action method forwards to a single
 * presenter call, and most public flows expose presenter flows unchanged. Each search also stores
 * a state flow of application ids that currentApplicationIds reads back, so ids are only available
 * once uiStateFlow has been collected and its first query has started.
 */
package com.syletia.jobs.belnevex.applications.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.belnevex.applications.domain.usecase.GetJobApplicationsUseCase
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.ui.JobApplicationsPresenter
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import app.jobs.applications.JobApplication
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import flowcache.cacheIn
import kotlin.collections.emptyList

internal class JobApplicationsViewModel(
	factory: JobApplicationsPresenter.PresenterFactory,
	state: SavedStateHandle,
	getJobApplicationsUseCase: GetJobApplicationsUseCase,
) : ViewModel() {

	/**
	 * Construction fails with IllegalArgumentException if the saved state has no value under
	 * "JobOffer".
	 */
	val jobOffer = requireNotNull(state.get<JobOffer>("JobOffer"))
	/**
	 * The properties below read presenter during initialization, so the lazy factory call runs at
	 * construction, bound to viewModelScope.
	 */
	private val presenter by lazy { factory.create(viewModelScope, jobOffer) }
	/**
	 * Each of these passes a presenter flow through as is; for example, ratingsFlow is
	 * searchPhraseFlow and sortFlow is applicationsCounter.
	 */
	val summaryState = presenter.deletedEvents
	val ratingsFlow = presenter.searchPhraseFlow
	val filtersFlow = presenter.filterStateFlow
	val sortFlow = presenter.applicationsCounter
	private lateinit var _jobsApplicationsIds: StateFlow<List<String>>
	val statusFlow = presenter.filterAppliedFlow
	/**
	 * A new query runs only when the applied filters change: appliedFilterFlow is a StateFlow, so
	 * equal filters are not emitted again and reuse the current paging stream.
	 */
	val uiStateFlow = presenter.appliedFilterFlow
		.flatMapLatest { filters ->
			presenter.trackSearch(filters.phrase)
			// Each query runs in its own scope, which flatMapLatest cancels when new filters arrive.
			flow {
				// coroutineScope returns only after its children end, so the id state and the
				// paging cache launched in it stay active for the whole collection of this query.
				coroutineScope {
					val applications = getJobApplicationsUseCase(
						jobOfferId = jobOffer.id,
						filters = presenter.filtersMapper.toSearchParams(filters),
						this
					)
					// Replaced on every new query. The suspending stateIn waits for the first id list
					// before the paging data is emitted.
					_jobsApplicationsIds = applications.applicationIds().stateIn(this)
					emitAll(applications.pagingData().cacheIn(this, presenter.optimizeConfig.cacheConfig()))
				}
			}
		}
		.cacheIn(viewModelScope, presenter.optimizeConfig.cacheConfig())

	// Empty until the first search has produced the ids
	fun currentApplicationIds(): List<String> {
		// Before the first query, the lateinit read throws; runCatching turns that into null,
		// which becomes an empty list.
		return runCatching { _jobsApplicationsIds.value }.getOrNull() ?: emptyList()
	}

	fun loadApplications() {
		presenter.confirmFilters()
	}

	fun refreshApplications() {
		presenter.clearFilters()
	}

	fun clearFilters() {
		presenter.trackFiltersDismissed()
	}

	fun onApplicationClick(applicationId: String) {
		// An application click forwards its id to presenter.deleteApplication.
		presenter.deleteApplication(applicationId)
	}

	/**
	 * setNewOnly drives the attachments filter, and setFavoritesOnly drives the messages filter.
	 */
	fun setNewOnly(isNewOnly: Boolean) {
		presenter.setHasAttachments(isNewOnly)
	}

	fun setRatedOnly(isRatedOnly: Boolean) {
		presenter.setHasRating(isRatedOnly)
	}

	fun searchApplications(phrase: String) {
		presenter.setSearchPhrase(phrase)
	}

	fun setRateFilter(rate: JobApplicationRate?) {
		presenter.setRateFilter(rate)
	}

	fun setSort(sort: JobApplicationFilterSort) {
		presenter.setSortFilter(sort)
	}

	fun setStatusFilter(status: JobApplicationFilterStatus) {
		presenter.setStatusFilter(status)
	}

	fun setFavoritesOnly(isFavoritesOnly: Boolean) {
		presenter.setHasMessages(isFavoritesOnly)
	}

	fun onItemSelected(item: JobApplication) {
		presenter.openApplication(item)
	}

	fun onRetry() {
		presenter.resetFilters()
	}

	fun onLoadNextPage() {
		presenter.applyFilters()
	}

	fun onRefresh() {
		presenter.trackFiltersShown()
	}
}
