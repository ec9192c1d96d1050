/*
 * Keeps composable lambdas as singleton properties so each is built once: four draw nothing, and
 * the fifth draws ChipComponent samples over the theme's primary background colour. Nested loops
 * over selection, then enablement, give two rows of two chips, each with one label, a no-op click
 * handler, and warning and close icons.
 */
package app.ui.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.themeColors
import icons.DeliveryIconResources
import icons.navigation.Close

/*
 * Composable lambdas of the choice outline chip, created once and reused.
 */
internal object OutlineChipSingletons {
    /**
     * Draws nothing; the object holds one instance, which is returned on every read.
     */
    val outlineChipLambda1: @Composable () -> Unit = {}

    /**
     * Empty, but a separate instance from outlineChipLambda1.
     */
    val outlineChipLambda2: @Composable () -> Unit = {}

    /**
     * Empty as well.
     */
    val outlineChipLambda3: @Composable () -> Unit = {}

    /**
     * Empty; the last of four no-op lambdas before the sample grid.
     */
    val outlineChipLambda4: @Composable () -> Unit = {}

    // Every combination of selected and enabled, one row per selection state.
    val outlineChipLambda5: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(themeColors().background.primary),
        ) {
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
                    // The enabled chip sits on the left; both icons take enabled as their selected
                    // flag, so they follow enablement, not selection.
                    listOf(true, false).forEach { enabled ->
                        ChipComponent(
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
