/*
 * Wraps a parameterless call to SuccessScreen in a composable.
 */
package app.dac72

import androidx.compose.runtime.Composable

object SuccessScreenPreview {
    
    @Composable
    fun renderPreview() {
        SuccessScreen()
    }
}
