/*
 * Renders the three visual states of an account flow: an error panel with a retry button, a
 * full-screen loading spinner, and a success panel with a done button. The composables hold no
 * state. Callers choose which one to show and pass the click callbacks. Colours come from the
 * LocalOlxColors composition local, so each screen must be composed inside a theme that provides
 * it.
 */
package pl.velvolin.activities.account

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxButtons
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

import app.drawable.DrawableIds
import uiresources.StringResources

import coreresources.StringRes

/**
 * The default title is looked up at composition time from the generic error string. Retry only
 * invokes the callback, so resetting any state is up to the caller.
 */
@Composable
fun AccountErrorScreen(
    title: String = androidx.compose.ui.res.stringResource(StringResources.error_default),
    onRetryClicked: () -> Unit
) {
    // This uses fillMaxWidth, not fillMaxSize, so the content sits at the top behind 52dp of
    // vertical padding instead of being centred on the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 52.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding inside the fixed size shrinks the drawn icon. The 120dp box minus 8dp of bottom
        // padding leaves 112dp of height for the painter.
        Image(
            painter = painterResource(DrawableIds.olx_ic_warning),
            contentDescription = null,
            modifier = Modifier
                .size(120.dp)
                .padding(bottom = 8.dp)
        )
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = HeadingStyles.heading3().copy(
                color = LocalOlxColors.current.greyShade7
            )
        )
        OlxButtons.PrimaryIconButton(
            modifier = Modifier.padding(16.dp),
            text = stringResource(StringResources.retry),
            onClick = onRetryClicked
        )
    }
}

@Composable
fun AccountLoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalOlxColors.current.tealShade1),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator()
    }
}

@Composable
fun AccountSuccessScreen(title: String, subtitle: String? = null, doneClicked: () -> Unit) {
    // The background is applied before the padding, so the teal colour fills the whole area and
    // the 16dp padding only insets the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalOlxColors.current.tealShade1)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 150dp size minus 16dp of padding on each side leaves a 118dp icon.
        Image(
            painter = painterResource(DrawableIds.olx_ic_success),
            contentDescription = null,
            modifier = Modifier
                .size(150.dp)
                .padding(16.dp)
        )
        // Unlike the error screen, heading3 is passed through TypographyStyles.transform before
        // the colour override.
        Text(
            text = title,
            modifier = Modifier.padding(8.dp),
            textAlign = TextAlign.Center,
            style = TypographyStyles.transform(HeadingStyles.heading3()).copy(
                color = LocalOlxColors.current.greyShade7
            )
        )
        // When subtitle is null, this Text is skipped entirely and the done button sits directly
        // under the title.
        subtitle?.let {
            Text(
                text = subtitle,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
                style = OlxTypography.bodyStyle().copy(
                    color = LocalOlxColors.current.greyShade7
                )
            )
        }
        // The Done label comes from coreresources.StringRes, while Retry uses StringResources.
        OlxButtons.TertiaryButton(
            text = stringResource(StringRes.done),
            onClick = doneClicked
        )

    }
}
