/*
 * Centres a progress indicator horizontally across the full available width, with 16 dp of
 * vertical padding so it is not flush against neighbouring content.
 */
package com.norravia.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun FullScreenProgressIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The test tag sits on the indicator rather than the outer box, so UI tests find the
        // spinner itself, whatever modifier the caller passes.
        ProgressIndicator(
            modifier = Modifier
                .testTag("FullScreenProgressIndicator")
                .padding(vertical = 16.dp)
        )
    }
}
