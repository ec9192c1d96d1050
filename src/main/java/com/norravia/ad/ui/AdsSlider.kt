/*
 * Renders a horizontal carousel of ad cards from a loaded ad list state and reports two kinds of
 * visibility to the caller. AdsSlider draws nothing unless the state is AdListLoadedState with a
 * non-empty ad list. Its Column records whether enough of it is on screen, and
 * HandleVerticalVisibilityCallback turns that into onVisibleVertically calls.
 * HandleHorizontalVisibilityCallback watches the same LazyListState and reports the ids of cards
 * inside the row's viewport. Each card reads favourites, fetch state and a per-ad BtrResult from
 * one AdListRepository, which also receives favourite taps.
 */
package com.norravia.ad.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.map

import app.listing.state.AdListRepository
import adtext.isRoomAd
import adtext.priceText
import adtext.shortDescriptionText
import adtile.dateText
import adtile.itemNameText
import adtile.photoUrl
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.captionLarge
import com.norravia.design.core.compose.typography.labelLarge
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.listing.ui.AdGridCard
import translations.R
import visibility.visibleFraction

import java.util.Locale

/**
 * onAdClick and onBtrClick receive the tapped ad. A null onShowAllClick hides the see-all button
 * and also gives the title a 16dp bottom gap.
 */
