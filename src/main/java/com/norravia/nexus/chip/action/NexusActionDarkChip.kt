/*
 * Renders a clickable chip whose background and text colors come from ActionDarkChipColors and
 * change smoothly with selection, enablement and press state. A single remembered interaction
 * source is shared by the click handler, which emits press events, and by a pressed-state
 * collector. A touch therefore flows from the gesture into isPressed, then into the two color
 * lookups, then through animateColorAsState into NexusChip. No ripple is drawn, so the color
 * change is the only press feedback, and a private preview shows the chip in selected, unselected,
 * disabled and icon-decorated forms.
 */
package com.norravia.nexus.chip.action

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravia.nexus.chip.NexusChip
import com.norravia.nexus.chip.action.color.ActionDarkChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Action Dark Chip
 *
 * Uses Action Dark Chip styling to render [NexusChip]
 *
 * @param text a required value that represents text on chip
 * @param selected Indicates if it's selected or not
 * @param onClick a function to be executed on click of chip
 * @param modifier denote the mutation of this chip
 * @param enabled Indicates if it's enabled or not
 * @param textOverflow Indicates how the text behaves with overflow
 * @param prefix Text prefix
 * @param suffix Text suffix
 * */
@Composable
fun NexusActionDarkChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textOverflow: TextOverflow = TextOverflow.Ellipsis,
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {}
) {
    // Remembered so the same instance survives recomposition; a fresh one on each pass would lose
    // the press state and break the link between clickable and the collector on the next line.
    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is in progress, false once it is released or cancelled; it stays false
    // while the chip is disabled, because clickable then handles no gestures.
    val isPressed by interactionSource.collectIsPressedAsState()
    // One color source feeds both lookups below, so background and text always follow the same
    // dark styling.
    val nexusChipColors = ActionDarkChipColors
    // Each change of selected, enabled or isPressed gives a new target, and the color animates
    // from its current value toward it instead of jumping; for example, releasing a press fades
    // back to the unpressed shade.
    val backgroundColor by animateColorAsState(
        targetValue = nexusChipColors.backgroundColor(selected, enabled, isPressed),
        label = ""
    )
    // Takes the same three inputs as the background, so text and background change state on the
    // same frame.
    val textColor by animateColorAsState(
        targetValue = nexusChipColors.textColor(selected, enabled, isPressed),
        label = ""
    )

    // With enabled false, clickable ignores taps and onClick is never called; indication null
    // removes the default ripple, leaving the animated colors as the only visual response.
    NexusChip(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
            enabled = enabled
        ),
        backgroundColor = backgroundColor,
        border = null,
        text = text,
        textOverflow = textOverflow,
        prefix = prefix,
        suffix = suffix,
        textColor = textColor
    )
}

/**
 * Lays out every chip variant in one place so all color states can be checked at a glance.
 */
@Preview("NexusActionDarkChip", backgroundColor = 0xFFFFFFFF)
@Composable
private fun NexusActionDarkChipPreview() {
    NexusTheme {
        // Held with remember so the Switch position survives recomposition of the preview; it
        // starts off.
        var enabled by remember {
            mutableStateOf(false)
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = "Enable")

                Switch(checked = enabled, onCheckedChange = {
                    enabled = it
                })
            }

            // Chips sit 4 dp apart, tighter than the 8 dp gap between the two rows.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)

            ) {
                // A selected and an unselected chip, both enabled by default, show the two resting
                // color sets side by side.
                NexusActionDarkChip(text = "Due Now", selected = true, onClick = {})

                NexusActionDarkChip(text = "Due Now", selected = false, onClick = {})

                // The disabled chip takes its colors from the enabled = false case of both lookups
                // and does not respond to taps.
                NexusActionDarkChip(
                    text = "Due Now", selected = false, onClick = {}, enabled = false
                )

                // Prefix and suffix each receive a 16 dp icon; contentDescription null marks the
                // icons as decorative, so accessibility services announce only the chip text.
                NexusActionDarkChip(
                    text = "Due Now", selected = true, onClick = {}, enabled = true,
                    prefix = @Composable {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    },
                    suffix = @Composable {
                        Icon(
                            imageVector = Icons.Filled.DateRange,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                )

                // Repeats the icon layout with selected false, so both selection states appear
                // with icons.
                NexusActionDarkChip(
                    text = "Due Now", selected = false, onClick = {}, enabled = true,
                    prefix = @Composable {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    },
                    suffix = @Composable {
                        Icon(
                            imageVector = Icons.Filled.DateRange,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                )
            }
        }
    }

}
