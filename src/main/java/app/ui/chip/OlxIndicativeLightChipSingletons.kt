/*
 * Holds three composable lambdas: two emit nothing, and one lays out an OlxIndicativeLightChip in
 * both its selected and unselected state.
 */
package app.ui.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.getTokens
import icons.DeliveryIconResources
import icons.navigation.Close

/** Lambdas composable mantidas como singletons. */
object OlxIndicativeLightChipSingletons {
    /**
     * Emits no UI, so calling it adds nothing to the composition.
     */
    val lambda1: @androidx.compose.runtime.Composable () -> Unit = {}
val lambda2: @androidx.compose.runtime.Composable () -> Unit = {}
/**
 * The row is filled with the unselectedDefault token color, padded by 16dp, and centers its
 * children with 16dp gaps.
 */
val lambda3: @androidx.compose.runtime.Composable () -> Unit = { Row(
                    modifier = Modifier
                        .background(getTokens().colors.unselectedDefault)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                ) {
                    // true comes first, so the selected chip is drawn to the left of the
                    // unselected one. Each icon gets the same selected flag as its chip, so its
                    // look matches the chip's state.
                    listOf(true, false).forEach { selected ->
                        OlxIndicativeLightChip(
                            text = "Label",
                            selected = selected,
                            leadingContent = { ChipIcon(IconResources.olx_ic_warning_thick_red, selected = selected) },
                            trailingContent = {
                                ChipIcon(
                                    DeliveryIconResources.Close,
                                    selected = selected,
                                )
                            },
                        )
                    }
                } }
}
