/*
 * Shows a banner that sends the user to a form page and reflects the form status held by
 * Dac7BannerViewModel. Dac7Banner collects the view model's state and asks it to fetch the status
 * once on entering composition, and again whenever the launched form activity returns RESULT_OK.
 * Dac7BannerContent decides whether anything is drawn and picks the error or warning variant. Both
 * variants pass their colour and strings to DopBanner, which lays out the shared title,
 * description and button.
 */
package com.norravia.useraccounts.dac7.banner

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fixeads.olxportugal.R.string as StringResources
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.useraccounts.dac7.Dac7OpenFormActivity

@Composable
internal fun Dac7Banner(
    modifier: Modifier = Modifier,
    model: Dac7BannerViewModel = viewModel(),
) {
    // Collection follows the lifecycle, so the banner stops receiving updates while the screen is
    // below the started state.
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The result callback only refetches on RESULT_OK, so a cancelled or dismissed form leaves the
    // current state as it is.
    val formResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                model.fetchDac7Status()
            }
        },
    )
    // Keyed on Unit, so this runs once per entry into composition and not on recompositions; a
    // banner that leaves and re-enters composition fetches again.
    LaunchedEffect(Unit) {
        model.fetchDac7Status()
    }
    // The URL string handed to onAction becomes the intent extra for the form activity, launched
    // through the launcher so its result comes back above.
    Dac7BannerContent(
        state = state,
        onAction = {
            formResultLauncher.launch(
                Dac7OpenFormActivity.createIntent(
                    context = context,
                    url = it,
                ),
            )
        },
        modifier = modifier,
    )
}

@Composable
private fun Dac7BannerContent(
    state: Dac7BannerUiState,
    onAction: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags must agree: an enabled banner whose form is already submitted renders nothing,
    // and the modifier is then never applied.
    if (state.enabled && !state.isSubmitted) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            // payoutsPaused selects the error style; otherwise the warning style shows, and in
            // both cases the deadline text is formatted into the title.
            if (state.payoutsPaused) {
                // With a null goToFormLink the click does nothing, since let is skipped.
                DopBannerError(message = state.deadline, onClick = { state.goToFormLink?.let(onAction) })
            } else {
                DopBannerWarning(message = state.deadline, onClick = { state.goToFormLink?.let(onAction) })
            }
        }
    }
}

@Composable
private fun DopBanner(
    color: Color,
    title: String,
    description: String,
    buttonText: String,
    onClick: () -> Unit,
) {
    // All three text styles share the primary text colour; the title and button both use bold body
    // text.
    val textColor = getTokens().textColors().primary()
    val textTitleStyle = OlxTypography.bold(TypographyStyles.body()).copy(
        color = textColor,
    )
    val textDescriptionStyle = TypographyStyles.body().copy(
        color = textColor,
    )
    val textStyle = OlxTypography.bold(TypographyStyles.body()).copy(
        color = textColor,
    )
    // The background comes before the padding, so the colour fills the padded area as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 10.dp),
            style = textTitleStyle,
        )
        Text(
            text = description,
            modifier = Modifier.padding(top = 4.dp, bottom = 6.dp),
            style = textDescriptionStyle,
        )
        // The button is centred while the texts stay start-aligned, and its content padding is
        // removed.
        OlxButtons.tertiaryButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = buttonText,
            variant = ButtonVariant.SMALL,
            textStyle = textStyle,
            contentPadding = PaddingValues(all = 0.dp),
            onClick = onClick,
        )
    }
}

@Composable
private fun DopBannerError(
    message: String,
    onClick: () -> Unit,
) {
    // Error variant: the title resource takes the message as its format argument.
    DopBanner(
        color = getTokens().colors().errorBackground(),
        title = stringResource(
            StringResources.dac7_dop_banner_error_title,
            message,
        ),
        description = stringResource(
            StringResources.dac7_dop_banner_error_description,
        ),
        buttonText = stringResource(
            StringResources.dac7_dop_banner_button,
        ),
        onClick = onClick,
    )
}

@Composable
private fun DopBannerWarning(
    message: String,
    onClick: () -> Unit,
) {
    // Same as the error variant except for the warning background and warning title and
    // description strings; the button label is shared.
    DopBanner(
        color = getTokens().colors().warningBackground(),
        title = stringResource(
            StringResources.dac7_dop_banner_warning_title,
            message,
        ),
        description = stringResource(
            StringResources.dac7_dop_banner_warning_description,
        ),
        buttonText = stringResource(
            StringResources.dac7_dop_banner_button,
        ),
        onClick = onClick,
    )
}
