/*
 * Reads the hosting activity's intent once on entering composition and forwards at most one extra
 * to a callback; with no activity, nothing runs.
 */
package com.norravia.homefeed.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.norravia.design.utils.findActivityOrNull as currentActivity

@Composable
internal fun HomeFeedIntentActions(
    onOpenSearchSuggestions: () -> Unit,
    onOpenCategory: (String) -> Unit,
) {
    val intent = currentActivity()?.intent

    intent?.let { safeIntent ->
        LaunchedEffect(Unit) {
            // Extras are removed once handled so the action is not repeated
            when {
                safeIntent.getBooleanExtra("home.search", false) -> {
                    onOpenSearchSuggestions()
                    safeIntent.removeExtra("home.search")
                }
                // Checked only if the search flag is false or absent, so search wins when both are
                // set; a null category skips the callback but is still removed.
                safeIntent.hasExtra("home.category") -> {
                    safeIntent.getStringExtra("home.category")?.let(onOpenCategory)
                    safeIntent.removeExtra("home.category")
                }
            }
        }
    }
}
