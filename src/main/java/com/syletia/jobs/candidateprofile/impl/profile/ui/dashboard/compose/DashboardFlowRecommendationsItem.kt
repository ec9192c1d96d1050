/*
 * Builds the recommendations card as a lazy list item. On each invoke it gathers the locale from
 * the fragment's view model, plus values from the list, preferences, recommended-item and flag
 * states. Flags and callbacks fixed at construction join those values, and everything goes to
 * CardRecommendationsContent. matchesUnseen is read the same way as in the basic-info item, so
 * both cards show the same value for the same state.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.CardRecommendationsContent
import profiledata.PreferencesUiState
import profiledata.RecommendedItemFragment

internal class DashboardFlowRecommendationsItem(
    private val fragment: DashboardComposeFragment,
    private val settings: NotificationsSettings,
    private val showCv: Boolean,
    private val showPreferences: Boolean,
    private val onAction: () -> Unit,
    private val onItemSelected: (String?) -> Unit,
    private val onFeedback: (String, Boolean) -> Unit,
    private val onView: () -> Unit,
    private val onEdit: () -> Unit,
    private val model: CandidateProfileViewModel,
    private val onSettings: () -> Unit,
    private val onVisibility: (Boolean) -> Unit,
    private val listState: androidx.compose.runtime.State<List<RecommendedItem>?>,
    private val preferencesState: androidx.compose.runtime.State<PreferencesUiState?>,
    private val recommendedItemState: androidx.compose.runtime.State<RecommendedItemFragment?>,
    private val flagState: androidx.compose.runtime.State<Boolean>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // The locale comes from the view model that profileViewModelOf returns for the held
        // fragment, not from the model field.
        val locale = DashboardComposeFragment.profileViewModelOf(fragment).locale
        // The list may be null and is passed on as it is, with no empty default.
        val template = DashboardComposeFragment.readList(listState)
        val preferencesUiState = DashboardComposeFragment.readPreferencesState(preferencesState)
        val activeFilter = preferencesUiState?.a()
        val funnelUnseen = preferencesUiState?.b()
        // Only previews gets an empty-list fallback; activeFilter and funnelUnseen stay nullable.
        val previews = preferencesUiState?.e() ?: ArrayList()
        val matchesUnseen = DashboardComposeFragment.readRecommendedItem(recommendedItemState)?.b()
        // drivingNow comes from flagState through readBoolean on every invoke.
        val drivingNow = DashboardComposeFragment.readBoolean(flagState)

        // Arguments are positional and must follow CardRecommendationsContent's parameter order.
        // The lambda wrapping saveShownTimeZeroRecommendations delays that call until the card
        // invokes it, so composition itself does not call it.
        CardRecommendationsContent(
            locale,
            template,
            activeFilter,
            funnelUnseen,
            previews,
            matchesUnseen,
            settings,
            showCv,
            showPreferences,
            drivingNow,
            onAction,
            onItemSelected,
            onFeedback,
            onView,
            onEdit,
            { model.saveShownTimeZeroRecommendations() },
            onSettings,
            onVisibility
        )
    }
}
