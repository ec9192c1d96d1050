/*
 * Holds composable slot lambdas for chip previews. Two of them render nothing. The third lays out
 * a sample grid of ActionOutlineChip states on the design tokens' layer background, looping over
 * selection for rows and enablement for columns. Every chip shows the label "Label", a warning
 * leading icon, a close trailing icon and a no-op click handler.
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
import com.norravia.design.core.compose.rememberDesignSystemTokens
import icons.DeliveryIconResources
import icons.navigation.Close

/**
 * Empty slot lambdas for ActionOutlineChip and a sample grid of its selected / enabled states.
 */
internal object OlxActionOutlineChipSingletons {
    /**
     * Renders nothing, so it can fill any slot that needs an empty composable.
     */
    val outlineChipLambda1: @Composable (() -> Unit) = {}
    /**
     * Also empty, and separate from the first lambda.
     */
    val outlineChipLambda2: @Composable (() -> Unit) = {}
    /**
     * Produces a two-by-two grid of four chips. For example, the second row's first chip is both
     * selected and enabled.
     */
    val outlineChipLambda3: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.background(rememberDesignSystemTokens().background().layer()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The unselected row comes first, then the selected row. Each row has 16.dp padding
            // and spaces its chips 16.dp apart, centred horizontally.
            listOf(false, true).forEach { selected ->
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The enabled chip comes first, then the disabled one. Both icons take enabled
                    // as their selected flag, so icon styling follows enablement rather than the
                    // row's selection.
                    listOf(true, false).forEach { enabled ->
                        ActionOutlineChip(
                            text = "Label",
                            selected = selected,
                            enabled = enabled,
                            leadingIcon = {
                                ChipIcon(
                                    id = IconResources.olx_ic_warning_thick_red,
                                    selected = enabled,
                                )
                            },
                            trailingIcon = {
                                ChipIcon(
                                    image = DeliveryIconResources.Close,
                                    selected = enabled,
                                )
                            },
                            onClick = { },
                        )
                    }
                }
            }
        }
    }
}
