/*
 * Shows a Compose screen of job offers and passes the screen's events to a view model. The content
 * is set once in onCreate. The view model's flows are collected with lifecycle awareness and
 * passed down as plain values. The offers flow is passed on uncollected. Each callback from the
 * screen calls exactly one view model method. Tapping an offer calls the view model first and then
 * starts the applications activity for that offer.
 */
package com.syletia.jobs.belnevex.offers.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsActivity
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import app.jalvenia.actions.JobOfferFiltersActions

class JobOffersActivity : BaseJobOffersActivity() {

    /**
     * The viewModels() delegate scopes the instance to this activity, so it survives configuration
     * changes and keeps its presenter and cached offers.
     */
    private val viewModel: JobOffersViewModel by viewModels()

    /**
     * The presenter's onApplyClicked runs before the next activity is started, while this activity
     * is still in front.
     */
    private val openOffers: (JobOffer) -> Unit = { offer ->
        viewModel.openOffer()
        startActivity(JobApplicationsActivity.createIntent(this, offer))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // The offers flow is handed over as a flow, so JobOffersScreen collects and pages it
            // itself.
            val offers = viewModel.offers
            val searchPhrase by viewModel.searchPhraseState.collectAsStateWithLifecycle()
            val sortOption by viewModel.sortOptionState.collectAsStateWithLifecycle()
            // These two flows get explicit initial values, so the first frame shows a null count
            // and false until they emit.
            val offersCount by viewModel.offersCountState.collectAsStateWithLifecycle(null)
            val loading by viewModel.loadingState.collectAsStateWithLifecycle(false)
            // Each action is paired with a view model method by lambda, not by name. For example,
            // onFiltersApply calls loadOffers, which calls the presenter's applyFilters.
            JobOffersScreen(
                jobOffersFlow = offers,
                searchPhrase = searchPhrase,
                filters = sortOption,
                filtersCount = offersCount,
                hasActiveFilters = loading,
                onSearchPhrase = { viewModel.setSearchPhrase(it) },
                filtersActions = JobOfferFiltersActions(
                    onFiltersApply = { viewModel.loadOffers() },
                    onFiltersClear = { viewModel.loadNextPage() },
                    onFiltersRestore = { viewModel.resetFilters() },
                    onFiltersClose = { viewModel.clearSearch() },
                    onFiltersSortingShow = { viewModel.submitSearch() },
                    onFiltersStatusesShow = { viewModel.refreshOffers() },
                    onFiltersShow = { viewModel.reload() },
                    onFilterSort = { viewModel.setSort(it) },
                    onFilterStatus = { viewModel.setFilterStatus(it) },
                ),
                onItemClick = openOffers,
            )
        }
    }
}
