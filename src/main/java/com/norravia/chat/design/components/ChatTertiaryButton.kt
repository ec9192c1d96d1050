package com.norravia.chat.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.design.components.ButtonVariant

/**
 * The chat's tertiary (text) button: its label over an underline that draws in while pressed
 * (ButtonContentLambda). Written from its callers: the fraud tooltip, the location dialog, the
 * blocked-user prompt, the error pages.
 */
internal object ChatTertiaryButton {
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
        val interactionSource = remember { MutableInteractionSource() }
        val color = if (enabled) ChatColors.textGlobalPrimary else ChatColors.textGlobalDisabled
        TextButton(onClick = onClick, modifier = modifier, enabled = enabled, interactionSource = interactionSource) {
            ButtonContentLambda(
                interactionSource, null, color, ButtonVariant.SMALL, TextStyle(color = color), text,
                Modifier, TextAlign.Center, enabled, ChatColors.iconGlobalPrimary,
            ).invoke(this)
        }
    }

    /** The underline starts under the label, past the icon (20dp and its 8dp gap), and 8dp further in while pressed. */
    fun dividerStartPadding(@DrawableRes leadingIcon: Int?, isPressed: Boolean): Dp =
        (if (leadingIcon != null) 28.dp else 0.dp) + (if (isPressed) 8.dp else 0.dp)
}
