/*
 * Builds one Tab per title and marks a tab as selected when its index equals the pager's current
 * page. Tapping a tab launches an animated pager scroll to that index in the caller's coroutine
 * scope, because animateScrollToPage suspends.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun scrollToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
    scope.launch { pagerState.animateScrollToPage(page) }
}

@Composable
internal fun tabs(tabs: List<String>, pagerState: PagerState, scope: CoroutineScope) {
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { scrollToPage(scope, pagerState, index) },
            text = { tabText(title) }
        )
    }
}
