/*
 * Renders the home-feed block for a loaded last search: a horizontal ad list, a subtitle built
 * from the search filters, and a follow button. The state, favorites and BTR results come in as
 * parameters, and every user action is passed straight up through a callback. Alongside the
 * layout, navigation events from the view model's flow are collected and turned into the
 * navigation callback.
 */
package com.norravia.homefeed.lastsearch.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.common.data.openapi.Ad
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.design.components.smallSecondaryButton
import com.norravia.design.core.compose.typography.subtitleTextStyle
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel
import com.norravia.listing.ui.HorizontalAdsList

import app.iconset.CompatibilitySection as IconSet
import app.icons.HeartFilled
import app.icons.HeartOutline
import strings.StringResources

import java.util.Locale

import kotlinx.coroutines.flow.Flow

@Composable
fun LastSearchSection(
    modifier: Modifier = Modifier,
    state: LastSearchSectionViewModel.LastSearchState.Loaded,
    uiEvents: Flow<LastSearchSectionViewModel.SearchNavigationEvent>,
    favoriteAdIds: Set<String> = emptySet(),
    showDistanceInAds: Boolean,
    showStateInAds: Boolean,
    onAdClick: (String, List<Ad>) -> Unit,
    onFavoriteAdClick: (Ad) -> Unit,
    onTrackScrolled: (Boolean) -> Unit,
    onSeeAllClick: () -> Unit,
    onNavigateSearchResult: () -> Unit,
    onFollowLastSearchClick: () -> Unit,
    btrResults: Map<String, BtrResult>,
    onBtrClick: (Ad, BtrResult?) -> Unit
) {
    // spacedBy inserts 12dp between consecutive children, including before the trailing Spacer.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The item click forwards the clicked ad's id together with the whole state.ads list, not
        // just the ad.
        HorizontalAdsList(
            modifier = Modifier.fillMaxWidth(),
            ads = state.ads,
            headerText = stringResource(StringResources.keep_looking),
            favoriteAdIds = favoriteAdIds,
            onAdClick = {
                onAdClick(it.id, state.ads)
            },
            onFavoriteClick = onFavoriteAdClick,
            onScrolled = onTrackScrolled,
            onSeeAllClick = onSeeAllClick,
            btrResults = btrResults,
            onBtrClick = onBtrClick
        )

        // Keyed on searchFilters, so the subtitle string is rebuilt only when the filter map
        // changes, not on every recomposition.
        val subtitle = remember(state.searchFilters) {
            // Query with its first character upper-cased, followed by the category label
            val scope = state.searchFilters["query"]?.value
                ?.replaceFirstChar { char -> char.uppercase(Locale.ROOT) }
                ?.takeIf { keyword -> keyword.isNotBlank() }

            // A blank category display value is dropped the same way a blank query is, so neither
            // part leaves a dangling separator.
            val category = state.searchFilters["category_id"]?.displayValue?.takeIf { location -> location.isNotBlank() }

            // joinToString uses ", " by default. For example, query "bike" with category "Sports"
            // gives "Bike, Sports", and only a category gives "Sports".
            listOfNotNull(scope, category).joinToString()
        }

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = subtitle,
            style = subtitleTextStyle(),
        )


        // The label only reflects isFollowed; clicking does not flip it locally, so it changes
        // once a new Loaded state arrives.
        val buttonText = stringResource(
            when {
                state.isFollowed -> StringResources.observed_following
                else -> StringResources.observed_follow
            }
        )

        smallSecondaryButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentModifier = Modifier.padding(start = 8.dp),
            text = buttonText,
            onClick = onFollowLastSearchClick,
            leadingContent = {
                Icon(
                    modifier = Modifier.size(16.dp),
                    imageVector = when {
                        // A filled heart marks a followed search, matching the button label chosen
                        // above.
                        state.isFollowed -> IconSet.HeartFilled
                        else -> IconSet.HeartOutline
                    },
                    contentDescription = null
                )
            }
        )

        // Together with the 12dp arrangement gap, this leaves 24dp below the button.
        Spacer(modifier = Modifier.height(12.dp))
    }

    // Sits outside the Column, so event collection is tied to this composable rather than to any
    // layout child.
    LifecycleFlowCollector(uiEvents) { event ->
        when (event) {
            // This is the only event handled here, and it maps directly to onNavigateSearchResult.
            LastSearchSectionViewModel.SearchNavigationEvent.NavigateSearchResult -> onNavigateSearchResult()
        }
    }
}
