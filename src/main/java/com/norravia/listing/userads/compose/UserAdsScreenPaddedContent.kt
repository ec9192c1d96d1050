/*
 * Builds the padded body of the user-ads screen. It collects the paged ads, then picks a loading,
 * error or success layout from the view model's UI state and the score state. On success it
 * composes the profile header, the ad list and an optional ratings tab, and it collects snackbar
 * messages. The header stores its measured height in headerHeightState, and list and header values
 * are read from view model flows as lifecycle-aware state.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.listing.userads.UserAdsViewModel
import com.norravia.listing.userads.response.UserProfile
import com.norravia.velrafen.score.ScoreState
import app.rating.RatingComposablesFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import userprofile.isVerified

/**
 * Takes every dependency as a constructor field, so the screen body can be passed wherever a
 * composable taking PaddingValues is expected.
 */
internal class UserAdsScreenPaddedContent(
    private val model: UserAdsViewModel,
    private val state: ScoreState,
    private val onRetry: () -> Unit,
    private val scrollState: ScrollState,
    private val tab: UserAdsTab,
    private val title: String?,
    private val scrollToPageEvent: MutableSharedFlow<UserAdsTab>,
    private val onProfileClick: (UserProfile) -> Unit,
    private val snackbarHostState: ScaffoldState,
    private val uiStateHolder: State<UserAdsViewModel.UiState>,
    private val onFavorite: @Composable () -> Unit,
    private val onStatus: @Composable () -> Unit,
    private val onOpenRatings: @Composable () -> Unit,
    private val headerHeightState: MutableState<Int>,
    private val listState: LazyStaggeredGridState,
    private val onAdAction: (Ad) -> Unit,
    private val eventFlow: Flow<Any>,
    private val onRefresh: @Composable () -> Unit,
    private val ratingFactory: RatingComposablesFactory
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) = renderContent(paddingValues)

    @Composable
    private fun renderContent(paddingValues: PaddingValues) {
        // lazyItems is shared by the refresh effect and the ad list, so both act on the same
        // paging items.
        val lazyItems: LazyPagingItems<Ad> = model.ads.collectAsLazyPagingItems()
        val refreshState = lazyItems.loadState
        // The effect restarts whenever the load state changes and calls refreshAds with the
        // current items each time; an unchanged load state does not trigger it again.
        LaunchedEffect(key1 = refreshState, block = { model.refreshAds(lazyItems) })

        val uiState = uiStateHolder.value

        // Branch order matters: loading from either source wins over any error, a UI failure is
        // shown before a score error, and Success renders only when neither source is loading or
        // failed. A UiState that matches none of these branches renders nothing.
        when {
            uiState is UserAdsViewModel.UiState.Loading ||
                    state is ScoreState.Loading -> {
                loadingScreen(Modifier.padding(paddingValues))
            }
            uiState is UserAdsViewModel.UiState.Failure -> {
                // Both retry paths call model.retry before onRetry, so the view model reloads
                // first and the caller's action runs after it.
                fullScreenError(paddingValues, uiState.error) { model.retry(); onRetry() }
            }
            state is ScoreState.Error -> {
                fullScreenError(paddingValues, state.error) { model.retry(); onRetry() }
            }
            uiState is UserAdsViewModel.UiState.Success -> {
                content(
                    scrollState = scrollState,
                    tab = tab,
                    profileContent = { renderProfile(uiState) },
                    listContent = { renderAdList(paddingValues, uiState, lazyItems) },
                    tabContent = title?.let { ratingFactory.getSellerReceivedRatings(it, model.sellerName) },
                    scrollToPageEvent = scrollToPageEvent,
                    onProfileClick = onProfileClick
                )
                // This is composed only in the Success branch, so snackbar collection stops while
                // the screen is loading or showing an error.
                collectSnackbarMessages(snackbarHostState.snackbarHostState, model.snackbarMessages)
            }
        }
    }

    @Composable
    private fun renderProfile(uiState: UserAdsViewModel.UiState.Success) {
        val profile = uiState.profile
        // The measured header height decides when the top bar title appears.
        val headerModifier = Modifier
            .background(LocalOlxColors.current.grey.background)
            .onGloballyPositioned { coords -> headerHeightState.value = coords.size.height }

        userAdsListHeader(
            modifier = headerModifier,
            name = profile.name,
            location = profile.location ?: "",
            registerDate = profile.registerDate,
            lastActivity = profile.lastActivity,
            isPro = profile.isPro == true,
            isVerified = profile.isVerified(),
            isNinjaAllowed = remember { !model.isNinjaHidden },
            onShowNinja = model::toggleFavorite,
            showMore = uiState.description.isNullOrEmpty().not(),
            rating = model.rating.collectAsStateWithLifecycle().value,
            onRatings = onFavorite,
            ratings = model.badges.collectAsStateWithLifecycle().value,
            onStatus = onStatus,
            onInfo = onOpenRatings
        )
    }

    @Composable
    private fun renderAdList(
        paddingValues: PaddingValues,
        uiState: UserAdsViewModel.UiState.Success,
        lazyItems: LazyPagingItems<Ad>
    ) {
        val listModifier = Modifier.padding(paddingValues)
        UserAdsList(
            modifier = listModifier,
            state = listState,
            adsDisplayType = uiState.displayType,
            lazyItems = lazyItems,
            extraData = model.observedAdIds.collectAsStateWithLifecycle().value,
            verticalArrangement = model.isGridLayout,
            hideBoosted = remember(model) { { item: Ad -> model.hideBoosted(item) } },
            onAction = onAdAction,
            eventFlow = eventFlow,
            showVisibilityChecklist = model.showVisibilityChecklist,
            ratingClicked = model.adStates.flow.collectAsState().value,
            ratingExpanded = remember { derivedStateOf { scrollState.value == 0 } }.value,
            onBuyerRatings = onRefresh
        )
    }
}
