package app.ui.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.rememberDesignSystemTokens

/**
 * Indicative outline chip.
 *
 * State-driven outline variant of [OlxIndicativeLightChip].
 *
 * @param text label shown in the chip.
 * @param selected `true` → decorative primary fill + 1.dp brand border.
 *                 `false` → surface fill, no border.
 * @param leadingContent leading slot content.
 * @param trailingContent trailing slot content.
 */
@Composable
internal fun OlxIndicativeOutlineChip(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    leadingContent: @Composable (() -> Unit) = {},
    trailingContent: @Composable (() -> Unit) = {},
) {
    // Only the fill is animated. The border is added or dropped at once when selected changes.
    OlxChipText(
        modifier = modifier,
        text = text,
        color = animateColorAsState(backgroundColor(selected = selected)).value,
        border = if (selected) {
            BorderStroke(
                width = 1.dp,
                color = rememberDesignSystemTokens().border().brand(),
            )
        } else {
            // Without a border the unselected chip differs from the light chip only by this
            // variant's name.
            null
        },
        selected = selected,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
    )
}

/**
 * Uses the same selected-to-fill mapping as OlxIndicativeLightChip, so both variants share fills;
 * change the two together.
 */
@Composable
private fun backgroundColor(selected: Boolean): Color = when {
    selected -> rememberDesignSystemTokens().background().decorativePrimary()
    else -> rememberDesignSystemTokens().surface().primary()
}
