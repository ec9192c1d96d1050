/*
 * Composable that renders the given string as plain Text inside an AnimatedVisibilityScope, so it
 * fits where scoped animated content is expected.
 */
package com.norravia.listing.userads.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class UserTopBarText(
    private val text: String
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) = scope.renderText()

    @Composable
    private fun AnimatedVisibilityScope.renderText() {
        Text(text)
    }
}
