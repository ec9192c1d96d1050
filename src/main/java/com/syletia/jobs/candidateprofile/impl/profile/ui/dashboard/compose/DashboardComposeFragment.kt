/*
 * Shows the candidate dashboard as a Compose screen inside a Hilt-injected fragment, built on
 * three view models shared at activity scope. onCreateView reads notification settings, banner
 * state and preferences, then hands them to DashboardFlow. DashboardFlow observes the profile view
 * model's LiveData and passes everything to DashboardSurfaceContent. User actions come back as
 * lambdas that record tracker events, switch tabs through the profile view model, show dialog
 * fragments, or launch the notifications settings screen. When that screen returns, the
 * notifications data is reloaded. Tab switches record the move from the current tab index before
 * selecting the new one.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.ui.widget.TooltialogPosition
import com.norravia.ui.widget.createTooltipWindow
import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.NotificationsViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.RecommendationsTurnOffDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit.PreferencesOccupancyEditFragment
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardComposeFragmentBase
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardSurfaceContent
import core.util.ExperimentHelper
import app.navigation.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DashboardComposeFragment :
    DashboardComposeFragmentBase() {

    @Inject
    lateinit var tracker: CandidateProfileTracker

    @Inject
    lateinit var eventHandler: ExperimentHelper

    /**
     * Scoped to the host activity, so other fragments in the same activity see the same instances;
     * the tab index and profile read here are that shared state.
     */
    private val candidateProfileViewModel: CandidateProfileViewModel by activityViewModels()
    private val preferencesViewModel: PreferencesViewModel by activityViewModels()
    private val notificationsViewModel: NotificationsViewModel by activityViewModels()

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created; a later call would throw.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code and data are ignored, so any return from the launched screen reloads
            // the notification data, including a cancelled one.
            notificationsViewModel.loadData()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle rather than to window detachment, so
            // the composition is released when the view is destroyed and rebuilt with the next
            // view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val uiState by notificationsViewModel.settings.collectAsStateWithLifecycle()
                val uiStateNotification by notificationsViewModel.bannerVisible
                // Observed as state, so a change to preferences recomposes this block.
                val preferences by preferencesViewModel.profile.observeAsState(null)
                // True only when preferences have loaded and either the location name is blank or
                // the occupation list is empty. While preferences are null, both comparisons are
                // null == true, which gives false. For example, a loaded profile with occupations
                // ["Cook"] and a location name of "  " gives true.
                val isDashboardAvailable = preferences?.location?.locationName?.isBlank() == true ||
                    preferences?.occupations?.isEmpty() == true
                // A null settings value or a null flag both give false; only an explicit true
                // enables it.
                val isVisible = candidateProfileViewModel.settings.value?.recommendationsEnabled == true
                DashboardFlow(
                    viewModel = candidateProfileViewModel,
                    viewModelPref = preferencesViewModel,
                    isDashboardAvailable = isDashboardAvailable,
                    isDashboardEnabled = isVisible,
                    notificationsSettings = uiState,
                    isRecommendationsSettingEnabled = uiStateNotification,
                    openProfileAction = {
                        selectProfileTab(false)
                    },
                    openProfileTooltipAction = ProfileTooltipButtonClick(this@DashboardComposeFragment),
                    openPreferencesAction = OpenPreferencesClick(this@DashboardComposeFragment),
                    openPreferencesTooltipAction = OpenPreferenceTooltipClick(this@DashboardComposeFragment),
                    openCvOptionsAction = OpenCvOptionsClick(this@DashboardComposeFragment),
                    openVisibilityOptionsAction = {
                        candidateProfileViewModel.openVisibilitySettingsDialog()
                    },
                    notificationOptionsAction = { isChecked ->
                        if (isChecked) {
                            // A checked toggle dismisses the notification banner, while an
                            // unchecked one opens the notifications settings dialog instead.
                            notificationsViewModel.setNotificationBannerDismissed()
                        } else {
                            candidateProfileViewModel.openNotificationsSettingsDialog()
                        }
                    },
                    openLocationChooserAction = OpenLocationChooserClick(this@DashboardComposeFragment),
                    openRecommendedAdAction = { adId, source ->
                        candidateProfileViewModel.openAdActivity(
                            adId,
                            source
                        )
                    },
                    openAddOccupationAction = {
                        tracker.trackEvent("jobs_add_preferred_position", "jobs_dashboard")
                        PreferencesOccupancyEditFragment.createFragment().show(parentFragmentManager, null)
                    },
                    openAddPreferencesAction = {
                        candidateProfileViewModel.addMorePreferences()
                    },
                    openProfileRecommendationsAction = {
                        selectProfileTab(true)
                    },
                    updateDashboardEnabled = { isChecked ->
                        tracker.trackEvent("jobs_disable_matched_offers_reenable", "jobs_dashboard")
                        candidateProfileViewModel.updateDashboardSettings(isChecked)
                    },
                    openRecommendationsTurnOffDialog = {
                        tracker.trackEvent("jobs_disable_matched_offers", "jobs_dashboard")
                        RecommendationsTurnOffDialog.newInstance().show(parentFragmentManager, null)
                    },
                    onRemoveOccupationAction = { name ->
                        removeOccupation(name)
                    },
                    openBrateVoNotificationsSettingsAction = OpenNotificationsSettingsClick(this@DashboardComposeFragment)
                )
            }
        }
    }

    /**
     * Observes the profile and preferences view models' LiveData and forwards it, with the flags
     * and callbacks from onCreateView, to DashboardSurfaceContent inside the app theme.
     */
    @Composable
    internal fun DashboardFlow(
        viewModel: CandidateProfileViewModel,
        viewModelPref: PreferencesViewModel,
        isDashboardAvailable: Boolean,
        isDashboardEnabled: Boolean,
        notificationsSettings: NotificationsSettings,
        isRecommendationsSettingEnabled: Boolean,
        openProfileAction: () -> Unit,
        openProfileTooltipAction: (Boolean) -> Unit,
        openPreferencesAction: () -> Unit,
        openPreferencesTooltipAction: (View) -> Unit,
        openCvOptionsAction: () -> Unit,
        openVisibilityOptionsAction: () -> Unit,
        notificationOptionsAction: (Boolean) -> Unit,
        openLocationChooserAction: () -> Unit,
        openRecommendedAdAction: (String, String) -> Unit,
        openAddOccupationAction: () -> Unit,
        openAddPreferencesAction: () -> Unit,
        openProfileRecommendationsAction: () -> Unit,
        updateDashboardEnabled: (Boolean) -> Unit,
        openRecommendationsTurnOffDialog: () -> Unit,
        onRemoveOccupationAction: (String) -> Unit,
        openBrateVoNotificationsSettingsAction: () -> Unit
    ) {
        // Each observeAsState initial value stands in until the LiveData first emits: Loading for
        // the view state, null for the profile, CV info, settings and preferences, an empty list
        // for recommendations, and false for the processing flag.
        val viewState by viewModel.viewState.observeAsState(CandidateProfileViewModel.ViewState.Loading)
        val profile by viewModel.profile.observeAsState(null)
        val dashboardCvInfo by viewModel.cvInfo.observeAsState(null)
        val recommendations by viewModel.recommendations.observeAsState(emptyList())
        val dashboardStatus by viewModel.settings.observeAsState(null)
        val dashboardPreferencesUiState by viewModelPref.profile.observeAsState(null)
        val isUpdating by viewModel.isProcessing.observeAsState(false)

        // Remembered across recompositions, so the list keeps its scroll position when any
        // observed value changes.
        val scrollState = rememberLazyListState()
        val dialogDismissIntent = remember {
            mutableStateOf(false)
        }

        OlxThemeAuto {
            DashboardSurfaceContent(
                scrollState = scrollState,
                viewState = viewState,
                dashboardStatus = dashboardStatus,
                recommendations = recommendations,
                preferencesUiState = dashboardPreferencesUiState,
                profile = profile,
                isUpdating = isUpdating,
                notificationsSettings = notificationsSettings,
                isRecommendationsSettingEnabled = isRecommendationsSettingEnabled,
                isDashboardAvailable = isDashboardAvailable,
                openLocationChooser = openLocationChooserAction,
                notificationOptions = notificationOptionsAction,
                openRecommendedAd = openRecommendedAdAction,
                openAddOccupation = openAddOccupationAction,
                openAddPreferences = openAddPreferencesAction,
                viewModel = viewModel,
                openProfileRecommendations = openProfileRecommendationsAction,
                onRemoveOccupation = onRemoveOccupationAction,
                isDashboardEnabled = isDashboardEnabled,
                updateDashboardEnabled = updateDashboardEnabled,
                cvInfo = dashboardCvInfo,
                openProfileTooltip = openProfileTooltipAction,
                openProfile = openProfileAction,
                openCvOptions = openCvOptionsAction,
                openVisibilityOptions = openVisibilityOptionsAction,
                openPreferences = openPreferencesAction,
                openPreferencesTooltip = openPreferencesTooltipAction,
                openBrateVoNotificationsSettings = openBrateVoNotificationsSettingsAction,
                openRecommendationsTurnOffDialog = openRecommendationsTurnOffDialog
            )
        }
    }

    /**
     * Opens the notifications intent through resultLauncher, so returning from it triggers the
     * reload registered above.
     */
    internal fun openBrateVoNotificationsSettingsAction() {
        resultLauncher.launch(
            IntentFactory.createNotificationsIntent(
                requireContext()
            )
        )
    }

    /**
     * Works on a mutable copy, so the profile's own list is never changed in place. If the profile
     * is null, the list is empty and nothing happens. Nothing is tracked or sent unless the name
     * is present. remove drops only the first match: ["Cook", "Driver"] becomes ["Driver"], and
     * ["Cook", "Cook"] becomes ["Cook"].
     */
    private fun removeOccupation(oldOccupation: String) {
        val occupationList = preferencesViewModel.profile.value?.occupations ?: emptyList()
        val tempList = occupationList.toMutableList()
        if (tempList.contains(oldOccupation)) {
            tracker.trackEventByName("jobs_delete_preferred_position")
            tempList.remove(oldOccupation)
            preferencesViewModel.sendJobTitlesUpdateCandidateProfile(tempList)
        }
    }

    /**
     * The event tracked depends on the entry point. The recommendations banner records a
     * completion touch point. Other entry points record profile completion, but only once the
     * profile has loaded. Both paths then switch to the profile tab.
     */
    private fun selectProfileTab(isFromRecommendationsBanner: Boolean) {
        if (isFromRecommendationsBanner) {
            tracker.trackEventWithTouchPoint(
                "jobs_complete_cp",
                "jobs_recommendations_dashboard"
            )
        } else {
            candidateProfileViewModel.profile.value?.let {
                tracker.trackCpCompletion(
                    it.completion,
                    "jobs_my_cp"
                )
            }
        }
        // Tracked before selectTab, so tabIndex still holds the previous tab and the event records
        // a move from the old tab to the profile tab; swapping the two calls would report the
        // profile tab as both source and target.
        tracker.trackTabChange(
            candidateProfileViewModel.tabIndex.value,
            CandidateProfileAdapter.CandidateProfileTabs.PROFILE_TAB.ordinal,
            false
        )
        candidateProfileViewModel.selectTab(CandidateProfileAdapter.CandidateProfileTabs.PROFILE_TAB.ordinal)
    }

    internal fun onOpenPreferencesButtonClicked() {
        // The preferences event is skipped while the profile is null. Otherwise it reports whether
        // the loaded preferences already contain any criteria.
        preferencesViewModel.profile.value?.let {
            tracker.trackAddPreferences(AdapterFactory.hasAnyCriteria(it))
        }
        // Same order as in selectProfileTab: the tab change is tracked from the current index
        // before the preferences tab is selected.
        tracker.trackTabChange(
            candidateProfileViewModel.tabIndex.value,
            CandidateProfileAdapter.CandidateProfileTabs.PREFERENCES_TAB.ordinal,
            false
        )
        candidateProfileViewModel.selectTab(CandidateProfileAdapter.CandidateProfileTabs.PREFERENCES_TAB.ordinal)
    }

    internal fun openLocationChooser() {
        // Delegates to the preferences view model, which starts the location chooser with these
        // fixed flags.
        preferencesViewModel.openLocationChooserActivity(false, true, true)
    }

    /**
     * Forwards the tooltip's on or off state to the tracker; nothing else happens on this click.
     */
    internal fun onProfileTooltipButtonClicked(isTooltipOn: Boolean) {
        tracker.trackTooltipCp(isTooltipOn)
    }

    /**
     * A fresh instance is shown on the parent fragment manager without a tag, so repeated clicks
     * can stack several copies.
     */
    internal fun onOpenCvOptionsClicked() {
        DashboardCVComposeFragment.newInstance().show(
            parentFragmentManager,
            null
        )
    }

    /**
     * Records the tooltip opening with false and its dismissal with true through the dismiss
     * listener. The tooltip is anchored to the clicked view and closes on outside touches.
     */
    internal fun onOpenPreferenceTooltipButtonClicked(view: View) {
        tracker.trackTooltipPreferences(false)
        val tooltipText = getString(R.string.cp_preferences_tooltip)
        createTooltipWindow(
            anchor = view,
            message = tooltipText,
            position = TooltialogPosition.Start,
            outsideTouchable = true
        ).setOnDismissListener { tracker.trackTooltipPreferences(true) }
    }

    companion object {
        /**
         * Takes no arguments, because the fragment gets all its data from the activity-scoped view
         * models.
         */
        fun newInstance(): DashboardComposeFragment = DashboardComposeFragment()
    }
}
