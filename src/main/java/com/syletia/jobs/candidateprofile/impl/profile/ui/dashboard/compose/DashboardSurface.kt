/*
 * Draws the candidate dashboard as one scrolling Compose list on a grey surface, or a centred
 * spinner while the profile view state is loading or an update is running. All data comes in as
 * parameters and every user action goes out through the callback lambdas. The composable keeps no
 * state of its own; from the view model it reads only the locale. Three values decide which
 * optional rows appear: the settings object, the recommendations-setting flag and the availability
 * flag. The settings object alone decides whether the recommendations part or the turn-on card is
 * drawn.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.jobs.model.CandidateProfileRecommendation
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.DashboardCardNotifications
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsBanner
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.CardRecommendationsSwitch
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.DashboardRecommendationsList
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.FillUpPreferencesCard
import model.PreferencesUiState
import profile.ProfilePageFragment
import profile.SettingsPageFragment
import resources.StringResources

/**
 * The dashboard's list (written from its caller, DashboardComposeFragment.DashboardFlow, and the list items beside it):
 * with recommendations on, the notifications banner while it is not dismissed, the recommended ads and, last, the
 * button that turns them off; with them off, the card that turns them on; the notifications card in both. The basic-info
 * card comes first, the preferences card (once they are loaded) after it; the fill-up prompt after the banner while
 * the preferred location or positions are missing.
 * On or off is read from the observed settings: isDashboardEnabled is read by the fragment as a plain value, which
 * would keep the list as it was after the turn-off sheet changes it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun DashboardSurfaceContent(
    scrollState: LazyListState,
    viewState: CandidateProfileViewModel.ViewState,
    dashboardStatus: SettingsPageFragment?,
    recommendations: List<CandidateProfileRecommendation>,
    preferencesUiState: PreferencesUiState?,
    profile: ProfilePageFragment?,
    isUpdating: Boolean,
    notificationsSettings: NotificationsSettings,
    isRecommendationsSettingEnabled: Boolean,
    isDashboardAvailable: Boolean,
    openLocationChooser: () -> Unit,
    notificationOptions: (Boolean) -> Unit,
    openRecommendedAd: (String, String) -> Unit,
    openAddOccupation: () -> Unit,
    openAddPreferences: () -> Unit,
    viewModel: CandidateProfileViewModel,
    openProfileRecommendations: () -> Unit,
    onRemoveOccupation: (String) -> Unit,
    isDashboardEnabled: Boolean,
    updateDashboardEnabled: (Boolean) -> Unit,
    cvInfo: CpCvResponse.CpCvInfo?,
    openProfileTooltip: (Boolean) -> Unit,
    openProfile: () -> Unit,
    openCvOptions: () -> Unit,
    openVisibilityOptions: () -> Unit,
    openPreferences: () -> Unit,
    openPreferencesTooltip: (View) -> Unit,
    openBrateVoNotificationsSettings: () -> Unit,
    openRecommendationsTurnOffDialog: () -> Unit,
) {
    // The whole dashboard sits on the theme's third grey shade, including the spinner shown while
    // loading.
    Surface(color = LocalOlxColors.current.greyShade3Second) {
        // Returning from the Surface lambda early means the list is not composed at all while
        // loading or updating, so no card is drawn with half-loaded data.
        if (viewState.isLoading || isUpdating) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Surface
        }
        // A null settings object counts as off, so until the settings arrive the list shows the
        // turn-on card instead of recommendations.
        val enabled = dashboardStatus?.recommendationsEnabled == true
        LazyColumn(state = scrollState) {
            item {
                // The name is the first and last name joined by a space, with missing parts as
                // empty strings. A profile with neither name gives " ", and one with only a last
                // name gives " Smith". The second argument is true exactly when a profile is
                // present.
                val details = profile?.details
                CardBasicInfo(
                    profile?.completion,
                    profile != null,
                    "${details?.firstName.orEmpty()} ${details?.lastName.orEmpty()}",
                    details?.phoneNumber,
                    details?.emailAddress,
                    cvInfo?.name,
                    dashboardStatus?.visibility,
                    openProfileTooltip,
                    openProfile,
                    openCvOptions,
                    openVisibilityOptions,
                )
            }
            // The preferences card is left out entirely while preferencesUiState is null. Null
            // contract types and working hours reach it as empty lists.
            preferencesUiState?.let {
                item {
                    CardPreferences(
                        it.occupations, it.location, it.contractTypes.orEmpty(), it.workingHours.orEmpty(), it.salary,
                        openPreferences, openPreferencesTooltip,
                    )
                }
            }
            if (enabled) {
                // The banner needs two things: recommendations are on and the separate
                // recommendations-setting flag is true.
                if (isRecommendationsSettingEnabled) item { NotificationsBanner(notificationOptions) }
                // The fill-up card is added only when the dashboard is available, and it always
                // shows both the location and the occupation prompts, expanded and with its close
                // control visible. A null location or range is passed on as null, and null
                // occupations as an empty list.
                if (isDashboardAvailable) item {
                    FillUpPreferencesCard(
                        preferencesUiState?.location, preferencesUiState?.locationRange, preferencesUiState?.occupations.orEmpty(),
                        showLocation = true, showOccupation = true, isCollapsed = false, isApplyForm = false, isCloseHidden = false,
                        openLocationChooserAction = openLocationChooser, openAddOccupationAction = openAddOccupation,
                        onAddPreferencesAction = openAddPreferences, onRemoveOccupationAction = onRemoveOccupation,
                    )
                }
                item {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        // A null ad id or source reaches openRecommendedAd as an empty string.
                        DashboardRecommendationsList(
                            recommendations,
                            viewModel.locale,
                            profile?.completion,
                            { adId, source -> openRecommendedAd(adId.orEmpty(), source.orEmpty()) },
                            openProfileRecommendations,
                        )
                    }
                }
            } else {
                // The card is drawn in its off state, and a tap only asks for the setting to be
                // enabled. The list switches once dashboardStatus reports recommendationsEnabled
                // as true.
                item { CardRecommendationsSwitch(false) { updateDashboardEnabled(true) } }
            }
            // The notifications card appears in both branches, so it always sits between the
            // recommendations part (or the turn-on card) and the turn-off button.
            item { DashboardCardNotifications(notificationsSettings, openBrateVoNotificationsSettings) }
            // The same flag is checked a second time so that the turn-off button comes after the
            // notifications card and not before it.
            if (enabled) {
                item {
                    // The button only opens the confirmation dialog; the setting itself is changed
                    // from that dialog.
                    OlxButtons.tertiaryButton(
                        Modifier.padding(top = 10.dp, bottom = 16.dp),
                        Modifier.padding(horizontal = 2.dp),
                        stringResource(StringResources.cp_recommendations_disable_off),
                    ) { openRecommendationsTurnOffDialog() }
                }
            }
        }
    }
}
