/*
 * Lays out a scrollable, horizontally centered column that holds one button and three
 * NexusPopoverCarousel instances. All three carousels share one carousel state, built from every
 * NexusPopoverCarouselPreviewItem value. Each carousel has its own item and its own content
 * lambda, so that shared state is the only thing that links them. Pressing the button launches
 * state.next() in a coroutine, which is the only way this screen changes that state.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import kotlinx.coroutines.launch

internal object NexusPopoverCarouselLambda10 {
    @Composable
    operator fun invoke() {
        // The scope is remembered across recompositions and cancelled when this composable leaves
        // the composition; onClick is a plain callback, so work that may suspend has to be
        // launched here.
        val scope = rememberCoroutineScope()
        // The state is built from every preview item in enum declaration order, and this one
        // instance is passed to all three carousels below.
        val state = rememberNexusPopoverCarouselState(
            items = NexusPopoverCarouselPreviewItem.values().toList()
        )
        // Modifier order matters here: the 24-unit padding comes before verticalScroll and stays
        // outside the scrolled area, while the 240 dp bottom padding comes after it and becomes
        // extra scrollable space below the last carousel.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 240.dp),
            verticalArrangement = Arrangement.spacedBy(NexusTheme.units.themeSpacingsUnits.space48.valueType.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NexusButton(
                buttonType = NexusButtonType.SecondaryLarge(text = "Show Popover 1!"),
                onClick = {
                    scope.launch { state.next() }
                }
            )
            // The three calls differ only in item and content lambda; text and state are the same
            // for all of them.
            NexusPopoverCarousel(
                text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                item = NexusPopoverCarouselPreviewItem.ITEM_1,
                popoverCarouselState = state,
                content = ComposableSingletonsNexusPopoverCarouselKt.lambda_3
            )
            NexusPopoverCarousel(
                text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                item = NexusPopoverCarouselPreviewItem.ITEM_2,
                popoverCarouselState = state,
                content = ComposableSingletonsNexusPopoverCarouselKt.lambda_4
            )
            NexusPopoverCarousel(
                text = "Don't lose good deals! You can prioritize conversations by selecting the contact reasons customers reached you or vice-versa.",
                item = NexusPopoverCarouselPreviewItem.ITEM_3,
                popoverCarouselState = state,
                content = ComposableSingletonsNexusPopoverCarouselKt.lambda_5
            )
        }
    }
}
