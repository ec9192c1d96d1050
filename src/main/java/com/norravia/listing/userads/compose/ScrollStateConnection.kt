package com.norravia.listing.userads.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class ScrollStateConnection(
    private val scrollState: ScrollState
) : NestedScrollConnection {
    // Upward scrolls are consumed by the outer scroll state before the nested content sees them.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The offset handed back is the negated amount scrollState actually took, so only that
        // part is withheld from the nested content. Horizontal movement is never consumed.
        return if (available.y > 0) Offset.Zero
        else Offset(0f, -scrollState.dispatchRawDelta(-available.y))
    }
}
