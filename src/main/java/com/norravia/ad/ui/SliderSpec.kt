/*
 * Bundles one slider's list state, title and callbacks; AdSlidersSection destructures these
 * properties by position, so their order matters.
 */
package com.norravia.ad.ui

import app.listing.state.AdListRepository

data class SliderSpec(
    val sliderState: AdListRepository.AdListState,
    val title: String,
    val onVisibleVertically: () -> Unit,
    val onHorizontallyVisibleAdIdsChanged: (List<Pair<String, String?>>) -> Unit,
    val onShowAllClick: (() -> Unit)? = null,
)
