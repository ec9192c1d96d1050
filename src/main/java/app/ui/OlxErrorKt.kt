package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.ButtonStyle
import com.norravia.design.components.OlxError
import com.norravia.design.core.compose.OlxTheme
import com.norravia.ui.view.OlxError

@Composable
fun OlxError(
    modifier: Modifier = Modifier,
    error: OlxError,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    background: Long = OlxTheme.tokens.card.defaultBackgroundFill()
) {
    // Maps the error model onto the design-system component; description is passed as null when
    // the error has none, rather than resolving a missing string resource.
    OlxError(
        modifier = modifier,
        style = style,
        icon = error.icon(),
        title = stringResource(error.title),
        description = error.description?.let { stringResource(it) },
        buttonText = stringResource(error.buttonText()),
        cta = error.cta(),
        background = background
    )
}
