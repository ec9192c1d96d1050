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
import jobapplicationui.JobApplicationCallbacks
import app.navigation.IntentFactory
import app.drawable.StringResources
import toast.ToastFactory

class JobApplicationsActivity : JobApplicationsBaseActivity() {

    private val viewModel by viewModels<JobApplicationsViewModel>()

    @Composable
    @Suppress("LongMethod")
    private fun SetupView() {
        OlxThemeAuto {
            val uiState = viewModel.uiState()
            val jobOffer = viewModel.jobOffer
            val searchText by viewModel.ratingsFlow.collectAsStateWithLifecycle()
            val filters by viewModel.filtersFlow.collectAsStateWithLifecycle()
            // sortFlow and statusFlow need an initial value, so the screen can render before their
            // first emission: no sort and not filtered.
            val sort by viewModel.sortFlow.collectAsStateWithLifecycle(initialValue = null)
            val isFiltered by viewModel.statusFlow.collectAsStateWithLifecycle(initialValue = false)

            jobApplicationsScreen(
                uiState = uiState,
                jobOffer = jobOffer,
                searchText = searchText,
                filters = filters,
                isFiltered = isFiltered,
                onOfferSelected = onOfferSelected,
                sort = sort,
                onSearchChanged = { viewModel.searchApplications(it) },
                callbacks = JobApplicationCallbacks(
                    onRefresh = { viewModel.refreshApplications() },
                    onPullRefresh = { viewModel.onRefresh() },
                    onRetry = { viewModel.loadApplications() },
                    onClearFilters = { viewModel.clearFilters() },
                    onLoadNextPage = { viewModel.onLoadNextPage() },
                    onFiltersShown = { viewModel.onFiltersShown() },
                    onSortSelected = { viewModel.setSort(it) },
                    onStatusChanged = { viewModel.setStatusFilter(it) },
                    onRateChanged = { viewModel.setRateFilter(it) },
                    onFavoriteCheckedChanged = { viewModel.setFavoritesOnly(it) },
                    onRatedOnlyCheckedChanged = { viewModel.setRatedOnly(it) },
                    onNewCheckedChanged = { viewModel.setNewOnly(it) },
                ),
                onItemSelected = { viewModel.onApplicationClick(it) },
                onApplicationClick = onApplicationClick,
            )
        }
    }

    /**
     * The details screen receives the IDs of the applications currently loaded, so it can move
     * between candidates in the same order as this list.
     */
    private val onApplicationClick: (JobApplication) -> Unit = { jobApplication ->
        viewModel.onItemSelected(jobApplication)
        startActivity(
            PelveTiaDetailsActivity.createIntent(
                context = this,
                jobOffer = viewModel.jobOffer,
                candidateId = jobApplication.id,
                applicationsList = viewModel.currentApplicationIds(),
            )
        )
    }

    private val onOfferSelected: (String) -> Unit = { offerId ->
        startActivity(IntentFactory.createSingleAdIntent(this, offerId, true))
    }

    private fun observeData() {
        // Any emission of summaryState shows the error toast; the emitted value itself is ignored.
        collectLatestLifecycleFlow(viewModel.summaryState) { showSomethingWentWrong() }
    }

    private fun showSomethingWentWrong() {
        // A duration of 0 equals Toast.LENGTH_SHORT.
        ToastFactory.show(this, StringResources.something_went_wrong, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
        // Collection is tied to the activity lifecycle and starts after the content is set.
        observeData()
    }

    companion object {
        fun createIntent(context: Context, jobOffer: JobOffer) =
            Intent(context, JobApplicationsActivity::class.java).apply {
                // The key "JobOffer" must match the one the activity reads the offer back with.
                putExtra("JobOffer", jobOffer)
            }
    }
}
