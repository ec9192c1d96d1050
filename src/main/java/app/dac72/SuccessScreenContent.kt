/*
 * Draws a placeholder success screen: a full-size box, inset by the caller's padding, with a
 * centered text label.
 */
package app.dac72

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object SuccessScreenContent {
    
    @Composable
    fun renderContent(paddingValues: PaddingValues) {
        // Padding is applied after fillMaxSize, so the label centers within the area left inside
        // the given insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            Text("Success screen")
        }
    }
}
