/*
 * Renders a screen for reporting a user in Compose. It shows a close button, a header image and
 * texts, a radio list of report reasons, a description field once a reason is chosen, and confirm
 * and cancel buttons. ReportUserReason draws one selectable row, and ReportUserView builds the
 * list by marking the row whose id matches the current reason. The caller owns the chosen reason
 * and the progress flag and receives every selection, text change and action through callbacks.
 * The view keeps its own saved copy of the description only to decide whether confirming is
 * allowed.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.blockreport.impl.data.ReportReason
import com.norravia.design.components.OlxRadioButton
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.design.core.compose.OlxTheme
import ui.progress.OlxPrimaryProgressButton
import resources.R

/**
 * Draws one reason row and keeps no selection state of its own. Both the whole row and the radio
 * button call onReasonSelected with this reason, so a tap anywhere on the row selects it.
 */
@Composable
fun ReportUserReason(
    selected: Boolean,
    reason: ReportReason,
    onReasonSelected: (reason: ReportReason) -> Unit
) {
    // The clickable gets a remembered interaction source and a null indication, so tapping the row
    // draws no ripple over it.
    Row(
        modifier = Modifier
            .background(OlxTheme.tokens.background.primary)
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onReasonSelected(reason) }
    ) {
        // The test tag is the reason id, so UI tests can find each radio button by the id of its
        // reason.
        OlxRadioButton(
            modifier = Modifier
                .padding(end = 16.dp)
                .testTag(reason.id),
            selected = selected,
            onClick = { onReasonSelected(reason) }
        )
        Column {
            Text(
                text = reason.title,
                style = TypographyStyles.body
            )
            Text(
                text = reason.description,
                style = TypographyStyles.caption.copy(color = OlxTheme.tokens.text.secondary)
            )

        }
    }

}

/**
 * The opt-in covers the BringIntoViewRequester API used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReportUserView(
    reason: ReportReason?,
    reportReasons: List<ReportReason>,
    isReportInProgress: Boolean? = false,
    onReasonSelected: (reason: ReportReason) -> Unit,
    onDescriptionChanged: (text: String) -> Unit,
    reportAction: () -> Unit,
    closeAction: () -> Unit
) {
    // Remembered so the same requester survives recomposition. It is attached to the confirm
    // button and also handed to DescriptionField as buttonRelocationRequester, which links the
    // field to that button.
    val bringIntoViewRequester = remember {
        BringIntoViewRequester()
    }
    // rememberSaveable keeps the typed text across recomposition and configuration changes. It
    // starts empty and changes only through DescriptionField's callback. Switching to another
    // reason does not clear it.
    val description = rememberSaveable {
        mutableStateOf("")
    }

    // The controller can be null, so every use goes through a safe call. Each action that closes
    // or submits the screen hides the keyboard before calling its callback.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The whole screen scrolls, so content below the keyboard or below a long reason list can
    // still be reached.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(OlxTheme.tokens.background.primary)
    ) {
        Row {

            IconButton(
                onClick = {
                    keyboardController?.hide()
                    closeAction()
                },
                modifier = Modifier
                    .padding(12.dp)
                    .testTag("TagCloseButton")
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.olx_ic_report_user),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .size(96.dp)
            )

            Text(
                text = stringResource(id = R.string.chat_report_user_title),
                modifier = Modifier.padding(bottom = 16.dp),
                style = HeadingStyles.heading4.toTextStyle().copy(textAlign = TextAlign.Center)
            )
            Text(
                text = stringResource(id = R.string.chat_report_user_subtitle_1),
                modifier = Modifier.align(Alignment.Start),
                style = TypographyStyles.body.copy(textAlign = TextAlign.Center)
            )
            Text(
                text = stringResource(id = R.string.chat_report_user_subtitle_2),
                modifier = Modifier
                    .padding(bottom = 11.dp)
                    .align(Alignment.Start),
                style = TypographyStyles.body.copy(textAlign = TextAlign.Center)
            )

            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // Rows match by id, not by object identity. For example, with reasons a, b and c
                // and a selected reason of id b, only row b is marked. A null reason marks no row.
                reportReasons.forEach { r ->
                    ReportUserReason(
                        selected = r.id == reason?.id,
                        reason = r,
                        onReasonSelected
                    )
                }
            }

            // The description field appears only after a reason is picked, and it is required only
            // when that reason has hasDescriptionInput set.
            if (reason != null) {
                // The local state is written first, so the enabled check below sees the new text,
                // and the text is then passed to the caller.
                DescriptionField(
                    isRequired = reason.hasDescriptionInput,
                    onDescriptionChanged = {
                        description.value = it
                        onDescriptionChanged(it)
                    },
                    buttonRelocationRequester = bringIntoViewRequester
                )
            }
            // Disabled while no reason is selected or the "other" reason has no description yet
            var isDisabled = (reason == null || (reason.hasDescriptionInput && description.value.isBlank()))

            // For example, if the picked reason needs a description and the text is three spaces,
            // isBlank is true and the button stays disabled. Typing "spam" enables it. The spinner
            // shows only when isReportInProgress is exactly true; null and false both show none.
            OlxPrimaryProgressButton(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 24.dp)
                    .bringIntoViewRequester(bringIntoViewRequester),
                text = stringResource(id = R.string.chat_report_user_confirm),
                isLoading = isReportInProgress == true,
                onClick = {
                    keyboardController?.hide()
                    reportAction()
                },
                isDisabled = isDisabled
            )

            // Cancel behaves like the close icon: it hides the keyboard and then calls
            // closeAction.
            OlxButtons.tertiaryButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(id = R.string.chat_report_user_cancel),
                onClick = {
                    keyboardController?.hide()
                    closeAction()
                }
            )
        }

    }

}
