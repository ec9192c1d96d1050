/*
 * Shows an error model from the UI package through the design-system error composable. Its title,
 * optional description and button text are resolved from string resources, and the button click
 * comes from the model.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.ButtonStyle
import com.norravia.design.components.OlxError
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.themeColors
import com.norravia.ui.view.OlxError

@Composable
fun OlxError(
    modifier: Modifier = Modifier,
    error: OlxError,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    background: Color = themeColors().background().primary()
) {
    // This call has the same name, but its named arguments such as containerColor and iconRes
    // match the design component, not this wrapper. A null description gives a null subtitle.
    OlxError(
        modifier = modifier,
        style = style,
        iconRes = error.iconResource,
        title = stringResource(error.title),
        subtitle = error.description?.let { stringResource(it) },
        buttonText = stringResource(error.buttonText),
        onButtonClick = error.onButtonClick,
        containerColor = background
    )
}
