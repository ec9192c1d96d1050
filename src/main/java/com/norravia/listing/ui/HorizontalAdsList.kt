/*
 * Renders a titled strip of ad tiles that scrolls sideways. HorizontalAdsList stacks a header
 * block above a LazyRow. The header has a title, an optional see-all link and an optional
 * subtitle. The row's content comes from buildAdItems, which turns each ad into a fixed-width tile
 * between two edge spacers. Per-ad favorite status and BtrResult are looked up by ad id in the set
 * and map passed in, and every click callback reaches the tile unchanged. When onScrolled is
 * given, the row's scroll state is watched so that scroll starts can be reported.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.utils.conditional
import kotlinx.coroutines.flow.filter
import tiles.adGridTile

/**
 * A null callback turns its feature off: a null onHeaderClick leaves the title unclickable, a null
 * onSeeAllClick hides the link, and a null onScrolled skips scroll watching entirely; onBtrClick
 * is the only required callback.
 */
@Composable
fun HorizontalAdsList(
    modifier: Modifier = Modifier,
    ads: List<Ad>,
    headerText: String,
    subtitle: String? = null,
    favoriteAdIds: Set<String> = emptySet(),
    usePushupTime: Boolean = false,
    hidePriceDiscount: Boolean = false,
    onAdClick: ((Ad) -> Unit)? = null,
    onFavoriteClick: ((Ad) -> Unit)? = null,
    onListerClick: ((ad: Ad, listerId: String) -> Unit)? = null,
    onScrolled: ((Boolean) -> Unit)? = null,
    onHeaderClick: (() -> Unit)? = null,
    onSeeAllClick: (() -> Unit)? = null,
    btrResults: Map<String, BtrResult> = emptyMap(),
    country: Country = Country.None,
    onBtrClick: (Ad, BtrResult?) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Merging descendants lets accessibility services read the title, link and subtitle
        // together as one heading.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { heading() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The gap above the ads is 16dp either way: with no subtitle it is this row's 16dp,
            // and with a subtitle it is the subtitle's own 16dp bottom padding, so this row only
            // needs 4dp.
            Row(
                modifier = Modifier.padding(bottom = if (subtitle == null) 16.dp else 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .testTag("header")
                        .conditional(onHeaderClick != null) {
                            clickable {
                                onHeaderClick?.invoke()
                            }
                        },
                    text = headerText,
                    style = HeadingStyles.heading4.merge(
                        color = tokens.colors.textPrimary
                    )
                )

                if (onSeeAllClick != null) {
                    // The weighted spacer takes all leftover width, which pushes the see-all link
                    // to the row's end.
                    Spacer(modifier = Modifier.weight(1F))
                    // The padding before clickable is a margin outside the touch area; the padding
                    // after it widens the touch area by 8dp around the text.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clickable { onSeeAllClick() }
                            .padding(8.dp),
                        text = stringResource(StringResources.see_all),
                        style = OlxTypography.link.merge(
                            color = tokens.colors.accent
                        )
                    )
                }
            }
            if (subtitle != null) {
                Text(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            end = 12.dp,
                            bottom = 16.dp
                        )
                        .testTag("subtitle"),
                    text = subtitle,
                    style = OlxTypography.body.merge(
                        color = tokens.colors.textPrimary
                    )
                )
            }
        }
        // The state is created here so the LazyRow and the scroll watcher below observe the same
        // list.
        val state = rememberLazyListState()
        LazyRow(state = state) {
            buildAdItems(
                ads = ads,
                favoriteAdIds = favoriteAdIds,
                usePushupTime = usePushupTime,
                hidePriceDiscount = hidePriceDiscount,
                btrResults = btrResults,
                country = country,
                onAdClick = onAdClick,
                onFavoriteClick = onFavoriteClick,
                onListerClick = onListerClick,
                onBtrClick = onBtrClick
            )
        }
        if (onScrolled != null) {
            // Reports every scroll start; the flag is true only for the first one.
            val initialScroll = remember { mutableStateOf(true) }
            // Keyed on state, the effect keeps one collector across recompositions. snapshotFlow
            // emits only when isScrollInProgress changes, and filter drops the false values sent
            // at each stop. For example, a first drag emits true and calls onScrolled(true), its
            // end is dropped, and a second drag calls onScrolled(false).
            LaunchedEffect(state) {
                snapshotFlow {
                    state.isScrollInProgress
                }.filter {
                    it
                }.collect {
                    onScrolled(initialScroll.value)
                    initialScroll.value = false
                }
            }
        }
    }
}

/**
 * The items added are a leading spacer, one tile per ad and a trailing spacer, so ads.size + 2
 * items in all; an empty list yields only the two spacers.
 */
private fun LazyListScope.buildAdItems(
    ads: List<Ad>,
    favoriteAdIds: Set<String>,
    usePushupTime: Boolean,
    hidePriceDiscount: Boolean,
    btrResults: Map<String, BtrResult>,
    country: Country,
    onAdClick: ((Ad) -> Unit)?,
    onFavoriteClick: ((Ad) -> Unit)?,
    onListerClick: ((ad: Ad, listerId: String) -> Unit)?,
    onBtrClick: (Ad, BtrResult?) -> Unit
) {
    // This 4dp spacer plus each tile's 4dp side padding puts 8dp between the row edge and the
    // first tile, and 4 + 4 = 8dp between neighbouring tiles.
    item { Spacer(modifier = Modifier.width(4.dp)) }
    items(
        count = ads.size,
        contentType = { null }
    ) { index ->
        val ad = ads[index]
        adGridTile(
            modifier = Modifier
                .width(160.dp)
                .padding(horizontal = 4.dp),
            ad = ad,
            isFavorite = ad.id in favoriteAdIds,
            usePushupTime = usePushupTime,
            hidePriceDiscount = hidePriceDiscount,
            btrResult = btrResults[ad.id],
            country = country,
            onAdClick = onAdClick,
            onFavoriteClick = onFavoriteClick,
            onListerClick = onListerClick,
            onBtrClick = onBtrClick
        )
    }
    item { Spacer(modifier = Modifier.width(4.dp)) }
}
