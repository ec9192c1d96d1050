/*
 * Shows a Compose screen of the applications for one job offer and forwards every user action to a
 * view model scoped to this activity. The screen gets its state from the view model's flows, which
 * are collected with lifecycle awareness. Clicking an application records the selection and then
 * opens its details, and clicking the offer opens the single-ad screen. After the content is set,
 * `onCreate` starts watching `summaryState` and shows a generic error toast for each value it
 * emits.
 */
package com.syletia.jobs.belnevex.applications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsActivity
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import app.jobs.applications.JobApplication
import filters.FiltersActions
import app.navigation.IntentFactory
import app.drawable.StringResources
import toast.ToastFactory

class JobApplicationsActivity : JobApplicationsBaseActivity() {

    /**
     * `viewModels` scopes the view model to this activity, so its state survives configuration
     * changes.
     */
    private val viewModel by viewModels<JobApplicationsViewModel>()

    @Composable
    @Suppress("LongMethod")
    private fun SetupView() {
        OlxThemeAuto {
            // The flow itself is passed down uncollected, so collecting it is left to
            // `JobApplicationsScreen`.
            val uiState = viewModel.uiStateFlow
            val jobOffer = viewModel.jobOffer
            val searchText by viewModel.ratingsFlow.collectAsStateWithLifecycle()
            val filters by viewModel.filtersFlow.collectAsStateWithLifecycle()
            // These two collections take explicit initial values (null and false), which the first
            // composition uses until the flows emit; the two above need none because they read
            // their own current value.
            val sort by viewModel.sortFlow.collectAsStateWithLifecycle(initialValue = null)
            val isFiltered by viewModel.statusFlow.collectAsStateWithLifecycle(initialValue = false)

            // Each filter, sort and list callback here only forwards to a view-model method and
            // adds no logic of its own.
            JobApplicationsScreen(
                jobApplicationsFlow = uiState,
                jobOffer = jobOffer,
                searchPhrase = searchText,
                filters = filters,
                hasActiveFilters = isFiltered,
                onOfferClick = onOfferSelected,
                filtersCount = sort,
                onSearchPhrase = { viewModel.searchApplications(it) },
                filtersActions = FiltersActions(
                    onReset = { viewModel.refreshApplications() },
                    onFiltersApplied = { viewModel.onRefresh() },
                    onApply = { viewModel.loadApplications() },
                    onFiltersClosed = { viewModel.clearFilters() },
                    sortMenuClick = { viewModel.onLoadNextPage() },
                    onSheetHidden = { viewModel.onRetry() },
                    sortChanged = { viewModel.setSort(it) },
                    statusChanged = { viewModel.setStatusFilter(it) },
                    ratingChanged = { viewModel.setRateFilter(it) },
                    unreadChanged = { viewModel.setFavoritesOnly(it) },
                    noteChanged = { viewModel.setRatedOnly(it) },
                    attachmentChanged = { viewModel.setNewOnly(it) },
                ),
                onDeleteClick = { viewModel.onApplicationClick(it.id) },
                onItemClick = onApplicationClick,
            )
        }
    }

    /**
     * The lambda reads `viewModel` only when it runs, so it is safe to build during construction.
     * It also passes the ids of the currently loaded applications along with the chosen one.
     */
    private val onApplicationClick: (JobApplication) -> Unit = { jobApplication ->
        viewModel.onItemSelected(jobApplication)
        startActivity(
            PelveTiaDetailsActivity.createIntent(
                context = this,
                jobOffer = viewModel.jobOffer,
                jobApplicationId = jobApplication.id,
                applicationIds = viewModel.currentApplicationIds(),
            )
        )
    }

    private val onOfferSelected: (String) -> Unit = { offerId ->
        startActivity(IntentFactory.createSingleAdIntent(this, offerId, true))
    }

    private fun observeData() {
        // The emitted value is ignored, and only its arrival triggers the toast.
        collectLatestLifecycleFlow(viewModel.summaryState) { showSomethingWentWrong() }
    }

    private fun showSomethingWentWrong() {
        ToastFactory.show(this, StringResources.something_went_wrong, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
        observeData()
    }

    companion object {
        fun createIntent(context: Context, jobOffer: JobOffer) =
            Intent(context, JobApplicationsActivity::class.java).apply {
                // A reader must use the same "JobOffer" key, and `putExtra` accepts the offer only
                // as a `Parcelable` or `Serializable`.
                putExtra("JobOffer", jobOffer)
            }
    }
}
