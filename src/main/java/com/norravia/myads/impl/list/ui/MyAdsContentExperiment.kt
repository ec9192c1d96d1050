/*
 * Shows a user's own ads from a paged source of experiment items, which can be ad entries or
 * premium banner entries. MyAdsContentExperiment reads the item count and the paging load states
 * and picks one screen: the list, a spinner, an empty state, an error with retry, or nothing.
 * MyAdsList draws a pull-to-refresh LazyColumn with an optional discount header, then one card or
 * banner carousel per loaded item. It remembers which ad is highlighted and derives the visible
 * range from the list state. The card callbacks take the row's ad and pass it up to the caller's
 * handlers.
 */
package com.norravia.myads.impl.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.discount.DiscountHeaderBanner
import app.drawable.DrawableIds
import app.ui.OlxError
import com.norravia.common.models.profile.ExtendedProfile
import com.norravia.common.util.Tracker2
import com.norravia.design.components.ProgressIndicator
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.list.banner.Banner
import com.norravia.myads.impl.list.experiment.compose.PremiumBannerCarouselView
import com.norravia.myads.impl.list.experiment.model.ExperimentItem
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.ui.view.OlxErrorGeneric
import datetime.format.MyAdsViewState
import paging2.isAppendEndEmpty
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isRefreshingWithItems

/**
 * Chooses the screen state from the paged items; every callback and setting is passed through to
 * MyAdsList unchanged except listType and onPostAd, which only the empty state uses.
 */
