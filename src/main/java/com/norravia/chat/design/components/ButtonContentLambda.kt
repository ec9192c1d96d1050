/*
 * Renders the inside of a tertiary-style button as a column: an optional leading icon beside the
 * label, with an underline divider beneath that reacts to presses. The class captures all styling
 * inputs once and is invoked with a RowScope when the button lays out its content. The divider
 * reads its press state from the shared interaction source, so it follows whichever button owns
 * that source.
 */
package com.norravia.chat.design.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.design.components.ButtonVariant

/**
 * leadingIcon is a drawable resource id or null; with null no icon is drawn, and the divider start
 * padding is computed for the no-icon case.
 */
internal class ButtonContentLambda(
    private val interactionSource: InteractionSource,
    @param:DrawableRes private val leadingIcon: Int?,
    private val dividerColor: Color,
    private val variant: ButtonVariant,
    private val textStyle: TextStyle,
    private val text: String,
    private val modifier: Modifier,
    private val textAlign: TextAlign?,
    private val enabled: Boolean,
    private val iconColor: Color,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // IntrinsicSize.Max makes the column, and with it the divider that fills its width,
        // exactly as wide as the icon-and-label row instead of the full available width.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight with fill set to false lets the icon shrink when space is tight but never
                // grow past 20dp; a disabled button uses the Material default disabled content
                // color instead of iconColor.
                leadingIcon?.let { resource ->
                    Icon(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp)
                            .weight(1f, false),
                        painter = painterResource(id = resource),
                        tint = if (enabled) iconColor else ButtonDefaults.buttonColors().contentColor(enabled).value,
                        contentDescription = null
                    )
                }

                // The variant's style is the base and textStyle overrides any field it sets, while
                // letter spacing is forced to zero regardless of both.
                Text(
                    modifier = modifier,
                    text = text,
                    style = variant.textStyle().merge(textStyle),
                    letterSpacing = 0.sp,
                    textAlign = textAlign,
                )
            }

            Spacer(Modifier.height(2.dp))

            // Both paddings are animated, so the divider slides rather than jumps when the press
            // state changes; the start inset comes from ChatTertiaryButton, based on the icon and
            // the press state.
            val isPressed by interactionSource.collectIsPressedAsState()
            val animatedStartPadding by animateDpAsState(
                ChatTertiaryButton.dividerStartPadding(leadingIcon, isPressed),
                label = ""
            )
            // This value is applied as the divider's end padding, 8dp while pressed and 0dp on
            // release.
            val animatedBottomPadding by animateDpAsState(
                if (isPressed) 8.dp else 0.dp,
                label = ""
            )
            Divider(
                modifier = Modifier.padding(start = animatedStartPadding, end = animatedBottomPadding),
                color = dividerColor,
                thickness = 2.dp,
            )
        }
    }
}
