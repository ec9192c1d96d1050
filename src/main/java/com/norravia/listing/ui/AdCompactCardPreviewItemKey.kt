/*
 * Turns an index into a grid key by applying key to items[index]; an out-of-range index throws.
 */
package com.norravia.listing.ui

import com.norravia.ad.quanoto.domain.BtrResult

private class AdCompactCardPreviewItemKey(
    private val items: List<@JvmSuppressWildcards BtrResult>,
    private val key: (@JvmSuppressWildcards BtrResult) -> @JvmSuppressWildcards Any
) : Function1<Int, Any> {

    override operator fun invoke(index: Int): Any = key(items[index])
}
