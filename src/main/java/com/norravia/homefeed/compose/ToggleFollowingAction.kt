/*
 * Wraps the last search view model as a no-argument callback that calls onSearchClick.
 */
package com.norravia.homefeed.compose

import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel

class ToggleFollowingAction(
    private val viewModel: LastSearchSectionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSearchClick()
    }
}
