/*
 * Shows the shop's badges by hosting a plain FrameLayout inside Compose and handing the drawing to
 * a fill function supplied by ShopBadgesViewModel. The badge list is collected from the view
 * model's StateFlow in a lifecycle-aware way, and when the list is empty nothing is emitted. The
 * fill function is created once and kept by remember. The update block of AndroidView then reruns
 * it with the current list on each recomposition.
 */
package com.norravia.listing.shops.ui.badges

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.velrafen.badges.Badge

@Composable
fun BadgesContent(viewModel: ShopBadgesViewModel) {
    val badges = viewModel.getBadges().collectAsStateWithLifecycle()
    // An empty list skips the whole Box, so no padding or blank space is reserved.
    if (badges.getBadgeList().isNotEmpty()) {
        Box(
            modifier = Modifier
                .testTag("shop_screen_badges")
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Kept by remember so the same lambda survives recompositions instead of being created
            // again by the view model each time.
            val fillBadgesView = remember { viewModel.createFillBadgesView() }
            AndroidView(
                factory = { context -> context.createBadgesLayout() },
                update = { view -> view.updateBadgesLayout(
                    fillBadgesView = fillBadgesView,
                    badges = badges
                ) }
            )
        }
    }
}

private fun State<List<Badge>>.getBadgeList(): List<Badge> = this.value

private fun Context.createBadgesLayout(): FrameLayout =
    FrameLayout(this).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

private fun FrameLayout.updateBadgesLayout(
    fillBadgesView: (ViewGroup, List<Badge>) -> Unit,
    badges: State<List<Badge>>
) {
    fillBadgesView(this, badges.getBadgeList())
}
