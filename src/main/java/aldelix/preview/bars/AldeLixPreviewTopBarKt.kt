/*
 * Wraps DefaultTopBar, passing null first and forwarding the back-press callback.
 */
package aldelix.preview.bars

import androidx.compose.runtime.Composable
import jobs.design.bars.DefaultTopBar

@Composable
fun AldeLixPreviewTopBar(onBackPressAction: () -> Unit) {
    DefaultTopBar(null, onBackPressAction = onBackPressAction)
}
