/*
 * Hosts the apply-success screen in Compose and connects its user actions to a view model and to
 * outward navigation. onCreate loads page details only on a fresh start, attaches the favorites
 * login wall and sets the content. SetupView collects the view model's state flows and one-off
 * events, builds the callback bundles and draws the screen with a snackbar host. Navigation
 * handlers log a tracking event through the view model's tracker helper, then open another screen
 * via the injected handler, and most of them finish this activity. Two activity-result launchers
 * feed results back: a picked location becomes the temporary location, and an OK result from the
 * CV screen reloads candidate profile details.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.StringResources
import app.navigation.IntentFactory
import applysuccess.views.ApplySuccessPageScreen
import com.norravia.common.location.Location
import com.norravia.design.components.OlxSnackbarHost
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import jobs.ApplySuccessPageRecommendedChosen
import actions.ApplySuccessPageActions
import actions.ApplySuccessPageFormActions
import zz.ApplyFormStatusHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class ApplySuccessPageActivity : ApplySuccessPageBaseActivity() {

    private val viewModel: ApplySuccessPageViewModel by viewModels()

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the result API requires; results go to handleLocationResult.
     */
    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleLocationResult(result)
    }
    /**
     * Launched by launchAldeLix; its results go to handleLoginResult, which reloads candidate
     * profile details.
     */
    private val cvFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleLoginResult(result)
    }

    /**
     * Supplies every outward intent and navigation call here; as a lateinit property, reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var externalRouting: ApplyFormStatusHandler

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means recreation, such as after rotation, where the view model
        // obtained by viewModels() survives with its data, so loading again is skipped.
        if (savedInstanceState == null) {
            viewModel.loadApplySuccessPageDetails()
        }
        // Binds the favorites login wall to this activity
        showFavoritesLoginWall.attach(this)
        setContent {
            SetupView()
        }
    }

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            // collectAsState keeps collecting while the activity is stopped, unlike the
            // lifecycle-aware collection used for uiState and observedAds.
            val locationViewState by viewModel.getTemporaryLocationFlow().collectAsState()
            val searchViewState by viewModel.getSearchState().collectAsState()
            val snackbarHostState = remember { SnackbarHostState() }
            val context = LocalContext.current
            // Shows a snackbar for each one-off event emitted by the view model
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts this collector once per composition; collectLatest
                // cancels handling of the previous event when a new one arrives, so a suspended
                // showSnackbar is cut short and the newer message shows.
                viewModel.getEventsFlow().collectLatest { event ->
                    when (event) {
                        is ApplySuccessPageViewModel.SideEffect.Completed ->
                            snackbarHostState.showSnackbar(context.getString(StringResources.changes_saved))
                        is ApplySuccessPageViewModel.SideEffect.ShowError ->
                            snackbarHostState.showSnackbar(event.errorMessage)
                    }
                }
            }
            val observedAds = viewModel.getObservedAds().collectAsStateWithLifecycle()
            // Rebuilt on each recomposition of this block; onLocation stores visibility and opens
            // the picker at once, while the chosen location arrives later through
            // handleLocationResult, and onListClick passes the localized already-added message for
            // the view model to use.
            val formActions = ApplySuccessPageFormActions(
                onLocation = { checked ->
                    viewModel.setLocationVisible(checked)
                    openLocationPicker()
                },
                onDismissLocation = {
                    viewModel.trackLocationAction()
                    viewModel.setTemporaryLocation(null)
                },
                onCommitLocation = { location ->
                    viewModel.saveLocation(location)
                },
                onEditSkillsStateChange = { checked ->
                    viewModel.setSkillsEditable(checked)
                },
                onSkillsSubmit = { given ->
                    viewModel.saveDrivingLicences(given)
                },
                onDismissSkills = {
                    viewModel.trackLanguagesAction()
                },
                onExpand = { expanded ->
                    viewModel.setExperiencesVisible(expanded)
                },
                onCollapse = { editable ->
                    viewModel.setExperiencesEditable(editable)
                },
                onSearchLanguage = { given ->
                    viewModel.saveLanguages(given)
                },
                onActionClick = {
                    viewModel.trackExperiencesAction()
                },
                onCloseLocation = {
                    viewModel.hideLocationEditor()
                },
                onSearchStateChange = { visible ->
                    viewModel.setSkillsVisible(visible)
                },
                onEditClick = { query ->
                    viewModel.fetchSuggestions(query)
                },
                onListClick = { details, clicked ->
                    viewModel.addSkillSuggestion(
                        details,
                        clicked,
                        getString(StringResources.cp_skills_already_added),
                    )
                },
                onListLongClick = { given ->
                    viewModel.removeSkillSuggestion(given)
                },
                onCancelClick = { editable ->
                    viewModel.setLanguagesEditable(editable)
                },
                onConfirmClick = { given ->
                    viewModel.saveExperiences(given)
                },
                onShowAlert = {
                    viewModel.trackSkillsAction()
                },
                onShowDetails = {
                    viewModel.showLocationEditor()
                },
                onScrollStateChange = { visible ->
                    viewModel.setLanguagesVisible(visible)
                },
            )
            // For onMoreJobOpportunity, the favorite toggle is handed to the login wall as a
            // callback instead of being called directly.
            ApplySuccessPageScreen(
                uiState = uiState,
                searchBarUiState = searchViewState,
                temporaryLocation = locationViewState,
                actions = ApplySuccessPageActions(
                    onCancel = { onCancelClicked() },
                    onContinueSearching = { continueSearchClicked() },
                    onApplicationsClicked = { viewMyApplicationsClicked() },
                    onViewProfile = { viewMyCandidateProfileAction() },
                    onMoreJobOpportunity = { jobAd ->
                        showFavoritesLoginWall.show(
                            ShowFavoritesLoginWall.TouchPointButton.AD,
                        ) { viewModel.toggleFavoriteAd(jobAd.ad) }
                    },
                    onRecommendedJobAdClicked = { openRecommendedAd(it) },
                    openCPDashboard = { openCPDashboard() },
                    loadApplySuccessPageDetails = { viewModel.loadApplySuccessPageDetails() },
                    onViewCV = { cvItem -> launchAldeLix(cvItem) },
                    applySuccessPageFormActions = formActions,
                ),
                favoriteAdIds = observedAds,
            )
            OlxSnackbarHost(snackbarHostState)
        }
    }

    /**
     * From a listing, returns RESULT_OK to the caller and closes; otherwise opens the ad details
     * when adId is set. When adId is null, only tracking happens and the activity stays open.
     */
    private fun continueSearchClicked() {
        viewModel.trackerHelper.trackContinueSearchClick()
        if (viewModel.isFromListing) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val adId: String? = viewModel.adId
            if (adId != null) {
                startActivity(externalRouting.adDetailsIntent(this, adId))
                finish()
            }
        }
    }

    /**
     * Tracks, opens the candidate profile through the handler, then closes this screen.
     */
    private fun viewMyCandidateProfileAction() {
        viewModel.trackerHelper.trackCandidateProfileClicked()
        externalRouting.openCandidateProfile(this)
        finish()
    }

    /**
     * Tracks the applications click, opens home through the handler, then closes this screen.
     */
    private fun viewMyApplicationsClicked() {
        viewModel.trackerHelper.trackApplicationsClick()
        externalRouting.openHome(this)
        finish()
    }

    private fun openCPDashboard() {
        viewModel.trackerHelper.trackViewMoreRecos()
        // Reads the details list's value at click time, so the intent carries whatever snapshot
        // the view model holds at that moment.
        val details = viewModel.getDetailsList().value
        startActivity(externalRouting.myApplicationsIntent(this, details))
        finish()
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    private fun onCancelClicked() {
        viewModel.trackerHelper.trackApplySuccessBackArrow()
        finish()
    }

    /**
     * Passes fromApplySuccessPage = true with the CV file name; the outcome comes back through
     * cvFileLauncher.
     */
    private fun launchAldeLix(cvFileName: String) {
        cvFileLauncher.launch(
            IntentFactory.createAldeLixIntent(
                context = this,
                cvFilename = cvFileName,
                fromApplySuccessPage = true,
            ),
        )
    }

    private fun handleLocationResult(result: ActivityResult) {
        // Needs both an OK result and a data intent; if the "location" extra is absent, the
        // temporary location stays unchanged.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data?.getParcelableExtra<Location?>("location")?.let {
                viewModel.setTemporaryLocation(it)
            }
        }
    }

    private fun handleLoginResult(result: ActivityResult) {
        // Any result other than RESULT_OK is ignored; on success the candidate profile details are
        // reloaded with the flag set to true.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reloadCandidateProfileDetails(true)
        }
    }

    private fun openLocationPicker() {
        locationLauncher.launch(externalRouting.locationPickerIntent(this))
    }

    /**
     * Forwards both the chosen ad and its recommendation list; unlike the other navigation
     * handlers, it neither tracks nor finishes this activity.
     */
    private fun openRecommendedAd(recommendedJobAdChosen: ApplySuccessPageRecommendedChosen) {
        externalRouting.openRecommendedAd(
            this,
            recommendedJobAdChosen.chosenJobAd,
            recommendedJobAdChosen.recommendationsList,
        )
    }
}
