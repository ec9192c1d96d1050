package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.getTokens

/** The whole screen as a loader, shown by the monetization screens while their data loads. */
@Composable
fun loadingScreen() {
    Box(
        Modifier.fillMaxSize().background(getTokens().background.primary),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator()
    }
}
