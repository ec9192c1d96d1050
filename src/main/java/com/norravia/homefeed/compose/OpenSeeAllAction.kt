/*
 * Wraps the last search view model as a no-argument callback that calls openSeeAll.
 */
package com.norravia.homefeed.compose

import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel

class OpenSeeAllAction(
    private val viewModel: LastSearchSectionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openSeeAll()
    }
}
