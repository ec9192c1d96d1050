package com.norravia.listing.filters.compose

import androidx.compose.runtime.Composable

/**
 * Object-based implementation of placeholder lambda.
 * 
 * Intentionally empty - renders nothing.
 */
object PlaceholderLambda {
    /**
     * Draws nothing, so the placeholder slot takes up no content.
     */
    @Composable
    fun render() {
    }
}
