/*
 * Turns one-shot home feed view model events into navigation: opening an ad page, opening search
 * suggestions, or showing the fee breakdown sheet. Both activity-result launchers are registered
 * during composition before the collector starts, and their results come back through the
 * callbacks.
 */
package com.norravia.homefeed.compose

import android.os.Bundle

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.homefeed.HomeFeedViewModel

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResult
import app.favorites.FavoritesIntents
import kotlinx.coroutines.flow.Flow
import app.navigation.IntentFactory

@Composable
fun HomeFeedEvents(
    uiEvents: Flow<HomeFeedViewModel.UiEvent>,
    onScrollToAd: (String) -> Unit,
    onNavigateToSearch: (searchData: Bundle?) -> Unit,
    onBackFromAdPage: () -> Unit,
) {
    val context = LocalContext.current
    // Runs onBackFromAdPage on every return, whatever the result code, and then scrolls only if
    // the returned intent carries an adId string extra.
    val adPageLauncher = rememberLauncherForActivityResult(StartForResult()) {
        onBackFromAdPage()
        it.data?.getStringExtra("adId")?.let(onScrollToAd)
    }

    // Extras may be null when the result carries no intent, and they are forwarded as they are.
    val searchLauncher = rememberLauncherForActivityResult(StartForResult()) {
        // -1 is Activity.RESULT_OK
        if (it.resultCode == -1) {
            onNavigateToSearch(it.data?.extras)
        }
    }
    LifecycleFlowCollector(flow = uiEvents) {
        // The ad page is told the total count of ads in the event, so a list of 20 ads gives a
        // numberOfAllAds of 20.
        when (it) {
            is HomeFeedViewModel.UiEvent.OpenAd ->
                adPageLauncher.launch(
                    IntentFactory.createAdIntent(
                        context = context,
                        adId = it.adId,
                        nextAdvertPageUrl = it.nextPageId,
                        numberOfAllAds = it.ads.size,
                    )
                )
            HomeFeedViewModel.UiEvent.OpenSearchSuggestion ->
                searchLauncher.launch(
                    FavoritesIntents.createSearchSuggestionIntent(context)
                )
            is HomeFeedViewModel.UiEvent.OpenBTRBottomSheet ->
                context.showBTRBottomSheet(
                    ad = it.ad,
                    btrResult = it.btrFee,
                )
        }
    }
}
