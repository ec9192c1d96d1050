/*
 * Shows a progress indicator centered in a box that fills the available width. The caller's
 * modifier is applied before fillMaxWidth.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.design.components.ProgressIndicator

@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
) {
    // No height is set, so the box wraps the indicator unless the passed modifier sets one.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        ProgressIndicator()
    }
}
