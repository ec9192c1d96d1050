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
import com.norravia.design.components.OlxErrorScreen
import com.norravia.design.components.OlxProgressIndicator
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.OlxTooltip
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.comms.notificationhub.NotificationHubTheme
import app.ui.OlxPagingErrorItem
import resources.stringResource

class OlxNotificationHubDesignSystem : NotificationHubTheme {

    override val typography: NotificationHubTheme.Typography
        /**
         * Evaluated on each read inside composition, so styles follow the current theme; paragraph
         * slots are shifted one size down from their names.
         */
        @Composable get() = NotificationHubTheme.Typography(
            heading2 = HeadingStyles.heading2,
            heading4 = HeadingStyles.heading4,
            paragraph1 = OlxTypography.paragraph2(),
            paragraph2 = OlxTypography.paragraph3(),
            paragraph3 = OlxTypography.paragraph4(),
        )

    override val tokens: NotificationHubTheme.ColorTokens
        /**
         * Tokens are read from the active theme on every access, so they only resolve inside a
         * composition under that theme.
         */
        @Composable get() = NotificationHubTheme.ColorTokens(
            background = getTokens().backgrounds.primary,
            buttonBackground = getTokens().buttons.disabled,
            indicatorUnread = getTokens().indicators.notificationDot,
            statusSuccess = getTokens().confirmationScreen.success,
            toggleDisabled = getTokens().backgrounds.alternative,
            text = getTokens().texts.primary,
            icon = getTokens().icons.primary,
        )

    // A new components instance is handed out on every access.
    override val components: NotificationHubTheme.Components
        get() = OlxNotificationHubComponents()

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        // Content is wrapped in the automatic theme so the tokens and typography above resolve
        // against it.
        OlxThemeAuto(content = content)
    }

    /**
     * Each method is a thin wrapper that forwards the hub's parameters to the matching design
     * system component.
     */
    internal class OlxNotificationHubComponents : NotificationHubTheme.Components {

        @Composable
        override fun TertiaryButton(text: String, onClick: () -> Unit, modifier: Modifier) {
            OlxButtons.tertiaryButton(
                text = text,
                onClick = onClick,
                modifier = modifier,
            )
        }

        @Composable
        override fun Divider(modifier: Modifier) {
            OlxDivider.Divider(modifier = modifier)
        }

        @Composable
        override fun Tooltip(
            visible: Boolean,
            message: String,
            confirmButtonText: String,
            confirmButtonAction: () -> Unit,
            dismiss: () -> Unit,
            modifier: Modifier,
        ) {
            // When not visible, nothing is composed, so the remembered state is dropped and the
            // tooltip shows again the next time it becomes visible.
            if (visible) {
                // The tooltip starts out shown; its own state controls hiding it afterwards.
                val state = remember { mutableStateOf(true) }
                OlxTooltip.Tooltip(
                    edge = AnchorEdge.Start,
                    state = state,
                    text = message,
                    ctaText = confirmButtonText,
                    onClick = confirmButtonAction,
                )
            }
        }

        @Composable
        override fun ProgressIndicator(modifier: Modifier) {
            OlxProgressIndicator.ProgressIndicator(modifier = modifier)
        }

        @Composable
        override fun ErrorItem(
            throwable: Throwable,
            retry: () -> Unit,
            closeApp: () -> Unit,
            modifier: Modifier,
        ) {
            // A cancellation maps to no error, so nothing is drawn and cancelled paging loads
            // never surface as an error row.
            throwable.toOlxError(retry, closeApp)?.let {
                OlxPagingErrorItem(
                    error = it,
                    modifier = modifier,
                )
            }
        }

        @Composable
        override fun ChoiceDarkChip(
            text: String,
            selected: Boolean,
            onClick: () -> Unit,
            content: String?,
            modifier: Modifier,
        ) {
            OlxChoiceDarkChip(
                text = text,
                selected = selected,
                onClick = onClick,
                modifier = modifier,
                content = {
                    if (content != null) {
                        // The icon is loaded asynchronously from the given string; with null
                        // content the chip has no icon.
                        ChipIcon.PainterChipIcon(rememberAsyncImagePainter(content))
                    }
                },
            )
        }


        @Composable
        override fun ErrorView(
            throwable: Throwable,
            retry: () -> Unit,
            closeApp: () -> Unit,
            modifier: Modifier,
        ) {
            // Cancellation yields null here too, so the error screen is skipped entirely rather
            // than shown blank.
            throwable.toOlxError(retry, closeApp)?.let {
                OlxErrorScreen(
                    modifier = modifier,
                    iconRes = it.iconRes,
                    title = stringResource(it.title),
                    description = it.description?.let { stringResource(it) },
                    buttonText = stringResource(it.buttonTextRes),
                    onClick = it.buttonAction,
                )
            }
        }
    }

}
