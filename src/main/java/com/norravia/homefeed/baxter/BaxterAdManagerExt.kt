/*
 * Builds and remembers an ad manager for the current context and lifecycle, and hooks its tracker
 * so every reported advert display calls onAdvertShow.
 */
package com.norravia.homefeed.baxter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.solrarel.advertising.baxterandroid.domain.manager.BaxterAdManager

@Composable
fun rememberBaxterAdManager(
    page: String,
    targetingMap: () -> Map<String, String>,
    onAdvertShow: () -> Unit
): BaxterAdManager {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Because remember has no keys, the manager is built once for this composition slot. Targeting
    // is read only at this point, and later page, targetingMap or onAdvertShow values are ignored.
    return remember {
        BaxterAdManager.Builder(
            context,
            lifecycleOwner.lifecycle,
            page,
            targetingMap(),
            true
        ).build().let {
            it.getTracker().setCallback { _ -> onAdvertShow() }
            it
        }
    }
}
