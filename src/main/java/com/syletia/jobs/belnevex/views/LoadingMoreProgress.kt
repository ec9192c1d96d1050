/*
 * Shows an ellipsis progress indicator centered in a full-width row with 8dp padding, which the
 * auto-retry lazy column item renders as its only content.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.EllipsisProgressIndicator

@Composable
fun LoadingMoreProgress(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        EllipsisProgressIndicator()
    }
}
