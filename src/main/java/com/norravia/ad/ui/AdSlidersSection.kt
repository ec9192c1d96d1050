package com.norravia.ad.ui

import app.listing.state.AdListRepository
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.common.data.openapi.Ad
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

@Composable
fun AdSlidersSection(
    adSlidersViewModel: AdListRepository,
    sliders: List<SliderSpec>,
    onAdClick: (Ad) -> Unit,
    modifier: Modifier = Modifier,
    onBtrClick: (Ad, BtrFee) -> Unit,
) {
    Column(
        modifier = modifier
            .background(
                color = getTokens().colors.background
            )
            .padding(bottom = 16.dp),
    ) {
        // Each SliderSpec is destructured by position, so reordering its constructor parameters
        // silently swaps the callbacks passed here.
        for ((sliderState, title, onVerticallyVisible, onHorizontallyVisibleAdIdsChanged, onShowAllClick) in sliders) {
            val adIdsAndCampaignSources = sliderState.rememberAdIdsAndCampaignSources()
            // Keyed on both the callback and the map, so the slider gets a stable lambda across
            // recompositions and a fresh one once either input changes.
            val visibleAdIdsCallback = remember(
                onHorizontallyVisibleAdIdsChanged,
                adIdsAndCampaignSources
            ) {
                { visibleAdIds: List<String> ->
                    reportVisibleAds(
                        onVisibleAdIdsChanged = onHorizontallyVisibleAdIdsChanged,
                        adIdsAndCampaignSources = adIdsAndCampaignSources,
                        visibleAdIds = visibleAdIds
                    )
                }
            }
            AdsSlider(
                adSlidersViewModel = adSlidersViewModel,
                sliderState = sliderState,
                title = title,
                onAdClick = onAdClick,
                onVisibleVertically = onVerticallyVisible,
                onHorizontallyVisibleAdIdsChanged = visibleAdIdsCallback,
                onShowAllClick = onShowAllClick,
                modifier = Modifier.fillMaxWidth(),
                onBtrClick = onBtrClick,
            )
        }
    }
}

/**
 * Maps visible ad IDs to their campaign sources and reports the result.
 *
 * @param onVisibleAdIdsChanged Callback that receives list of ad ID - campaign source pairs.
 * @param adIdsAndCampaignSources Map from ad ID to campaign source.
 * @param visibleAdIds List of ad IDs currently visible on screen.
 */
private fun reportVisibleAds(
    onVisibleAdIdsChanged: (List<Pair<String, String?>>) -> Unit,
    adIdsAndCampaignSources: Map<String, String>,
    visibleAdIds: List<String>
) {
    // An ad ID absent from the campaign map is still reported, paired with null, so the output
    // always has one entry per visible ID in the same order.
    onVisibleAdIdsChanged(visibleAdIds.map { it to adIdsAndCampaignSources[it] })
}

/**
 * Remembers the composite of ad IDs and their campaign sources from the [sliderState].
 *
 * Returns a map where keys are ad IDs and values are campaign sources.
 * If a campaign source has multiple ad IDs, each ad ID will be mapped to that campaign source.
 *
 * Returns empty map if the [sliderState] is not a [AdListRepository.AdListState.AdListLoadedState]
 * or if the campaign sources are not available.
 */
@Composable
private fun AdListRepository.AdListState.rememberAdIdsAndCampaignSources(): Map<String, String> {
    // Keyed on the state instance, so the map is rebuilt only when a new state object arrives.
    return remember(this) {
        when (val state = this) {
            is AdListRepository.AdListState.AdListLoadedState -> {
                // Inverts campaign to ad IDs into ad ID to campaign, e.g. {"c1": ["a1", "a2"]}
                // becomes {"a1": "c1", "a2": "c1"}; if an ad ID appears under two campaigns, toMap
                // keeps the later one.
                state.model?.metadata?.campaignSource?.flatMap { (campaignId, adIds) ->
                    adIds.map { adId -> adId to campaignId }
                }?.toMap() ?: emptyMap()
            }

            else -> emptyMap()
        }
    }
}
