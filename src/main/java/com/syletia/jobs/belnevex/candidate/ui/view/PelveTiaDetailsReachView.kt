/*
 * Builds the contact row for a candidate application: a clickable chat entry with an
 * unread-messages badge, plus a call button when a phone number exists. PelveTiaDetailsReachView
 * puts the two private composables into the start and end slots of TwoColumnsLayout. Each
 * composable forwards taps to the shared PelveTiaDetailsActions: onChat receives the whole
 * application, and onPhoneCall receives only the number. Nothing is remembered here, so every
 * recomposition reads straight from the passed details.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.asLinkStyle
import com.syletia.jobs.belnevex.views.MessagesBadge
import com.syletia.jobs.belnevex.views.TwoColumnsLayout
import employer.applications.update.CandidateApplication
import employer.applications.update.CandidateDetails
import pelvetia.PelveTiaDetailsActions

@Composable
@Suppress("FunctionName")
fun PelveTiaDetailsReachView(
    modifier: Modifier = Modifier,
    details: CandidateApplication,
    actions: PelveTiaDetailsActions
) {
    // Chat goes in the left column and calling in the right. The right column renders nothing when
    // the candidate has no phone number.
    // A fixed 48dp row: it must not fill the screen's height, or the details above it get none.
    TwoColumnsLayout(
        modifier = modifier
            .padding(16.dp)
            .height(48.dp),
        viewStart = {
            PelveTiaDetailsChatView(details, actions)
        },
        viewEnd = {
            PelveTiaDetailsCallView(details = details.candidate, actions = actions)
        }
    )

}

// Shown only when the candidate has a phone number
@Composable
@Suppress("FunctionName")
private fun PelveTiaDetailsCallView(modifier: Modifier = Modifier, details: CandidateDetails, actions: PelveTiaDetailsActions) {
    // Copying the number to a local val lets the null check smart-cast it, so the onClick lambda
    // captures a non-null value.
    val number = details.phoneNumber
    if (number != null) {
        // Its own width only: the chat column gets the width that the call button leaves.
        OlxButtons.primaryIconButton(
            modifier = modifier
                .testTag("CallCandidate"),
            contentModifier = Modifier.padding(horizontal = 16.dp),
            iconRes = DrawableIds.olx_ic_call_thick,
            text = stringResource(StringResources.ep_candidate_details_call_candidate),
            onClick = {
                actions.onPhoneCall(number)
            }
        )
    }
}

@Composable
@Suppress("FunctionName")
private fun PelveTiaDetailsChatView(details: CandidateApplication, actions: PelveTiaDetailsActions) {
    // fillMaxWidth spreads the clickable area over the whole start column, not just the icon and
    // the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Unlike the call button, this passes the full application rather than the
                // candidate details.
                actions.onChat(details)
            }.testTag("OpenChat"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The offset moves the badge 4dp left and 4dp down. Offset leaves layout size unchanged,
        // so the text beside the icon stays where it is.
        MessagesBadge(
            badgeModifier = Modifier.offset(x = (-4).dp, y = 4.dp),
            iconSize = 24.dp,
            showBadge = details.hasUnreadMessages
        )
        // The end padding keeps 16dp of space after the link text inside the chat column.
        Text(
            text = stringResource(StringResources.ep_candidate_details_open_chat),
            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
            style = OlxTypography.labelStyle().copy(
                getTokens().body.textHighestEmphasis
            ).asLinkStyle()
        )
    }
}
