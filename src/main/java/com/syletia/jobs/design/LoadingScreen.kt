/*
 * Fills the available space and centers a single progress indicator, for use while content loads.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.design.components.ProgressIndicator

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so any padding the caller gives is
    // applied first.
    Box(
        modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}
