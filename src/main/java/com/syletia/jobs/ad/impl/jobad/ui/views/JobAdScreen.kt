/*
 * Picks what the job ad screen shows from the view model's UiState. Initial and Loading show a
 * loading screen, Success shows the full ad view, and Error shows an error screen whose button
 * triggers a retry callback.
 */
package com.syletia.jobs.ad.impl.jobad.ui.views

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.jobad.state.JobAdAdvertisementState
import app.jobad.state.JobAdChatState
import app.jobad.state.JobAdSnackbarState

import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.LoadingScreen

import jobad.JobAdActions
import jobad.JobAdViewProviders

@Composable
internal fun JobAdScreen(
    modifier: Modifier = Modifier,
    uiState: JobAdViewModel.UiState,
    phonesUiState: AdPhonesProvider.PhonesState,
    applyFormUiState: JobAdViewModel.ApplyFormState,
    jobAdChatState: JobAdChatState,
    jobAdAdvertisementState: JobAdAdvertisementState,
    ownerActionsDetails: JobAdSnackbarState,
    favoriteAdIds: State<Set<String>>,
    snackbarHostState: SnackbarHostState,
    actions: JobAdActions,
    viewProviders: JobAdViewProviders,
) {
    // Initial and Loading render the same LoadingScreen, so the two cannot be told apart on
    // screen.
    when (uiState) {
        is JobAdViewModel.UiState.Initial -> {
            LoadingScreen()
        }

        is JobAdViewModel.UiState.Loading -> {
            LoadingScreen()
        }

        is JobAdViewModel.UiState.Success -> {
            // Only Success carries screenState. Its jobAd, details and recommendations are
            // unpacked here, while every other argument is forwarded unchanged to JobAdMainView.
            val screenState = uiState.screenState
            JobAdMainView(
                modifier = modifier,
                jobAd = screenState.jobAd,
                jobAdDetails = screenState.details,
                jobAdRecommendations = screenState.recommendations,
                jobAdChatState = jobAdChatState,
                jobAdAdvertisementState = jobAdAdvertisementState,
                phonesUiState = phonesUiState,
                applyFormUiState = applyFormUiState,
                ownerActionsDetails = ownerActionsDetails,
                snackbarHostState = snackbarHostState,
                favoriteAdIds = favoriteAdIds,
                actions = actions,
                viewProviders = viewProviders
            )
        }

        is JobAdViewModel.UiState.Error -> {
            // Tapping the error button calls actions.onErrorClick, which leaves what happens next
            // to the supplied actions. The phone, chat, advertisement and other states are not
            // used in this branch.
            val onRetry = { actions.onErrorClick() }
            val error = OlxErrorGeneric(onButtonClick = onRetry)
            ErrorScreen(error = error)
        }
    }
}
