/*
 * Shows a full-screen loading state: a progress indicator centred on the primary background colour
 * from the design tokens.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.getTokens

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxSize and the background are always applied
    // after it.
    Box(
        modifier.fillMaxSize().background(getTokens().background.primary),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator()
    }
}
