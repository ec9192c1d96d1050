/*
 * Hosts the job ad screen by rendering JobAdScreen with the given states, actions and view
 * providers, and listens to one-off view-model events to show snackbars. One remembered
 * SnackbarHostState is shared by the event collector, which posts messages, and JobAdScreen, which
 * displays them.
 */
package com.syletia.jobs.ad.impl.jobad.ui.views

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider
import jobad.JobAdActions
import jobad.JobAdViewProviders
import app.jobad.state.JobAdAdvertisementState
import app.jobad.state.JobAdChatState
import app.jobad.state.JobAdSnackbarState
import app.drawable.StringResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun JobAdFragmentView(
    uiEvent: Flow<JobAdViewModel.UiEvent>,
    uiState: JobAdViewModel.UiState,
    phonesUiState: AdPhonesProvider.PhonesState,
    applyFormUiState: JobAdViewModel.ApplyFormState,
    chatDetails: JobAdChatState,
    jobAdAdvertisementState: JobAdAdvertisementState,
    ownerActionsDetails: JobAdSnackbarState,
    favoriteAdIds: State<Set<String>>,
    jobAdActions: JobAdActions,
    jobAdViewProviders: JobAdViewProviders
) {
    // Remembered so the same host survives recomposition, because the collector and JobAdScreen
    // must both use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val resources = LocalContext.current.resources

    // Keyed on Unit, so collection starts once on entering composition and is cancelled on leaving
    // it. It is not restarted if a different uiEvent flow is passed later.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed. collectLatest cancels that wait
        // when a newer event arrives, so the newest message replaces the one that is showing.
        uiEvent.collectLatest { event ->
            when (event) {
                is com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel.UiEvent.ChatMessageSentConfirmation -> {
                    snackbarHostState.showSnackbar(resources.getString(StringResources.conversation_sent_successfully))
                }

                is com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel.UiEvent.ChatConversationsLimitReached,
                is com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel.UiEvent.FetchingApplyFormValidationError
                    -> {
                    // Both error events show the same generic message.
                    snackbarHostState.showSnackbar(resources.getString(StringResources.something_went_wrong))
                }
            }
        }
    }

    JobAdScreen(
        uiState = uiState,
        phonesUiState = phonesUiState,
        applyFormUiState = applyFormUiState,
        jobAdChatState = chatDetails,
        jobAdAdvertisementState = jobAdAdvertisementState,
        ownerActionsDetails = ownerActionsDetails,
        favoriteAdIds = favoriteAdIds,
        snackbarHostState = snackbarHostState,
        actions = jobAdActions,
        viewProviders = jobAdViewProviders
    )
}
