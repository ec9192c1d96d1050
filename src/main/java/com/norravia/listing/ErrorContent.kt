/*
 * Shows an OlxError centered in a vertically scrollable box on the primary background color.
 */
package com.norravia.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.ui.view.OlxError
import app.ui.OlxError

@Composable
fun ScrollableOlxError(error: OlxError, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and padding comes before background, so the 16dp margin
    // stays uncolored. verticalScroll lets error content that is taller than the available space
    // scroll.
    Box(
        modifier=
        modifier
            .padding(16.dp)
            .background(getTokens().backgroundColors().primary())
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ){
        OlxError(error = error)
    }
}
