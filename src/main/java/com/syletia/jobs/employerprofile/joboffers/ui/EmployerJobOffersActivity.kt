/*
 * Shows an employer's job offers on a Compose screen backed by EmployerJobOffersViewModel.
 * SetupView turns the view model's paged offers and its filter, search-phrase and snackbar flows
 * into state, and sends user actions back to view model methods. A favorite click goes through the
 * injected login wall first, and the observed-status change runs only in its success callback. The
 * activity is started through the companion launch function.
 */
package com.syletia.jobs.employerprofile.joboffers.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.elsatro.EmployerJobOffersActions
import app.navigation.IntentFactory
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.syletia.jobs.employerprofile.joboffers.ui.views.EmployerJobOffersScreen
import javax.inject.Inject

class EmployerJobOffersActivity : BaseEmployerJobOffersActivity() {

    /**
     * Scoped to this activity by the viewModels delegate, so the same instance outlives
     * configuration changes.
     */
    private val viewModel: EmployerJobOffersViewModel by viewModels()

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            val pagedOffers = viewModel.pagedOffers
            val dropdownFilters by viewModel.offersStateFlow.collectAsStateWithLifecycle()
            val searchPhrase by viewModel.searchPhraseFlow.collectAsStateWithLifecycle()
            val filters by viewModel.filterStateFlow.collectAsStateWithLifecycle()
            // The event flow has no current value, so it starts as null and the screen gets no
            // snackbar type until the first event.
            val snackbarEvent by viewModel.snackbarEvents.collectAsStateWithLifecycle(initialValue = null)
            val snackbarEventType = snackbarEvent?.type
            // Ad clicks with a null id are ignored. The two filter-click handlers track only when
            // hasFilter is true.
            EmployerJobOffersScreen(
                pagedOffers,
                dropdownFilters,
                searchPhrase,
                filters,
                snackbarEventType,
                EmployerJobOffersActions(
                    onFavoriteClick = { adId ->
                        showFavoritesLoginWall.show(
                            touchPointButton = ShowFavoritesLoginWall.TouchPointButton.AD,
                            onSuccess = {
                                adId?.let { viewModel.changeJobOfferObservedStatus(it) }
                            }
                        )
                    },
                    onSearchBarClick = viewModel::trackEmptyStateShown,
                    onSearchPhraseInput = viewModel::applySearchPhrase,
                    onCityFilterClick = { hasFilter ->
                        if (hasFilter) viewModel.trackFilterApplied()
                    },
                    onCityFilterApplied = viewModel::selectSecondaryFilter,
                    onCategoryFilterClick = { hasFilter ->
                        if (hasFilter) viewModel.trackPageView()
                    },
                    onCategoryFilterApplied = viewModel::selectJobOffer,
                    onJobOfferClick = { adId ->
                        adId?.let { openAdDetails(it, false) }
                    }
                )
            )
        }
    }

    private fun observeEvents() {
        // Any snackbar event whose requiresLogin is true also opens the login wall, with its
        // default arguments.
        collectLatestLifecycleFlow(this, viewModel.snackbarEvents) { event ->
            if (event?.requiresLogin() == true) {
                showFavoritesLoginWall.show()
            }
        }
    }

    private fun openAdDetails(adId: String, isOwner: Boolean) {
        // Tracking runs before navigation, so the click is recorded even though this activity then
        // goes to the background.
        viewModel.trackJobOfferClicked(adId)
        // Offers opened from this list are always opened with isOwner set to false.
        startActivity(IntentFactory.createSingleAdIntent(this, adId, isOwner))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
            observeEvents()
        }
        // Runs after setContent, while the activity is being created.
        showFavoritesLoginWall.attach(this)
    }

    companion object {

        /**
         * The logo is optional and may be passed as null. Whatever reads these extras must use the
         * same two keys.
         */
        fun launch(context: Context, employerId: String, employerLogo: String?) {
            val intent = Intent(context, EmployerJobOffersActivity::class.java)
                .putExtra("employerId", employerId)
                .putExtra("employerLogo", employerLogo)

            context.startActivity(intent)
        }
    }
}
