/*
 * Shows the user's ads as a paged Compose list. It falls back to a spinner, an empty state or an
 * error view when no ads are loaded. MyAdsContent picks which of these to show from the item count
 * and the paging append state. MyAdsList wraps a LazyColumn in pull-to-refresh, and buildMyAdsList
 * fills it with an optional discount header and one card per loaded ad. MyAdsList remembers a
 * selected index and hands it down, and item composition writes to it to mark the ad that can be
 * highlighted. Callbacks pass through unchanged, except that the per-card ones are bound to their
 * ad.
 */
package com.norravia.myads.impl.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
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
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.ui.view.OlxErrorGeneric
import datetime.format.MyAdsViewState
import paging2.isAppendEndEmpty
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isRefreshingWithItems

/**
 * Picks one view from the paging state and forwards every callback and setting to the list
 * unchanged. If none of the four conditions holds, the when has no else branch, so nothing is
 * emitted.
 */
@Composable
internal fun MyAdsContent(
    adsPagedList: LazyPagingItems<MyAdModel>,
    listType: MyAdListType,
    banner: ExtendedProfile.DiscountBanner?,
    timeSpanFormatter: MyAdsViewState,
    actionsProvider: MyAdsActionsProvider,
    tracker: Tracker2,
    highlightSelected: Boolean,
    isDeliveryTagDisplayed: (MyAdModel) -> Boolean,
    flags: Int,
    onAdClick: (MyAdModel) -> Unit,
    onPostAd: () -> Unit,
    onActionClick: (MyAdModel, MyAdModel.MyAdAction) -> Unit,
    onModerationClick: (MyAdModel) -> Unit,
    onAnswersClick: (MyAdModel) -> Unit,
    onBannerDismiss: (MyAdModel, Banner) -> Unit,
    onDiscountOpen: (ExtendedProfile.DiscountBanner) -> Unit,
    onDiscountDismiss: (ExtendedProfile.DiscountBanner) -> Unit,
    onRepostingOnboardingSeen: () -> Unit,
    onRepostingOnboardingOpen: () -> Unit,
    modifier: Modifier = Modifier
) {
    when {
        // The first true branch wins, so any loaded item keeps the list on screen even while a
        // further page is loading or has failed to load.
        adsPagedList.itemCount > 0 -> {
            MyAdsList(
                items = adsPagedList,
                banner = banner,
                timeSpanFormatter = timeSpanFormatter,
                provider = actionsProvider,
                tracker = tracker,
                highlightSelected = highlightSelected,
                isDeliveryTagDisplayed = isDeliveryTagDisplayed,
                flags = flags,
                onAdClick = onAdClick,
                onActionClick = onActionClick,
                onModerationClick = onModerationClick,
                onAnswersClick = onAnswersClick,
                onBannerDismiss = onBannerDismiss,
                onDiscountOpen = onDiscountOpen,
                onDiscountDismiss = onDiscountDismiss,
                onRepostingOnboardingSeen = onRepostingOnboardingSeen,
                onRepostingOnboardingOpen = onRepostingOnboardingOpen,
                modifier = modifier,
            )
        }
        adsPagedList.isAppendLoading -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator()
            }
        }
        // The empty state gets extra horizontal padding on top of the caller's modifier, and
        // tapping it goes to onPostAd.
        adsPagedList.isAppendEndEmpty -> {
            EmptyList(
                type = listType,
                modifier = modifier.padding(horizontal = 16.dp),
                onClick = onPostAd
            )
        }
        adsPagedList.isAppendError -> {
            // The retry button calls refresh on the paged items, which asks for the data to be
            // loaded again.
            OlxError(
                modifier = modifier,
                error = OlxErrorGeneric(
                    iconResource = DrawableIds.olx_ic_warning,
                    onButtonClick = { adsPagedList.refresh() }
                )
            )
        }
    }
}

