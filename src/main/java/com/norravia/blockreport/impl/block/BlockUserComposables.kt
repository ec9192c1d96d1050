/*
 * Compose screens for a block-user flow: a warning view with a block button and two ways to close,
 * and a confirmation view that offers to report the user or close. BlockUserFlow wraps both views
 * in the theme, shows exactly one of them according to showConfirmation, animates the switch, and
 * lays a snackbar host over them. All state comes from the caller: isLoading, showConfirmation and
 * the snackbar state are parameters, and the buttons only invoke the passed callbacks. The caller
 * must therefore set showConfirmation to true itself after a block succeeds, or the flow stays on
 * the warning view.
 */
package com.norravia.blockreport.impl.block

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.blockreport.impl.BlockReportResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens
import ui.progress.OlxPrimaryProgressButton
import app.drawable.DrawableIds
import resources.StringResources

/**
 * Stateless confirmation card that binds reportAction to the primary button and closeAction to the
 * tertiary button, with no other logic.
 */
@Composable
fun BlockUserConfirmationView(reportAction: () -> Unit, closeAction: () -> Unit) {
    // Padding comes before background, so the rounded 4dp card is inset 16dp on every side and the
    // page background from BlockUserFlow shows around it; swapping the two modifiers would paint
    // the card right to the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(
                getTokens().container.background,
                RoundedCornerShape(4.dp),
            ),
    ) {
        // fillMaxSize takes the card's bounded size before verticalScroll lifts the height limit,
        // so the viewport fills the card and taller content scrolls on small screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is decorative: a null content description keeps screen readers from
            // announcing it, and the 56dp top padding sets the visual gap above the title.
            Image(
                painter = painterResource(id = BlockReportResources.olx_ic_report_success),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 56.dp, bottom = 24.dp)
                    .size(96.dp),
            )

            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                text = stringResource(id = StringResources.chat_block_user_confirmation_title),
                style = TypographyStyles.toTextStyle(HeadingStyles.getHeading4()).copy(textAlign = TextAlign.Center),
            )

            Text(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 12.dp),
                text = stringResource(id = StringResources.chat_block_user_confirmation_content),
                style = OlxTypography.getBodyText().copy(textAlign = TextAlign.Center),
            )

            // The primary button has a fixed 138x48dp size rather than wrapping its label, so a
            // long translated string must fit within that width.
            OlxButtons.primaryIconButton(
                modifier =
                Modifier
                    .padding(top = 12.dp, bottom = 24.dp)
                    .size(width = 138.dp, height = 48.dp),
                text = stringResource(id = StringResources.chat_block_user_confirmation_report_confirm),
                onClick = reportAction,
            )

            OlxButtons.tertiaryButton(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                text = stringResource(id = StringResources.chat_block_user_confirmation_report_decline),
                onClick = closeAction,
            )
        }
    }
}

/**
 * Entry composable for the flow that holds no state of its own: it only switches views on
 * showConfirmation and passes the callbacks down, with closeAction shared by both views.
 */
@Composable
fun BlockUserFlow(
    isLoading: Boolean,
    showConfirmation: Boolean,
    snackbarHostState: OlxSnackbarHostState,
    blockAction: () -> Unit,
    reportAction: () -> Unit,
    closeAction: () -> Unit,
) {
    OlxThemeAuto {
        // The Box stacks its children in declaration order, so the snackbar host declared last is
        // drawn above whichever view is showing.
        Box(
            modifier = Modifier
                .background(
                    getTokens().page.background,
                ),
        ) {
            // The block warning slides out once blocking is confirmed and the report prompt slides in
            AnimatedVisibility(
                visible = !showConfirmation,
                enter = fadeIn(),
                exit = slideOutHorizontally { it },
            ) {
                BlockUserView(
                    isLoading,
                    blockAction,
                    closeAction,
                )
            }
            // This reads the same flag as the warning view but with the opposite value, so at rest
            // only one view is visible. The lambda returns the full width, so with a 360px-wide
            // box the view enters from an offset of +360px, the right edge, while the warning view
            // leaves toward the same side.
            AnimatedVisibility(
                visible = showConfirmation,
                enter = slideInHorizontally { it },
                exit = fadeOut(),
            ) {
                BlockUserConfirmationView(
                    reportAction,
                    closeAction,
                )
            }
            // The snackbar is aligned to the bottom centre of the Box and stays in place across
            // the view switch because it lives outside both AnimatedVisibility blocks.
            OlxSnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Stateless warning view: isLoading goes to the block button, blockAction fires on confirm, and
 * closeAction is wired to both the cross icon and the decline button.
 */
@Composable
fun BlockUserView(isLoading: Boolean, blockAction: () -> Unit, closeAction: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(getTokens().page.background),
        verticalArrangement = Arrangement.Top,
    ) {
        Row {
            // The test tag lets UI tests find the close control, since the icon alone has no text
            // to match.
            IconButton(
                onClick = { closeAction() },
                modifier =
                    Modifier
                        .padding(12.dp)
                        .testTag("TagCloseButton"),
            ) {
                // The icon's content description is the accessible label for the whole IconButton.
                Icon(modifier = Modifier.size(24.dp), painter = painterResource(id = DrawableIds.ic_cross), contentDescription = stringResource(id = StringResources.close_modal_cd))
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = DrawableIds.ic_banned_user),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .size(96.dp),
            )

            Text(
                text = stringResource(id = StringResources.chat_block_user_warning_title),
                style = TypographyStyles.toTextStyle(HeadingStyles.getHeading4()).copy(textAlign = TextAlign.Center),
            )

            Text(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 42.dp),
                text = stringResource(id = StringResources.chat_block_user_warning_content),
                style = OlxTypography.getBodyText().copy(textAlign = TextAlign.Center),
            )

            // isLoading is passed through unchanged, so how the button looks during the block
            // request is decided entirely by the caller.
            OlxPrimaryProgressButton(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                text = stringResource(id = StringResources.chat_block_user_warning_confirm),
                isLoading = isLoading,
                onClick = blockAction,
            )
            // Declining calls the same closeAction as the cross icon, so both ways out of the
            // warning take one path.
            OlxButtons.tertiaryButton(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                text = stringResource(id = StringResources.chat_block_user_warning_decline),
                onClick = closeAction,
            )
        }
    }
}