@Composable
internal fun MyAdsContentExperiment(
    adsPagedList: LazyPagingItems<ExperimentItem>,
    listType: MyAdListType,
    discountBanner: ExtendedProfile.DiscountBanner?,
    timeSpanFormatter: MyAdsViewState,
    actionsProvider: MyAdsActionsProvider,
    tracker: Tracker2,
    isFavouriteAdTracked: Boolean,
    isDeliveryTagDisplayed: (ad: MyAdModel) -> Boolean,
    columns: Int,
    onAdClick: (ad: MyAdModel) -> Unit,
    onPostAd: () -> Unit,
    onActionClick: (myAd: MyAdModel, action: MyAdModel.MyAdAction) -> Unit,
    onModerationClick: (myAd: MyAdModel) -> Unit,
    onAnswersClick: (myAd: MyAdModel) -> Unit,
    onBannerDismiss: (ad: MyAdModel, banner: Banner) -> Unit,
    onDiscountOpen: (banner: ExtendedProfile.DiscountBanner) -> Unit,
    onDiscountDismiss: (banner: ExtendedProfile.DiscountBanner) -> Unit,
    onRepostingOnboardingSeen: () -> Unit,
    onRepostingOnboardingOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Branches are checked top to bottom, so once any item is loaded the list is shown whatever
    // the append state is; if no branch matches, nothing is drawn.
    when {
        adsPagedList.itemCount > 0 -> MyAdsList(
            adsPagedList = adsPagedList,
            discountBanner = discountBanner,
            timeSpanFormatter = timeSpanFormatter,
            actionsProvider = actionsProvider,
            tracker = tracker,
            isFavouriteAdTracked = isFavouriteAdTracked,
            isDeliveryTagDisplayed = isDeliveryTagDisplayed,
            columns = columns,
            onAdClick = onAdClick,
            onActionClick = onActionClick,
            onModerationClick = onModerationClick,
            onAnswersClick = onAnswersClick,
            onBannerDismiss = onBannerDismiss,
            onDiscountOpen = onDiscountOpen,
            onDiscountDismiss = onDiscountDismiss,
            onRepostingOnboardingSeen = onRepostingOnboardingSeen,
            onRepostingOnboardingOpen = onRepostingOnboardingOpen,
            modifier = modifier
        )

        // With no items yet, an append load in progress shows a centred spinner in place of the
        // list.
        adsPagedList.isAppendLoading -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                ProgressIndicator()
            }
        }

        // The extra horizontal padding is added only here, on top of the caller's modifier.
        adsPagedList.isAppendEndEmpty -> {
            EmptyList(listType, modifier.padding(horizontal = 16.dp), onPostAd)
        }

        // The retry button refreshes the whole paged source rather than retrying only the failed
        // append.
        adsPagedList.isAppendError -> {
            OlxError(
                modifier,
                OlxErrorGeneric(
                    iconResource = DrawableIds.olx_ic_warning,
                    onButtonClick = { adsPagedList.refresh() }
                )
            )
        }

        else -> {}
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MyAdsList(
    adsPagedList: LazyPagingItems<ExperimentItem>,
    discountBanner: ExtendedProfile.DiscountBanner?,
    timeSpanFormatter: MyAdsViewState,
    actionsProvider: MyAdsActionsProvider,
    tracker: Tracker2,
    isFavouriteAdTracked: Boolean,
    isDeliveryTagDisplayed: (ad: MyAdModel) -> Boolean,
    columns: Int,
    onAdClick: (ad: MyAdModel) -> Unit,
    onActionClick: (myAd: MyAdModel, action: MyAdModel.MyAdAction) -> Unit,
    onModerationClick: (myAd: MyAdModel) -> Unit,
    onAnswersClick: (myAd: MyAdModel) -> Unit,
    onBannerDismiss: (ad: MyAdModel, banner: Banner) -> Unit,
    onDiscountOpen: (banner: ExtendedProfile.DiscountBanner) -> Unit,
    onDiscountDismiss: (banner: ExtendedProfile.DiscountBanner) -> Unit,
    onRepostingOnboardingSeen: () -> Unit,
    onRepostingOnboardingOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same flag drives both the pull state and the indicator drawn below, so a refresh started
    // elsewhere also shows the spinner.
    val isRefreshing = adsPagedList.isRefreshingWithItems
    val pullRefreshState = rememberPullRefreshState(isRefreshing, adsPagedList::refresh)
    // Index of the first highlighted ad that auto-expands; set once, -1 while none is found
    val sentFirstHighlightedAdIndex = remember { mutableIntStateOf(-1) }
    val listState = rememberLazyListState()
    // First visible index and visible item count, used to tell whether an item is on screen
    val cachedFirstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Both values are wrapped in remember and derivedStateOf, so rows that read them recompose
    // only when the index or the count changes, not on every scroll frame.
    val cachedVisibleCount = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.size } }
    // Pull-to-refresh is attached to the outer Box rather than to the LazyColumn, so the indicator
    // can be drawn as a sibling above the list.
    Box(Modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = modifier,
            state = listState
        ) {
            // When a banner is given it takes the first lazy item, ahead of all paged entries.
            discountBanner?.let {
                item {
                    // The count is parsed from the title, so a title of "3" gives 3, while a null
                    // or non-numeric title gives 0; it inside the callbacks is the discount banner
                    // from let.
                    DiscountHeaderBanner(
                        count = discountBanner.title?.toIntOrNull() ?: 0,
                        message = discountBanner.subtitle.orEmpty(),
                        onOpen = { onDiscountOpen(it) },
                        onClose = { onDiscountDismiss(it) },
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            )
                    )
                }
            }
            // One lazy item per paged entry; reading adsPagedList[index] also tells the paging
            // library which position is being shown, which can start the next page load.
            items(
                count = adsPagedList.itemCount,
            ) { index ->
                val item = adsPagedList[index]
                // A null entry is an unloaded placeholder, and nothing is drawn for it.
                if (item != null) {
                    val currentFirst = cachedFirstVisibleIndex.value
                    // The range is half-open: with first = 4 and count = 3, indices 4, 5 and 6 are
                    // visible and 7 is not.
                    val isItemVisible = index < currentFirst + cachedVisibleCount.value && currentFirst <= index
                    when (item) {
                        is ExperimentItem.AdItem -> {
                            val myAd = item.model
                            // Only the first ad that has a seller take rate and is not being
                            // reposted claims the slot; after that the value is no longer -1, so
                            // later matches are skipped. For example, if ads 0 and 1 do not
                            // qualify and ad 2 does, the value becomes 2.
                            if (myAd.hasSellerTakeRate && !myAd.reposting && sentFirstHighlightedAdIndex.intValue == -1) {
                                sentFirstHighlightedAdIndex.intValue = index
                            }
                            // Even when an ad claims the slot, it is highlighted only if
                            // isFavouriteAdTracked is true.
                            val shouldAutoExpand = isFavouriteAdTracked && sentFirstHighlightedAdIndex.intValue == index
                            // Each row callback captures this ad, so the parent handlers receive
                            // the ad without needing the index; the column count is passed on as
                            // flags.
                            MyAdCard(
                                model = myAd,
                                formatter = timeSpanFormatter,
                                provider = actionsProvider,
                                highlighted = shouldAutoExpand,
                                tracker = tracker,
                                isDeliveryTagDisplayed = isDeliveryTagDisplayed,
                                flags = columns,
                                onActionClick = { action -> onActionClick(myAd, action) },
                                onModerationClick = { onModerationClick(myAd) },
                                onAnswersClick = { onAnswersClick(myAd) },
                                onBannerDismiss = { banner -> onBannerDismiss(myAd, banner) },
                                onRepostingOnboardingSeen = onRepostingOnboardingSeen,
                                onRepostingOnboardingOpen = onRepostingOnboardingOpen,
                                modifier = Modifier
                                    .clickable { onAdClick(myAd) }
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 8.dp
                                    )
                                    .fillMaxWidth()
                            )
                        }

                        is ExperimentItem.PremiumBannerItem -> {
                            // The carousel is told whether its own row is in the visible range;
                            // bannerIndex is passed on as eligibleAdId.
                            PremiumBannerCarouselView(
                                visible = isItemVisible,
                                eligibleAdId = item.bannerIndex
                            )
                        }
                    }
                }
            }
        }
        // Declared after the list so it draws on top of it, anchored to the top centre of the Box.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
