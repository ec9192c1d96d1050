/*
 * Draws a centred error panel with a warning icon, a heading, a message and a row with cancel and
 * retry buttons. The caller passes string resource ids, and each one has a default, so only the
 * two callbacks are required. Cancel calls onDismiss and retry calls onRetry. The composable holds
 * no state, so the caller decides what dismissing or retrying does.
 */
package export

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun ErrorView(
    @StringRes
    title: Int= StringResources.something_went_wrong,
    @StringRes
    message: Int= StringResources.error_message_no_internet,
    @StringRes
    cancelText: Int= StringResources.cancel,
    @StringRes
    retryText: Int= StringResources.retry,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Design tokens are read once here and give the primary text color to both texts below.
        val tokens = getTokens()

        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and the title carries the meaning.
        Image(painter = painterResource(DrawableIds.olx_ic_warning), contentDescription = null)
        Text(
            text = stringResource(title),
            modifier= Modifier.padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style =  TypographyStyles.toTextStyle(HeadingStyles.heading4).copy(color= tokens.textColors.primary),
        )

        Text(
            text = stringResource(message),
            modifier= Modifier.padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = OlxTypography.body.copy(color= tokens.textColors.primary),
        )

        // Arrangement.Start places the buttons left to right in call order, so cancel comes first
        // and retry second.
        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OlxButtons.tertiaryButton(
                text = stringResource(cancelText),
                onClick = onDismiss
            )
            OlxButtons.primaryIconButton(text = stringResource(retryText), onClick = onRetry)
        }
    }
}
