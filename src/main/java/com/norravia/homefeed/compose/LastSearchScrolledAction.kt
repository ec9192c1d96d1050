/*
 * Adapts a Boolean callback to the last search view model by passing each value straight to
 * trackPastSearchesScroll.
 */
package com.norravia.homefeed.compose

import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel

class LastSearchScrolledAction(
    private val viewModel: LastSearchSectionViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.trackPastSearchesScroll(p1)
    }
}
