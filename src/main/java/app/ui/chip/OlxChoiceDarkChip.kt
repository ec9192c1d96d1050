/*
 * Builds a clickable choice chip whose background color animates between design tokens as
 * selection, enabled state and press change. One remembered interaction source feeds both the
 * clickable modifier and the pressed state, so the color reacts to the same touch that fires
 * onClick. The resolved color is passed to OlxChipText, which handles layout and label.
 */
package app.ui.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.norravia.design.core.compose.getTokens

@Composable
fun OlxChoiceDarkChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
) {
    // remember keeps one source across recompositions; a fresh source each time would lose press
    // state mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Whenever selected, enabled or pressed changes, the resolved target changes and the
    // background animates toward it instead of jumping.
    val backgroundColor by animateColorAsState(
        backgroundColor(
            selected,
            enabled,
            pressed
        )
    )

    // indication = null removes the default ripple, so the animated background is the only press
    // feedback; with enabled false, clicks are ignored.
    val clickableModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )

    OlxChipText(
        text = text,
        color = backgroundColor,
        modifier = clickableModifier,
        border = null,
        selected = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}

@Composable
private fun backgroundColor(selected: Boolean, enabled: Boolean, pressed: Boolean) =
    if (selected) selectedBackgroundColor(enabled, pressed) else unselectedBackgroundColor(
        enabled,
        pressed
    )

@Composable
private fun selectedBackgroundColor(enabled: Boolean, pressed: Boolean) = when {
    enabled && pressed -> getTokens().chipBackground().pressed()
    enabled -> getTokens().chipBackground().selected()
    else -> getTokens().chipBackground().pressed()
}

@Composable
private fun unselectedBackgroundColor(enabled: Boolean, pressed: Boolean) = when {
    // Example: enabled with no press gives the unselected token; enabled and pressed gives the
    // pressed token; disabled gives the disabled surface color whatever pressed is.
    enabled && pressed -> getTokens().chipBackground().pressed()
    enabled -> getTokens().chipBackground().unselected()
    else -> getTokens().surfaceColors().disabled()
}
