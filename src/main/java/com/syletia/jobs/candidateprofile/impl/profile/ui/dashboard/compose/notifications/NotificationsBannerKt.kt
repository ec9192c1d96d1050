/*
 * Renders a card that invites the user to turn on job notifications, with an illustration, a
 * heading, body text and two buttons stacked top to bottom. Both buttons report through the single
 * callback, so the caller decides what happens next. The composable holds no state of its own.
 * Text and image come from resource IDs, and the accent colour comes from the design tokens.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

import app.drawable.DrawableIds
import resources.StringResources

import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Banner offering job notifications; the callback receives `true` when the banner is dismissed.
 */
@Composable
fun NotificationsBanner(onNotificationsAction: (isDismiss: Boolean) -> Unit) {
    // Padding is applied before the background, so the 16 dp margin on the start, top and end sits
    // outside the accent fill. No bottom margin is set, so spacing below the card is left to the
    // caller.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(
                color = getTokens().background.accent,
                shape = RoundedCornerShape(4.dp)
            ),
        color = getTokens().background.accent,
        elevation = 4.dp,
    ) {
        // A single column with 14 dp inner padding keeps every child start-aligned.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null content description makes accessibility services skip the image, so the
            // heading and body text carry all the meaning.
            Image(
                painter = painterResource(id = DrawableIds.ic_jobs_recommendations),
                contentDescription = null,
                modifier = Modifier.size(65.dp)
            )

            Text(
                text = stringResource(StringResources.jobs_notification_banner_title),
                modifier =  Modifier.padding(top = 8.dp),
                style = TypographyStyles.emphasized(OlxTypography.headingStyle())
            )

            Text(
                text = stringResource(StringResources.jobs_notification_banner_subtitle),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.bodyStyle(),
                textAlign = TextAlign.Start
            )

            // This button passes false, telling the caller the user chose the notification action
            // rather than closing the banner.
            OlxButtons.secondaryButtonWithLeadingContent(
                onClick = {
                    onNotificationsAction(false)
                },
                text = stringResource(StringResources.jobs_notification_banner_button),
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(start = 0.dp, top = 10.dp)
            )

            // This button passes true, the dismissal case; hiding the banner is left entirely to
            // the caller.
            OlxButtons.tertiaryButton(
                onClick = {
                    onNotificationsAction(true)
                },
                text = stringResource(StringResources.postad_dissmiss),
                modifier = Modifier.padding(top = 2.dp),
                contentModifier = Modifier.padding(horizontal = 2.dp)
            )

        }
    }
}
