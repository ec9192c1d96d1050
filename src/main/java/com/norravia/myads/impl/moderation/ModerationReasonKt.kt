/*
 * Renders a sheet with rounded top corners that shows an ad's moderation reason, chosen by the
 * ModerationResult passed in. Idle shows a progress indicator, Error shows a tracked error view
 * with retry and dismiss, and Success shows a scrollable reason with an optional edit button and a
 * close button. No click changes state here: each handler only forwards a ModerationCommand
 * through onUiEvent, and ModerationReasonViewModel, which owns the state, decides what follows.
 * The tracker reports both the error being shown and a reload click.
 */
package com.norravia.myads.impl.moderation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.common.util.Tracker2
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.getHeading4
import com.norravia.design.core.compose.typography.getTypographyEmphasis1
import com.norravia.design.utils.rememberViewInteropNestedScrollConnection
import com.norravia.myads.impl.ActionType
import tracking.addDefaultParams
import export.ErrorView
import textformat.toAnnotatedString

/**
 * Stateless: the caller supplies the current result and receives commands, and the clip rounds
 * only the two top corners.
 */
@Composable
internal fun ModerationReason(
    state: ModerationResult,
    onUiEvent: (ModerationCommand) -> Unit,
    modifier: Modifier = Modifier,
    tracker: Tracker2,
) {
    Column(
        modifier = modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        horizontalAlignment = Alignment.Start,
    ) {
        // A 40 by 4 dp bar in the handle background colour, drawn above the content of every
        // state.
        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 4.dp)
                .background(
                    color = getTokens().backgroundColors().handle(),
                    shape = RoundedCornerShape(8.dp)
                )
        )

        // Padding on a Spacer with no size gives it 32 dp of height, 16 dp above and 16 dp below.
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        when (state) {
            is ModerationResult.Error -> {
                // The header is resolved during composition because stringResource cannot be
                // called inside the LaunchedEffect coroutine, so the tracked error_message is the
                // localized header text.
                val errorHeader = stringResource(id = StringResources.ad_details_moderation_error_header)
                // This runs once when the error branch enters composition, not on every
                // recomposition of this branch.
                LaunchedEffect(Unit) {
                    tracker.trackEvent("inventory_management_error") {
                        addDefaultParams()
                        params["error_message"] = errorHeader
                        setClickName("get_moderation_reason_click")
                    }
                }
                // Retry reports a reload click and sends Dismiss, which the view model handles by
                // returning to Idle and loading again; dismissing the error sends Submit, which
                // puts a Dismiss event on the current Error result.
                ErrorView(
                    title = StringResources.ad_details_moderation_error_header,
                    message = StringResources.ad_details_moderation_error_copy,
                    cancelText = StringResources.ad_details_moderation_error_close,
                    retryText = StringResources.ad_details_moderation_error_reload,
                    onRetry = { onErrorReloadClick(tracker, onUiEvent) },
                    onDismiss = {onErrorActionClick(onUiEvent)}
                )
            }

            // Idle is both the starting state and the state shown while a reload runs after retry.
            ModerationResult.Idle -> {
                EllipsisProgressIndicator(
                    modifier = Modifier.testTag("loadedTestTag"),
                )
            }

            is ModerationResult.Success -> {
                // The scroll state lets a long reason scroll inside the sheet, and the nested
                // scroll connection from the design library passes this scrolling on to the
                // enclosing container.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .nestedScroll(
                            rememberViewInteropNestedScrollConnection()
                        ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = StringResources.ad_details_moderation_reason),
                        modifier = Modifier.padding(bottom = 16.dp),
                        textAlign = TextAlign.Start,
                        style = getTypographyEmphasis1(getHeading4())
                            .copy(color = getTokens().textColors().heading()),
                    )
                    Text(
                        text = state.reason.toAnnotatedString(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Shown only when the view model built the result with the saved "editable"
                    // argument set to true; its click sends Cancel, which the view model turns
                    // into an OpenAd event that carries the ad id.
                    if (state.editable) {
                        primaryIconButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .testTag("editButtonTestTag"),
                            text = stringResource(id = ActionType.REEDIT.labelRes()),
                            onClick = { onEditClick(onUiEvent) },
                        )
                    }
                    // Always present on success; sends Submit, which gives the current result a
                    // Dismiss event.
                    tertiaryButton(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .testTag("closeButtonTestTag"),
                        text = stringResource(id = StringResources.close),
                        onClick = { onCloseClick(onUiEvent) },
                    )
                }
            }
        }
    }
}

private fun onErrorReloadClick(
    tracker: Tracker2,
    onUiEvent: (ModerationCommand) -> Unit,
) {
    // Only the click name is set here, without the default params added when the error was
    // tracked.
    tracker.trackEvent("inventory_management_error") {
        setClickName("reload_moderation_reason_click")
    }
    onUiEvent(ModerationCommand.Dismiss)
}

private fun onErrorActionClick(
    onUiEvent: (ModerationCommand) -> Unit,
) {
    onUiEvent(ModerationCommand.Submit)
}

private fun onEditClick(
    onUiEvent: (ModerationCommand) -> Unit,
) {
    onUiEvent(ModerationCommand.Cancel)
}

private fun onCloseClick(
    onUiEvent: (ModerationCommand) -> Unit,
) {
    onUiEvent(ModerationCommand.Submit)
}
