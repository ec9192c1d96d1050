/*
 * Draws the error sheet's content in Compose, inside the app theme: a drag handle, an error icon,
 * the message, an optional description and a row of buttons. It holds no state of its own apart
 * from the scroll position. Button presses are only passed back through the two callbacks, so
 * dismissing and opening links stay with the caller. The description text and the learn-more
 * button each appear only when their argument is non-null.
 */
package pl.velvolin.features.lanvomex.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import resources.DrawableResources
import resources.StringResources

@Composable
fun renderDialogView(
    message: String,
    description: String?,
    learnMore: String?,
    closeAction: () -> Unit,
    learnMoreAction: (String) -> Unit,
) {
    OlxThemeAuto {
        // The surface is transparent, so the visible grey comes from the column's background. The
        // rounded top corners only clip what the surface draws.
        Surface(
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp
            ),
            color = Color.Transparent
        ) {
            val colors = LocalOlxColors.current
            Column(
                Modifier
                    .background(colors.greyShade1)
                    .padding(top = 16.dp, bottom = 24.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 40×4 dp rounded bar acting as the sheet's drag handle.
                Box(
                    Modifier
                        .background(
                            colors.greyShade4,
                            RoundedCornerShape(4.dp)
                        )
                        .size(width = 40.dp, height = 4.dp)
                )
                Image(
                    modifier = Modifier
                        .size(96.dp)
                        .padding(top = 24.dp),
                    painter = painterResource(DrawableResources.olx_ic_error),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    text = message,
                    textAlign = TextAlign.Center,
                    style = HeadingStyles.heading3.copy(color = colors.greyShade7)
                )
                // When the description is null, nothing is emitted, and the buttons follow the
                // title directly.
                description?.let {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        text = it,
                        textAlign = TextAlign.Center,
                        style = OlxTypography.bodyStyle().copy(color = colors.greyShade7)
                    )
                }
                // The row carries no alignment of its own; the column's CenterHorizontally centres
                // it as a whole.
                Row {
                    OlxButtons.tertiaryButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        text = stringResource(StringResources.close),
                        onClick = closeAction
                    )
                    learnMore?.let {
                        OlxButtons.secondaryButtonWithLeadingContent(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                            text = stringResource(StringResources.read_more),
                            onClick = { learnMoreAction(learnMore) })
                    }
                }
            }
        }
    }
}
