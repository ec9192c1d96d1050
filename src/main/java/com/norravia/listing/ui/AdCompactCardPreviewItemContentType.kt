/*
 * Adapts a per-BtrResult contentType function to the index-based form a lazy grid uses, looking up
 * items[index] and returning its result unchanged.
 */
package com.norravia.listing.ui

import com.norravia.ad.quanoto.domain.BtrResult

private class AdCompactCardPreviewItemContentType(
    private val contentType: (@JvmSuppressWildcards BtrResult) -> @JvmSuppressWildcards Any?,
    private val items: List<@JvmSuppressWildcards BtrResult>
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        return contentType(
            items[index]
        )
    }
}
