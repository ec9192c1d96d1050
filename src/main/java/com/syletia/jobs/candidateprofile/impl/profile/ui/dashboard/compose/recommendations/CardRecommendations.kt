/*
 * Renders the dashboard recommendations card. It first uses the notification flags and saved
 * preferences to decide whether to show NotificationsBanner. It then always calls
 * fillUpPreferencesCardEntry with the preference state and the callbacks it needs. Finally it
 * draws an elevated surface holding either an empty-state message or a titled
 * DashboardRecommendationsList. All state arrives through parameters and every user action goes to
 * a caller-supplied lambda, so the composable holds no state of its own.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsBanner
import com.syletia.jobs.candidateprofile.impl.utils.FlagConverter
import resources.StringResources
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import preferences.PreferencesUiState
import java.util.Locale

@Composable
fun CardRecommendations(
    locale: Locale,
    recommendations: List<Recommendation>,
    preferenceRange: PreferencesUiState.PreferenceStateRange?,
    occupationId: Int?,
    occupations: List<Occupation>,
    recommendationsLimit: Int?,
    notifications: NotificationsSettings,
    isRange: Boolean,
    fillUpPreferencesCardSeenFirstTime: Boolean,
    zeroRecommendationsPeriodBasedEnabled: Boolean,
    openLocationChooserAction: () -> Unit,
    notificationOptionsAction: (Int) -> Unit,
    openRecommendedAdAction: (Recommendation, Locale) -> Unit,
    openAddOccupationAction: () -> Unit,
    openAddPreferencesAction: () -> Unit,
    saveZeroRecommendationsShownTime: () -> Unit,
    openProfileRecommendationsAction: () -> Unit,
    onRemoveOccupationAction: (Occupation) -> Unit
) {
    // A null notificationsList counts as off for both channels; otherwise each channel is on when
    // FlagConverter.isFlagSet reports its flags as set.
    val isEmailEnabled =
        notifications.notificationsList?.let { FlagConverter.isFlagSet(it.emailFlags)} ?: false
    val isPushEnabled = notifications.notificationsList?.let { FlagConverter.isFlagSet(it.pushFlags) } ?: false

    // True only when neither channel is on; for example, a null notificationsList gives false and
    // false, so this is true.
    val areNotificationsDisabled = !(isEmailEnabled || isPushEnabled)
    val preferenceTitle = preferenceRange?.text
    // Preferences count as complete only when the range text is non-null and non-blank and there
    // is at least one occupation.
    val totalPreferencesReady = !preferenceTitle.isNullOrBlank() && occupations.isNotEmpty()

    // All three conditions must hold; for example, text "x", one occupation and no flags still
    // shows no banner when isRange is true.
    if (totalPreferencesReady && areNotificationsDisabled && !isRange)
        NotificationsBanner(notificationOptionsAction)

    // The second-to-last argument treats a null range or null text as not blank, so a null range
    // with one occupation passes false here, even though totalPreferencesReady is also false. The
    // recommendations.isEmpty() argument is the same test that picks the empty state below.
    fillUpPreferencesCardEntry(
        preferenceRange,
        occupationId,
        occupations,
        fillUpPreferencesCardSeenFirstTime,
        zeroRecommendationsPeriodBasedEnabled,
        recommendations.isEmpty(),
        false,
        preferenceRange?.text?.isBlank() == true || occupations.isEmpty(),
        openLocationChooserAction,
        openAddOccupationAction,
        openAddPreferencesAction,
        saveZeroRecommendationsShownTime,
        onRemoveOccupationAction
    )

    val surfaceColor = olxTokens().colors.surface

    // The 16dp padding comes before background in the modifier chain, so the rounded coloured area
    // is inset from the card's full width.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                color = surfaceColor,
                shape = RoundedCornerShape(4.dp)
            ),
        elevation = 4.dp
    ) {
        Column(modifier = Modifier
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list gets a centred title and subtitle instead of the list; the 24dp top
            // and bottom padding frames that message inside the card.
            if (recommendations.isEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(top = 24.dp, start = 16.dp, end = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = StringResources.cp_empty_recommendations_title),
                    textAlign = TextAlign.Center,
                    style = OlxTypography.titleSmall
                )

                Text(
                    modifier = Modifier
                        .padding(bottom = 24.dp, start = 16.dp, end = 16.dp, top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = StringResources.cp_empty_recommendations_subtitle),
                    textAlign = TextAlign.Center,
                    style = OlxTypography.bodySmall
                )
            } else {
                Text(text = stringResource(id = StringResources.cp_recommendations_title),
                    style = HeadingStyles.heading4
                )

                // recommendationsLimit is passed through unchanged, including null, along with the
                // locale this card received.
                DashboardRecommendationsList(
                    recommendations,
                    locale,
                    recommendationsLimit,
                    openRecommendedAdAction,
                    openProfileRecommendationsAction
                )
            }
        }
    }
}
