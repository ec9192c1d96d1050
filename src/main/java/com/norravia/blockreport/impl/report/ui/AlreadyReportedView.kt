/*
 * Shows a scrollable, full-width screen with a close icon at the top, then a centred picture, a
 * heading, body text and a button, with the text taken from string resources. The caller passes in
 * a single closeAction. Both the top icon and the bottom button run it, so the caller alone
 * decides what dismissing the screen does.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.dp
import resources.R
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
internal fun AlreadyReportedView(closeAction: () -> Unit) {
    // verticalScroll lets the whole column scroll when the content is taller than the space it
    // gets. The background colour comes from the design tokens rather than a fixed value.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(color = getTokens().colors().background()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close button sits in its own row outside the padded inner column, so it stays at the
        // top-left and is not centred.
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The testTag gives UI tests a stable way to find and click this button.
            IconButton(
                onClick = closeAction,
                modifier = Modifier
                    .padding(12.dp)
                    .testTag("TagCloseButton")
            ) {
                // A null contentDescription leaves this icon without a spoken label for screen
                // readers.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        // This inner column centres the image, texts and button, and keeps 24dp of space on each
        // side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.olx_ic_report_user),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .size(96.dp),
            )

            // The column's centring only places each Text box. textAlign is also needed so that
            // long text wrapping onto several lines has each line centred.
            Text(
                text = stringResource(R.string.chat_report_user_already_reported_title),
                modifier = Modifier.padding(bottom = 16.dp),
                style = TypographyStyles.toTextStyle(HeadingStyles.getHeading4())
                    .copy(textAlign = TextAlign.Center)
            )

            Text(
                text = stringResource(R.string.chat_report_user_already_reported_content),
                modifier = Modifier.padding(bottom = 24.dp),
                style = OlxTypography.bodyStyle()
                    .copy(textAlign = TextAlign.Center)
            )

            // This runs the same closeAction as the top icon, giving a second way to leave the
            // screen.
            OlxButtons.tertiaryButton(
                modifier = Modifier.padding(
                    bottom = 24.dp
                ),
                text = stringResource(R.string.chat_report_user_already_reported_close),
                onClick = closeAction
            )
        }
    }
}
