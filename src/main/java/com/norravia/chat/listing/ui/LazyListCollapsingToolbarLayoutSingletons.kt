/*
 * Holds two shared empty composable lambdas, one plain and one with a BoxScope receiver.
 */
package com.norravia.chat.listing.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object LazyListCollapsingToolbarLayoutSingletons {
    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    @JvmField
    val emptyBoxContent: @Composable BoxScope.() -> Unit = {}
}