@Composable
fun AdsSlider(
    adSlidersViewModel: AdListRepository,
    sliderState: AdListRepository.AdListState,
    title: String,
    onAdClick: (Ad) -> Unit,
    onVisibleVertically: () -> Unit,
    onHorizontallyVisibleAdIdsChanged: (List<String>) -> Unit,
    onShowAllClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onBtrClick: (Ad, BtrFee) -> Unit,
) {
    // Collected once for the whole slider; each card checks whether its own id is in this value to
    // decide its favourite state.
    val favoriteAdIds by adSlidersViewModel.stateFlow.collectAsStateWithLifecycle()

    if (sliderState is AdListRepository.AdListState.AdListLoadedState) {
        // A null ads field and an empty list are treated alike, since the check below renders
        // nothing for either.
        val ads = sliderState.model.ads?.toList()
        if (!ads.isNullOrEmpty()) {
            val view = LocalView.current
            val listState = rememberLazyListState()
            // Written from the layout callback below on every positioning pass; only a change of
            // this flag restarts the vertical visibility effect.
            var isVisibleVertically by remember { mutableStateOf(false) }
            val firstAd = ads.first()
            // Only the first ad's user decides whether the see-all button appears for the whole
            // row.
            val isBigCard = firstAd.user.isBusiness
            val showAll = onShowAllClick != null
            val itemWidth = 160.dp

            // Both handlers run on every recomposition, but their LaunchedEffect keys keep the
            // collectors alive unless the list state, the ads list or the visibility flag changes.
            HandleHorizontalVisibilityCallback(
                adsLazyListState = listState,
                adListModelData = ads,
                onHorizontallyVisibleAdIdsChanged = onHorizontallyVisibleAdIdsChanged,
            )
            HandleVerticalVisibilityCallback(
                isVerticallyVisible = isVisibleVertically,
                onVisibleVertically = onVisibleVertically,
            )

            Column(
                modifier = modifier
                    .onGloballyPositioned { coordinates ->
                        val visibleFractionThreshold = 0.30
                        // The value from visibleFraction is compared with 0.30: for example 0.25
                        // leaves the flag false, while 0.30 or more sets it true.
                        val ratio = visibleFraction(coordinates, view)
                        isVisibleVertically = ratio >= visibleFractionThreshold
                    }
                    .background(color = getTokens().colors.background)
                    .padding(
                        start = 10.dp,
                        top = 16.dp,
                    ),
            ) {
                // isFirst follows showAll, so the title drops its bottom gap whenever
                // onShowAllClick is non-null; the button, when shown, supplies its own 16dp gap.
                RecommendedAdsTitle(title = title, isFirst = showAll)
                if (showAll && isBigCard) {
                    // The ?. never meets null here, because showAll is true only when
                    // onShowAllClick is non-null.
                    ShowAllButton { onShowAllClick?.invoke() }
                }
                // listState is the object the horizontal handler watches, and the row holds only
                // these items, so a visible item index is also an index into ads.
                LazyRow(state = listState) {
                    items(ads) { ad ->
                        val promoteAdPriceMap: Map<String, BtrResult?> by adSlidersViewModel.observeAdById(adId = ad.id).collectAsState()
                        // The observed map is keyed by ad id; btr is null when it has no entry for
                        // this ad.
                        val btr = promoteAdPriceMap.get(ad.id)

                        val adModifier = Modifier
                            .width(itemWidth)
                            .padding(horizontal = 6.dp)
                        val mainContext = LocalContext.current
                        val title = ad.title
                        val imageUrl = ad.photoUrl(PhotoSize.Scale.MULTI_COLUMN)
                        val shortDescription = shortDescriptionText(ad = ad)
                        // The date text takes the repository's fetching flag as read during this
                        // composition.
                        val date = dateText(
                            ad = ad,
                            loading = adSlidersViewModel.isFetching(),
                        )
                        val location = ad.location.formatLocation()
                        val itemName = itemNameText(ad)
                        // The price is passed only while hasMore() is false; otherwise the card
                        // receives null.
                        val price = priceText(ad = ad, context = mainContext)
                            .takeIf { !adSlidersViewModel.hasMore() }
                        val isFavourite = favoriteAdIds.contains(ad.id)
                        val isPromoted = ad.isPromoted
                        val isShopRoom = isRoomAd(ad = ad)
                        val onClick = { onAdClick(ad) }
                        // isFavourite comes from stateFlow, so the card's favourite state follows
                        // whatever that flow emits after updateAd.
                        val onFavourite = { adSlidersViewModel.updateAd(ad = ad) }
                        // Only a BtrFee result reaches onBtrClick; a null or any other BtrResult
                        // makes the info tap do nothing.
                        val onInfoClick: () -> Unit = { (btr as? BtrFee)?.let { onBtrClick(ad, it) } }
                        AdGridCard(
                            modifier = adModifier,
                            title = title,
                            imageUrl = imageUrl,
                            isOlxDelivery = true,
                            shortDescription = shortDescription,
                            date = date,
                            location = location,
                            itemName = itemName,
                            price = price,
                            isFavourite = isFavourite,
                            isRoom = isShopRoom,
                            isPromoted = isPromoted,
                            btr = btr,
                            onClick = onClick,
                            onFavourite = onFavourite,
                            onInfoClick = onInfoClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Вызывает onVisibleVertically, когда карусель становится видимой по вертикали.
 */
@Composable
private fun HandleVerticalVisibilityCallback(
    isVerticallyVisible: Boolean,
    onVisibleVertically: () -> Unit,
) {
    // rememberUpdatedState lets the effect call the newest lambda without restarting when the
    // caller passes a new one.
    val currentOnVisibleVertically by rememberUpdatedState(onVisibleVertically)
    // Keyed on the flag, so the body reruns only when it changes; the callback fires once per
    // false-to-true change, not on every layout pass while visible.
    LaunchedEffect(isVerticallyVisible) {
        if (isVerticallyVisible) {
            currentOnVisibleVertically.invoke()
        }
    }
}

/**
 * Передает id объявлений, которые видны в карусели по горизонтали.
 */
@Composable
private fun HandleHorizontalVisibilityCallback(
    adsLazyListState: LazyListState,
    adListModelData: List<Ad>,
    onHorizontallyVisibleAdIdsChanged: (List<String>) -> Unit,
) {
    val currentOnHorizontallyVisibleAdIdsChanged by rememberUpdatedState(onHorizontallyVisibleAdIdsChanged)
    // Restarting when a new ads list arrives keeps the index lookup below pointed at the current
    // list.
    LaunchedEffect(adsLazyListState, adListModelData) {
        snapshotFlow {
            // Чтение позиции скролла, чтобы поток реагировал на прокрутку
            adsLazyListState.firstVisibleItemIndex to adsLazyListState.firstVisibleItemScrollOffset
            // The index and offset reads above register snapshot reads so scrolling triggers a new
            // emission; the block's value is this layoutInfo.
            adsLazyListState.layoutInfo
        }.map { visibleItemsInfo ->
            visibleItemsInfo.visibleItemsInfo.filter {
                // Минимальная доля карточки, которая должна попасть во вьюпорт LazyRow
                val visibleCardFraction = 0.1f
                // With a 400px card the threshold is 40px; in a 1000px viewport the card counts
                // when its offset lies from -360 to 960, so at least 40px of it is inside.
                val threshold = visibleCardFraction * it.size
                // Полностью невидимые карточки (левее и правее границ вьюпорта) не должны попасть в счетчик
                val isInViewport =
                    it.offset >= -it.size + threshold &&
                        it.offset <= visibleItemsInfo.viewportSize.width - threshold
                isInViewport
            }.map { adListModelData[it.index].id }
        }.collect { currentOnHorizontallyVisibleAdIdsChanged(it) }
    }
}

/**
 * Locale.ROOT makes the upper-casing independent of the device language.
 */
@Composable
private fun RecommendedAdsTitle(title: String, isFirst: Boolean) {
    Text(
        text = title.uppercase(Locale.ROOT),
        modifier = Modifier.padding(
            start = 6.dp,
            top = 0.dp,
            end = 6.dp,
            bottom = if (isFirst) 0.dp else 16.dp,
        ),
        style = captionLarge,
    )
}

/**
 * Shows the see_all string; because clickable follows padding, the padded area is part of the tap
 * target.
 */
@Composable
private fun ShowAllButton(onClick: () -> Unit) {
    Text(
        text = stringResource(R.string.see_all),
        modifier = Modifier
            .padding(
                start = 6.dp,
                top = 0.dp,
                end = 6.dp,
                bottom = 16.dp,
            )
            .clickable {
                onClick.invoke()
            },
        style = toTextStyle(labelLarge),
    )
}