/**
 * The opt-in is needed because the pull-refresh state, modifier and indicator are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MyAdsList(
    items: LazyPagingItems<MyAdModel>,
    banner: ExtendedProfile.DiscountBanner?,
    timeSpanFormatter: MyAdsViewState,
    provider: MyAdsActionsProvider,
    tracker: Tracker2,
    highlightSelected: Boolean,
    isDeliveryTagDisplayed: (MyAdModel) -> Boolean,
    flags: Int,
    onAdClick: (MyAdModel) -> Unit,
    onActionClick: (MyAdModel, MyAdModel.MyAdAction) -> Unit,
    onModerationClick: (MyAdModel) -> Unit,
    onAnswersClick: (MyAdModel) -> Unit,
    onBannerDismiss: (MyAdModel, Banner) -> Unit,
    onDiscountOpen: (ExtendedProfile.DiscountBanner) -> Unit,
    onDiscountDismiss: (ExtendedProfile.DiscountBanner) -> Unit,
    onRepostingOnboardingSeen: () -> Unit,
    onRepostingOnboardingOpen: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This one value drives both the pull-refresh state and the indicator, so the two agree on
    // whether a refresh is showing.
    val isRefreshing = items.isRefreshingWithItems
    // A pull gesture only calls refresh on the paged items. The spinner stays visible for as long
    // as isRefreshingWithItems reports true.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            items.refresh()
        }
    )

    // A value of -1 means no ad has been chosen yet. The value is kept across recompositions and
    // nothing here resets it, so the choice outlives later list changes such as a refresh.
    val selectedIndex = remember { mutableIntStateOf(-1) }

    // The pull-refresh modifier goes on the outer Box, and the caller's modifier goes on the
    // LazyColumn inside it.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = modifier
        ) {
            buildMyAdsList(
                banner = banner,
                items = items,
                onDiscountOpen = onDiscountOpen,
                onDiscountDismiss = onDiscountDismiss,
                highlightSelected = highlightSelected,
                onAdClick = onAdClick,
                timeSpanFormatter = timeSpanFormatter,
                provider = provider,
                tracker = tracker,
                isDeliveryTagDisplayed = isDeliveryTagDisplayed,
                flags = flags,
                onActionClick = onActionClick,
                onModerationClick = onModerationClick,
                onAnswersClick = onAnswersClick,
                onBannerDismiss = onBannerDismiss,
                onRepostingOnboardingSeen = onRepostingOnboardingSeen,
                onRepostingOnboardingOpen = onRepostingOnboardingOpen,
                selectedIndex = selectedIndex,
            )
        }

        // The indicator is declared after the list, so it draws on top of it, pinned to the top
        // centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Runs inside the LazyColumn content builder rather than as a composable. Only the item bodies it
 * registers are composed, lazily, as they come into view.
 */
private fun LazyListScope.buildMyAdsList(
    banner: ExtendedProfile.DiscountBanner?,
    items: LazyPagingItems<MyAdModel>,
    onDiscountOpen: (ExtendedProfile.DiscountBanner) -> Unit,
    onDiscountDismiss: (ExtendedProfile.DiscountBanner) -> Unit,
    highlightSelected: Boolean,
    onAdClick: (MyAdModel) -> Unit,
    timeSpanFormatter: MyAdsViewState,
    provider: MyAdsActionsProvider,
    tracker: Tracker2,
    isDeliveryTagDisplayed: (MyAdModel) -> Boolean,
    flags: Int,
    onActionClick: (MyAdModel, MyAdModel.MyAdAction) -> Unit,
    onModerationClick: (MyAdModel) -> Unit,
    onAnswersClick: (MyAdModel) -> Unit,
    onBannerDismiss: (MyAdModel, Banner) -> Unit,
    onRepostingOnboardingSeen: () -> Unit,
    onRepostingOnboardingOpen: () -> Unit,
    selectedIndex: MutableIntState
) {
    // The discount header takes a list slot only when a banner is present, so ad indices still
    // start at 0 below it.
    banner?.let {
        item {
            // The title is read as a number, so "3" gives a count of 3, while null or non-numeric
            // text gives 0. A missing subtitle becomes an empty message.
            DiscountHeaderBanner(
                count = it.title?.toIntOrNull() ?: 0,
                message = it.subtitle.orEmpty(),
                onOpen = { onDiscountOpen(it) },
                onClose = { onDiscountDismiss(it) },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }

    // There is one slot per item the paged list currently reports. Reading items[index] can return
    // null for an entry that is not loaded yet.
    items(
        count = items.itemCount
    ) { index ->
        val item = items[index]
        // A null entry composes nothing, so its slot stays empty until the data arrives and the
        // slot recomposes.
        if (item != null) {
            // Only the first matching ad is remembered as the one to highlight
            if (item.hasSellerTakeRate && !item.reposting && selectedIndex.value == -1) {
                // This state is written while the item composes. "First" therefore means the first
                // matching ad to be composed: if ads 2 and 5 both qualify and ad 2 composes first,
                // the index becomes 2 and ad 5 is never picked.
                selectedIndex.value = index
            }

            // A card is highlighted only when highlightSelected is on and its index equals the
            // remembered one, so at most one card is highlighted at a time.
            MyAdCard(
                model = item,
                formatter = timeSpanFormatter,
                provider = provider,
                highlighted = highlightSelected && selectedIndex.value == index,
                tracker = tracker,
                isDeliveryTagDisplayed = isDeliveryTagDisplayed,
                flags = flags,
                onActionClick = { action ->
                    onActionClick(item, action)
                },
                onModerationClick = {
                    onModerationClick(item)
                },
                onAnswersClick = {
                    onAnswersClick(item)
                },
                onBannerDismiss = {
                    onBannerDismiss(item, it)
                },
                onRepostingOnboardingSeen = onRepostingOnboardingSeen,
                onRepostingOnboardingOpen = onRepostingOnboardingOpen,
                modifier = Modifier
                    .clickable {
                        // The clickable modifier comes before the padding, so taps on the padded
                        // margin around the card also open the ad.
                        onAdClick(item)
                    }
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .fillMaxWidth()
            )
        }
    }
}
