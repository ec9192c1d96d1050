/*
 * Shows the top home ad slot while the view model reports ads enabled, and otherwise calls
 * onCollapsedAdLoaded. The ad view loads again whenever the view model's refresh time changes.
 * Refresh events flush the manager, and each lifecycle resume after the first one asks the view
 * model to refresh.
 */
package com.norravia.homefeed.baxter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solrarel.advertising.baxterandroid.domain.manager.BaxterAdManager
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.design.utils.OnLifecycleResume

@Composable
fun BaxterAdSection(
    modifier: Modifier = Modifier,
    baxterViewModel: BaxterViewModel = hiltViewModel(),
    containerAdManager: @Composable () -> BaxterAdManager = {
        rememberBaxterAdManager(
            "home",
            baxterViewModel::targetingMap,
            baxterViewModel::onAdvertShow
        )
    },
    onAdLoadingStarts: () -> Unit = {},
    onCollapsedAdLoaded: () -> Unit = {}
) {
    val isCollapsedAdVisible by baxterViewModel.loadingState.collectAsStateWithLifecycle()
    if (isCollapsedAdVisible) {
        val adManager = containerAdManager()
        val refreshedAt by baxterViewModel.refreshTimeFlow.collectAsStateWithLifecycle()
        // Starts true, so the first resume callback only clears the flag and does not trigger a
        // refresh.
        val lastRefresh = remember { mutableStateOf(true) }
        // Kept without keys, so the lambda holds the first adManager and onAdLoadingStarts.
        // targetingMap is a getter, so it is rebuilt on every call.
        val loadAd = remember<(BaxterAdView, Int, String) -> Unit> {
            { adView, position, container ->
                adManager.loadAd(
                    adView,
                    position,
                    container,
                    baxterViewModel.targetingMap,
                    onAdLoadingStarts
                )
            }
        }
        AndroidView(
            factory = { context -> BaxterAdView(context) },
            modifier = modifier.fillMaxWidth(),
            update = {
                // Reading the refresh time makes the ad load again after each refresh
                refreshedAt
                loadAd(it, 0, "homepage_top")
            }
        )
        // Each refresh event flushes the manager before the reload that the new refresh time
        // causes.
        LifecycleFlowCollector(baxterViewModel.refreshEvents) {
            adManager.flush()
        }

        OnLifecycleResume {
            // Trace: the first resume sets the flag to false. The second resume calls refresh(),
            // which updates refreshedAt while ads are enabled, so update runs loadAd again.
            if (lastRefresh.value) lastRefresh.value = false else baxterViewModel.refresh()
        }
    } else {
        // This is called during composition, so it runs on every recomposition while ads are
        // disabled, not just once.
        onCollapsedAdLoaded()
    }
}
