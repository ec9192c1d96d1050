/*
 * Adapts a design library to the NotificationHubTheme contract so the notification hub renders
 * with that library's look. Typography and color tokens are built from the library's heading
 * styles, paragraph styles and theme tokens, so they must be read inside a composition under the
 * library theme that ApplyTheme supplies. The components forward their arguments to library
 * widgets. Both error components first convert the Throwable with toOlxError and draw nothing when
 * it returns null.
 */
package notificationhub.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.chip.ChipIcon
import app.ui.chip.OlxChoiceDarkChip
import coil.compose.rememberAsyncImagePainter
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxError
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.OlxTooltip
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.comms.notificationhub.NotificationHubTheme
import app.ui.OlxPagingErrorItem
import androidx.compose.ui.res.stringResource

class OlxNotificationHubDesignSystem : NotificationHubTheme {

    /**
     * Evaluated on each call inside composition, so styles follow the current theme.
     */
    @Composable
    override fun typography(): NotificationHubTheme.Typography = NotificationHubTheme.Typography(
        h2 = HeadingStyles.heading2,
        h4 = HeadingStyles.heading4,
        p2 = OlxTypography.paragraph2(),
        p3 = OlxTypography.paragraph3(),
        p4 = OlxTypography.paragraph4(),
    )

    /**
     * Tokens are read from the active theme on every call, so they only resolve inside a
     * composition under that theme.
     */
    @Composable
    override fun colorTokens(): NotificationHubTheme.ColorTokens = NotificationHubTheme.ColorTokens(
        backgroundGlobalPrimary = getTokens().backgrounds.primary,
        backgroundBrandDisabled = getTokens().buttons.disabled,
        backgroundBrandNotificationDot = getTokens().indicators.notificationDot,
        backgroundBrandConfirmationScreenSuccess = getTokens().confirmationScreen.success,
        backgroundBrandAlternative = getTokens().backgrounds.alternative,
        textGlobalPrimary = getTokens().texts.primary,
        iconGlobalPrimary = getTokens().icons.primary,
    )

    // A new components instance is handed out on every access.
    override val components: NotificationHubTheme.Components
        get() = OlxNotificationHubComponents()

    /**
     * Content is composed inside the library theme, which the getTokens reads in colorTokens
     * depend on for their values.
     */
    @Composable
    override fun ApplyTheme(content: @Composable () -> Unit) {
        OlxThemeAuto(content = content)
    }

    /**
     * Holds no state of its own, so handing out a fresh instance from components on every access
     * costs only the allocation.
     */
    internal class OlxNotificationHubComponents : NotificationHubTheme.Components {

        @Composable
        override fun Button(text: String, onClick: () -> Unit, modifier: Modifier) {
            OlxButtons.tertiaryButton(
                text = text,
                onClick = onClick,
                modifier = modifier,
            )
        }

        @Composable
        override fun Divider(modifier: Modifier) {
            OlxDivider(modifier = modifier)
        }

        @Composable
        override fun Spacer(modifier: Modifier) {
            androidx.compose.foundation.layout.Spacer(modifier = modifier)
        }

        @Composable
        override fun Dialog(
            visible: Boolean,
            message: String,
            confirmActionLabel: String,
            onConfirm: () -> Unit,
            onBack: () -> Unit,
            modifier: Modifier,
        ) {
            // When visible turns false this branch leaves composition and the remembered state is
            // discarded, so a later visible=true starts the tooltip shown again instead of keeping
            // an earlier hidden state.
            if (visible) {
                // The tooltip starts out shown; its own state controls hiding it afterwards.
                val state = remember { mutableStateOf(true) }
                OlxTooltip(
                    anchorEdge = AnchorEdge.Start,
                    visibilityState = state,
                    message = message,
                    actionText = confirmActionLabel,
                    onAction = onConfirm,
                )
            }
        }

        @Composable
        fun ProgressIndicator(modifier: Modifier) {
            com.norravia.design.components.ProgressIndicator(modifier = modifier)
        }

        @Composable
        override fun ErrorMessage(
            error: Throwable,
            onRetry: () -> Unit,
            onAction: () -> Unit,
            modifier: Modifier,
        ) {
            // A null result, as for a CancellationException, renders nothing; otherwise the paging
            // error item's button calls onRetry or onAction, depending on which error toOlxError
            // picked.
            error.toOlxError(onRetry, onAction)?.let {
                OlxPagingErrorItem(
                    error = it,
                    modifier = modifier,
                )
            }
        }

        @Composable
        override fun Chip(
            text: String,
            selected: Boolean,
            onClick: () -> Unit,
            modifier: Modifier,
            prefixLogo: String?,
        ) {
            OlxChoiceDarkChip(
                text = text,
                selected = selected,
                onClick = onClick,
                modifier = modifier,
                leadingIcon = {
                    if (prefixLogo != null) {
                        // The icon is loaded asynchronously from the given string; with no logo
                        // the chip has no icon.
                        ChipIcon(rememberAsyncImagePainter(prefixLogo))
                    }
                },
            )
        }


        @Composable
        override fun ErrorScreen(
            error: Throwable,
            onRetry: () -> Unit,
            onAction: () -> Unit,
            modifier: Modifier,
        ) {
            // The mapped error carries string resource ids that are resolved here; description is
            // optional, so the subtitle is null when the error has none, while title and button
            // text are always resolved.
            error.toOlxError(onRetry, onAction)?.let {
                OlxError(
                    modifier = modifier,
                    iconRes = it.iconResource,
                    title = stringResource(it.title),
                    subtitle = it.description?.let { stringResource(it) },
                    buttonText = stringResource(it.buttonText),
                    onButtonClick = it.onButtonClick,
                )
            }
        }
    }

}
