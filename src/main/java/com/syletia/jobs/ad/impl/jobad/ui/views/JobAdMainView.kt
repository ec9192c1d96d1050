/*
 * Lays out a loaded job ad as a Scaffold with a top bar, a bottom bar, a snackbar host and a
 * vertically scrolling column of content sections. Ad data from JobAd and JobAdDetails is combined
 * with separately supplied UI states. User events leave only through the JobAdActions callbacks,
 * and some views are supplied by JobAdViewProviders. The isOwnAd flag from the details feeds both
 * bars: it hides the favorite button on top and goes into the bottom bar's action state. The
 * employer banner URL decides whether the ad info section is drawn as a card.
 */
package com.syletia.jobs.ad.impl.jobad.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.jobad.state.JobAdActionsState
import app.jobad.state.JobAdAdvertisementState
import app.jobad.state.JobAdChatState
import app.jobad.state.JobAdSnackbarState
import app.jobad.ui.EmployerBannerSection

import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.ad.impl.jobad.ui.JobAdViewModel
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.JobAdBottomBar
import com.syletia.jobs.common.jobad.models.JobAd

import sections.RecommendationSection

import jobad.JobAdActions
import jobad.JobAdViewProviders
import jobad.model2.JobAdDetails

import jobad2.AdInfoSection

import favorites.isFavorite

import jobad.advertisement.AdvertisementSection

import recommendations.JobAdRecommendations

import app.jobad.topbar.JobAdTopBar

import employerinfo.EmployerInfoSection

/**
 * Main job ad view that combines all ad components.
 */
@Composable
internal fun JobAdMainView(
    modifier: Modifier,
    jobAd: JobAd,
    jobAdDetails: JobAdDetails,
    jobAdRecommendations: JobAdRecommendations,
    jobAdChatState: JobAdChatState,
    jobAdAdvertisementState: JobAdAdvertisementState,
    phonesUiState: AdPhonesProvider.PhonesState,
    applyFormUiState: JobAdViewModel.ApplyFormState,
    ownerActionsDetails: JobAdSnackbarState,
    snackbarHostState: SnackbarHostState,
    favoriteAdIds: State<Set<String>>,
    actions: JobAdActions,
    viewProviders: JobAdViewProviders,
) {
    // The bottom bar's JobAdActionsState is built inside its slot lambda, so it is rebuilt from
    // the current phone, apply-form and ad flags each time that slot recomposes.
    // isApplyFormAvailable comes from jobAd.internal and isExternalApplyOffer from
    // jobAd.externalPartner. The Scaffold's content padding is applied before verticalScroll,
    // which keeps the scrolling column clear of both bars.
    Scaffold(
        topBar = {
            val isFavorite = isFavorite(favoriteAdIds, jobAd.id)
            JobAdTopBar(
                jobAd = jobAd,
                isFavorite = isFavorite,
                hideFavoriteButton = jobAdDetails.isOwnAd,
                onBackPressAction = actions.onBackPressAction,
                onShareClick = actions.onShareAdAction,
                onFavoriteAdToggleAction = actions.onFavoriteAdToggleAction
            )
        },
        bottomBar = {
            JobAdBottomBar(
                jobAdActionsState = JobAdActionsState(
                    phonesUiState = phonesUiState,
                    applyFormUiState = applyFormUiState,
                    isOwnAd = jobAdDetails.isOwnAd,
                    isPhoneSmsAvailable = jobAd.contact.isPhone,
                    isApplyFormAvailable = jobAd.internal,
                    isExternalApplyOffer = jobAd.externalPartner,
                    isLessThanFiveAppliesCount = jobAdDetails.isLessThanFiveAppliesCount
                ),
                jobAdChatState = jobAdChatState,
                ownerActionsDetails = ownerActionsDetails,
                onCallSmsAction = actions.onCallSmsOpenAction,
                onApplyAction = actions.onApplyFormOpenAction,
                getAdOwnerActionsBarView = viewProviders.getAdOwnerActionsBarView,
                getChatInputView = viewProviders.getChatInputView
            )

        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        backgroundColor = getTokens().colors.background,
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null whenever the details carry no employer details; it is passed as-is, possibly
            // null, to the banner section.
            val bannerUrl = jobAdDetails.jobAdEmployerDetails?.bannerUrl

            EmployerBannerSection(
                bannerUrl = bannerUrl,
                jobAd = jobAd,
                onSeeEmployerClickAction = actions.onSeeEmployerClickAction
            )
            // True only for a non-null URL with at least one non-whitespace character. A null or
            // whitespace-only URL such as "  " gives false, so AdInfoSection gets isCard = false.
            val hasBanner = !bannerUrl.isNullOrBlank()
            AdInfoSection(
                jobAd = jobAd,
                jobAdDetails = jobAdDetails,
                actions = actions,
                isCard = hasBanner
            )
            // Sections stack top to bottom in call order inside the scrolling column, so moving a
            // call moves that section on screen.
            EmployerInfoSection(
                jobAd = jobAd,
                jobAdDetails = jobAdDetails,
                jobAdChatState = jobAdChatState,
                actions = actions,
            )
            // The bottom ad view comes from viewProviders.getAdBottomView and is handed over under
            // the name baxterAd, together with the advertisement state.
            AdvertisementSection(
                jobAdAdvertisementState = jobAdAdvertisementState,
                baxterAd = viewProviders.getAdBottomView,
            )
            // Receives the same favoriteAdIds State object that the top bar passes to isFavorite,
            // so both are driven by one set of favorite ids.
            RecommendationSection(
                jobAd = jobAd,
                jobAdRecommendations = jobAdRecommendations,
                favoriteAdIds = favoriteAdIds,
                actions = actions
            )
        }
    }
}
