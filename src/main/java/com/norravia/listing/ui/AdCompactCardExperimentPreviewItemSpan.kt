/*
 * Adapts a span function taking a BtrResult to the index-based form lazy grids use. It resolves
 * the index against items and forwards the span scope unchanged, so an out-of-range index throws.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.norravia.ad.quanoto.domain.BtrResult

private class AdCompactCardExperimentPreviewItemSpan(
    private val items: List<@JvmSuppressWildcards BtrResult>,
    private val span: (LazyGridItemSpanScope, @JvmSuppressWildcards BtrResult) -> GridItemSpan
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        line: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        return span(
            line,
            items[index]
        )
    }
}
