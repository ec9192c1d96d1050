/*
 * Passes presenter state to the UI and turns each applied filter set into a cached stream of job
 * offers. The presenter is created from viewModelScope. Every public method forwards to exactly
 * one presenter call and holds no state of its own. Data flows from appliedFlow through
 * flatMapLatest into the use case, then through two cacheIn layers to the screen.
 */
package com.syletia.jobs.belnevex.offers.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferSort
import com.syletia.jobs.belnevex.shared.offers.ui.JobOffersPresenter
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus
import flowcache.cacheIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import belnevex.offers.mapping.GetJobOffersUseCase

class JobOffersViewModel(
    factory: JobOffersPresenter.Factory,
    getJobOffersUseCase: GetJobOffersUseCase,
) : ViewModel() {

    /**
     * The lazy block still runs during construction, because the property initializers below read
     * presenter. The presenter receives viewModelScope, so work launched there ends when the view
     * model is cleared.
     */
    private val presenter: JobOffersPresenter by lazy { factory.create(viewModelScope) }

    /**
     * These are the presenter's flows exposed unchanged for the activity to collect.
     */
    val searchPhraseState = presenter.phraseFlow
    val sortOptionState = presenter.draftFlow
    val offersCountState = presenter.offersCounter
    val loadingState = presenter.filterAppliedState

    // Each newly applied filter set starts a fresh offers query
    val offers = presenter.appliedFlow
        .flatMapLatest { filters ->
            presenter.onSearchCommitted(filters.phrase)

            // flatMapLatest cancels the previous query when new filters arrive. appliedFlow is a
            // StateFlow, so filters equal to the previous ones never arrive. The inner cacheIn
            // shares one query's results, and the outer one keeps the latest stream across
            // collectors.
            flow {
                // The coroutineScope bounds the inner cacheIn to this one query's collection. When
                // flatMapLatest switches to newer filters, the per-query cache is cancelled along
                // with it.
                coroutineScope {
                    // The committed filters are mapped by presenter.filtersMapper into use case
                    // params, and the result is converted with asFlow before caching.
                    emitAll(
                        getJobOffersUseCase.execute(params = presenter.filtersMapper.map(filters))
                            .asFlow()
                            .cacheIn(this, presenter.offersCache.cacheConfig)
                    )
                }
            }
        }
        .cacheIn(viewModelScope, presenter.offersCache.cacheConfig)

    /**
     * If applyFilters changes appliedFlow, offers cancels the running query and starts a new one.
     */
    fun loadOffers() {
        presenter.applyFilters()
    }

    fun loadNextPage() {
        presenter.resetFilters()
    }

    fun submitSearch() {
        presenter.onDismiss()
    }

    fun setSearchPhrase(phrase: String) {
        presenter.onPhraseChanged(phrase)
    }

    fun setSort(sort: JobOfferSort) {
        presenter.setSort(sort)
    }

    fun setFilterStatus(status: JobOfferFilterStatus) {
        presenter.setStatus(status)
    }

    fun openOffer() {
        presenter.onApplyClicked()
    }

    fun resetFilters() {
        presenter.resetDraft()
    }

    fun refreshOffers() {
        presenter.onClearClicked()
    }

    fun reload() {
        presenter.onFiltersOpened()
    }

    /**
     * This method forwards straight to the presenter like the others.
     */
    fun clearSearch() {
        presenter.onFilterSheetClosed()
    }
}
