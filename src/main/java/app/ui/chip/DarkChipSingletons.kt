/*
 * Keeps composable lambdas as singleton properties so each is built once: two draw nothing, and
 * the third draws a grid of OlxChoiceDarkChip samples. Nested loops over selection, then
 * enablement, produce four chips that share one label, a no-op click handler, and warning and
 * close icons.
 */
package app.ui.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import icons.DeliveryIconResources
import icons.navigation.Close

/*
 * Composable lambdas of the choice dark chip, created once and reused.
 */
internal object DarkChipSingletons {
    /**
     * Draws nothing; the object holds one instance, which is returned on every read.
     */
    val darkChipLambda1: @Composable () -> Unit = {}

    /**
     * Also empty, but a separate instance from darkChipLambda1.
     */
    val darkChipLambda2: @Composable () -> Unit = {}

    // Every combination of selected and enabled, one row per selection state.
    val darkChipLambda3: @Composable () -> Unit = {
        Column {
            // Unselected comes first, so the top row holds unselected chips and the bottom row
            // selected ones.
            listOf(false, true).forEach { selected ->
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 16.dp,
                        alignment = Alignment.CenterHorizontally,
                    ),
                ) {
                    // Enabled comes first, which puts the enabled chip on the left; both icons get
                    // enabled as their selected flag, so they follow enablement, not the chip's
                    // selection.
                    listOf(true, false).forEach { enabled ->
                        OlxChoiceDarkChip(
                            text = "Label",
                            selected = selected,
                            onClick = {},
                            enabled = enabled,
                            leadingIcon = {
                                ChipIcon(IconResources.olx_ic_warning_thick_red, selected = enabled)
                            },
                            trailingIcon = {
                                ChipIcon(
                                    image = DeliveryIconResources.Close,
                                    selected = enabled,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
