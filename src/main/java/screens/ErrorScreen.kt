package screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.OlxError
import com.norravia.ui.view.OlxError

/**
 * The full-screen form of an [OlxError]: its icon, title, optional description and one button,
 * whose click goes to [onButtonClick].
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    error: OlxError,
    onButtonClick: () -> Unit
) {
    OlxError(
        modifier = modifier.testTag("ErrorScreen"),
        iconRes = error.iconResource,
        title = stringResource(error.title),
        subtitle = error.description?.let { stringResource(it) },
        buttonText = stringResource(error.buttonText),
        onButtonClick = onButtonClick
    )
}
