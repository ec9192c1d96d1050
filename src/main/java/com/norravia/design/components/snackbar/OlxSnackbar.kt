/*
 * Renders a Material snackbar from design tokens. The first overload reads the message, icon and
 * type from a SnackbarData and passes its performAction as the callback. The second overload picks
 * a background from the type and a text color from the theme and that background's luminance. It
 * then lays out an optional action button, plus a row with an optional icon and a centered
 * message.
 */
package com.norravia.design.components.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalIsDark
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized

/**
 * Adapter overload: it takes its fields from snackbarData, so a host can hand over its current
 * data object directly.
 */
@Composable
fun OlxSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier
) {
    OlxSnackbar(
        message = snackbarData.message,
        modifier = modifier,
        icon = snackbarData.icon,
        type = snackbarData.type,
        onActionPerformed = snackbarData::performAction
    )
}

@Composable
fun OlxSnackbar(
    message: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    actionLabel: String? = null,
    type: OlxSnackbarType = OlxSnackbarType.Default,
    onActionPerformed: () -> Unit = {},
){
    // This is a when expression with no else branch, so it must cover every OlxSnackbarType.
    // Adding a new type will not compile until it gets its own background here.
    val background = when (type) {
        OlxSnackbarType.Default -> getTokens().colors.surface
        OlxSnackbarType.Success -> getTokens().alertColors.success
        OlxSnackbarType.Error -> getTokens().alertColors.error
    }
    // Dark text on light backgrounds in light mode, inverse text otherwise
    val contentColor =
        if (!LocalIsDark.current && background.luminance() > 0.5) {
            getTokens().textColors.onSurface
        } else {
            getTokens().textColors.onSurfaceInverse
        }
    // The 12dp padding is added to the caller's modifier, so it sits around the snackbar on top of
    // any outer spacing the caller sets.
    Snackbar(
        modifier = modifier.padding(12.dp),
        action = actionLabel?.let {
            {
                TextButton(
                    onClick = onActionPerformed,
                    content = {
                        Text(
                            text = it,
                            style = bodyTextStyle.emphasized().copy(color = contentColor)
                        )
                    }
                )
            }
        },
        backgroundColor = background,
        contentColor = contentColor,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative: it is 16dp and has a null contentDescription, so
                // accessibility services skip it.
                icon?.let {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = it,
                        contentDescription = null
                    )
                }
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = bodyTextStyle
                )
            }
        }
    )
}
