package app.ui.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.rememberDesignSystemTokens

/**
 * Indicative light chip.
 *
 * @param text label shown in the chip.
 * @param selected `true` (default) — decorative primary background.
 *                 `false` — surface background.
 * @param leadingContent leading slot content.
 * @param trailingContent trailing slot content.
 */
@Composable
public fun OlxIndicativeLightChip(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    leadingContent: @Composable (() -> Unit) = {},
    trailingContent: @Composable (() -> Unit) = {},
) {
    // The fill goes through animateColorAsState, so toggling selected fades between the two token
    // colours instead of switching at once. This variant never draws a border.
    OlxChipText(
        modifier = modifier,
        text = text,
        color = animateColorAsState(backgroundColor(selected = selected)).value,
        border = null,
        selected = selected,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
    )
}

/**
 * Kept private to this file so it does not clash with the same-named helper in
 * OlxIndicativeOutlineChip.
 */
@Composable
private fun backgroundColor(selected: Boolean): Color = when {
    selected -> rememberDesignSystemTokens().background().decorativePrimary()
    else -> rememberDesignSystemTokens().surface().primary()
}
