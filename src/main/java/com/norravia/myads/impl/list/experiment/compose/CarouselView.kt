/*
 * Shows arbitrary items in a horizontally scrolling lazy row whose item drawing the caller
 * supplies, and reports swipes by direction. One remembered list state drives the row and is
 * watched by a coroutine that compares each new first visible index with the stored previous one.
 */
package com.norravia.myads.impl.list.experiment.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun CarouselView(
    modifier: Modifier = Modifier,
    onSwipeLeft: () -> Unit = {},
    onSwipeRight: () -> Unit = {},
    carouselItems: List<Any?>,
    onCarouselItemClick: (Any?) -> Unit = {},
    carouselItemContent: @Composable (item: Any?, onTeasureClick: () -> Unit) -> Unit
) {
    // Remembered so the scroll position survives recomposition; it is also the effect key, so the
    // watcher is not restarted.
    val listState: LazyListState = remember { LazyListState() }
    var previousIndex by remember { mutableIntStateOf(listState.firstVisibleItemIndex) }

    // Reports the scroll direction whenever the first visible item changes
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect {
                // Moving forward, for example index 2 to 3, counts as a swipe left; 3 to 2 counts
                // as a swipe right.
                if (it > previousIndex) {
                    onSwipeLeft()
                } else if (it < previousIndex) {
                    onSwipeRight()
                }
                previousIndex = it
            }
    }

    LazyRow(
        modifier = modifier.fillMaxWidth().testTag("ScrollableTag"),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(carouselItems) { item ->
            carouselItemContent(item) {
                // Binds the item to the click, so each content slot gets a callback that takes no
                // arguments.
                onCarouselItemClick(item)
            }
        }
    }
}
