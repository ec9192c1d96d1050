/*
 * Draws a single-row search bar inside a borderless Surface. From left to right the row holds a
 * back icon or a 12dp gap, a text field that takes the leftover width, a clear icon or a 12dp gap,
 * an optional trailing slot, and an optional 48dp search button. The text state belongs to the
 * caller: edits go out through onValueChange, and the clear icon only calls onClearClick, so the
 * bar never empties itself. How the search button looks depends on the
 * LocalTransparentSearchButton composition local.
 */
package com.norravia.design.components

import app.icons.Search
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.imeAction
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxColors
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import icons.navigation.ChevronLeft
import icons.navigation.Close
import app.iconset.CompatibilitySection as AccentIconResources
import icons.DeliveryIconResources

@Composable
fun OlxSearchBar(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    readOnly: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null,
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    showSearchButton: Boolean = true,
    onSearchClick: (() -> Unit)? = null,
    onClearClick: () -> Unit = {},
) {

    // The caller's modifier comes first and the minimum height and full width are chained after
    // it, so the bar is at least 48dp tall.
    Surface(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .fillMaxWidth(),
        elevation = 0.dp,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Padding sits before clickable, so the tap area and ripple anchor are the icon inside
            // the 14dp padding. The unbounded 24dp ripple can still spread over the padding.
            if (showBackButton) {
                val painter = rememberVectorPainter(DeliveryIconResources.ChevronLeft)
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(14.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp),
                            role = Role.Button,
                        ) {
                            // With a null onBackClick the icon is still drawn and still ripples,
                            // but a tap does nothing.
                            onBackClick?.invoke()
                        },
                    tint = OlxTheme.tokens.colors.paletteColor31

                )
            } else {
                // Keeps the 12dp inset before the text when there is no back icon.
                Spacer(modifier = Modifier.width(12.dp))
            }

            // Because of its weight, the field gets whatever width is left after the fixed-size
            // items around it.
            SearchTextField(placeholder, value, onValueChange, readOnly)
            // Depends only on whether value is empty, so the clear icon also appears when readOnly
            // is true. For example, value "ab" shows the icon and value "" shows a 12dp spacer.
            if (value.isNotEmpty()) {
                val painter = rememberVectorPainter(DeliveryIconResources.Close)
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp),
                            role = Role.Button,
                            onClick = onClearClick,
                        ),
                    tint = OlxTheme.tokens.colors.paletteColor31

                )
            } else {
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Trailing content is placed after the clear icon and before the search button, at its
            // own measured width.
            trailingContent?.invoke()
            // When set, the search button has no background and an unbounded ripple
            val transparentSearchButton = OlxTheme.LocalTransparentSearchButton.current
            if (showSearchButton) {
                // Background is applied before clickable, so the ripple draws on top of the filled
                // 48dp square.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            if (transparentSearchButton) Color.Transparent
                            else OlxTheme.tokens.actionColors.background
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = !transparentSearchButton,
                                radius = if (transparentSearchButton) 24.dp else Dp.Unspecified,
                                color = if (transparentSearchButton) Color.Unspecified
                                else OlxTheme.tokens.actionColors.ripple,
                            ),
                            role = Role.Button,
                        ) {
                            // A null onSearchClick leaves the button visible and clickable with no
                            // effect.
                            onSearchClick?.invoke()
                        }
                        .semantics { imeAction = ImeAction.Search },
                    contentAlignment = Alignment.Center,
                ) {
                    val painter = rememberVectorPainter(AccentIconResources.Search)

                    Icon(
                        painter = painter,
                        contentDescription = null,
                        tint = OlxColors.paletteColor32,

                        )
                }
            }
        }

    }
}

/**
 * Declared on RowScope so that weight(1f) from the enclosing Row is available here.
 */
@Composable
private fun RowScope.SearchTextField(
    placeholder: String?,
    value: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean
) {
    // The Box stacks its children. BasicTextField is added after Placeholder, so it draws over it
    // and gets the taps.
    Box(
        modifier = Modifier
            .weight(1f)
    ) {
        // The same base style is used for both the placeholder and the input, so the hint lines up
        // with typed text. Only the color differs.
        val style = OlxTypography.body
        Placeholder(placeholder, value, style)
        // With readOnly set, the caller's text cannot be edited here, but the field still takes
        // part in layout at full width.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            readOnly = readOnly,
            textStyle = style.copy(color = OlxTheme.tokens.textColors.primary),
            singleLine = true,
        )
    }
}

// Shows the placeholder only while the field is empty
@Composable
private fun Placeholder(
    placeholder: String?,
    value: String,
    style: TextStyle,
) {
    // takeIf returns null once value is non-empty, and the elvis turns that, or a null
    // placeholder, into an empty string. A Text is therefore always composed. For example, with
    // placeholder "Find" and value "x", it shows "".
    Text(
        text = (placeholder.takeIf { value.isEmpty() } ?: ""),
        style = style.copy(color = OlxTheme.tokens.textColors.placeholder)
    )
}
