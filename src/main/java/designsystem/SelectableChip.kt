package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.chip.ChipComponent

/**
 * A chip the user can choose: its text, whether it is the chosen one, and what a tap does. Written from its
 * caller (monetization offerings.CapacitiesItemContent); drawn by the design system's ChipComponent.
 */
@Composable
fun SelectableChip(
    text: String,
    isSelected: Boolean,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
) = ChipComponent(text = text, selected = isSelected, onClick = onSelected, modifier = modifier)
