/*
 * Renders a date-conflict card with a title row (icon and text) above a line holding the date
 * range. The single isNewRequest flag drives both private helpers, so the title text and the icon
 * always come from the same branch. The dates are shown exactly as passed in.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.StringResources
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import com.norravia.design.core.compose.typography.tokens

/**
 * Lays out the card as a centred column inside 16dp horizontal and 12dp vertical padding, with the
 * 16dp icon and the title in one row and the dates beneath.
 */
@Composable
internal fun DateConflictCardContent(startDate: String, endDate: String, isNewRequest: Boolean) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon has no content description because the title text next to it carries the
            // same meaning.
            Icon(
                painter = getTitleIcon(isNewRequest),
                contentDescription = null,
                modifier = Modifier.size(size = 16.dp),
                tint = getTokens().icon().primary
            )
            // Gives a fixed 6dp gap between the icon and the title.
            Spacer(modifier = Modifier.size(6.dp))
            Text(
                text = getTitleText(isNewRequest),
                style = titleTextStyle(tokens()))
        }
        // The caller's strings are joined without any formatting, so "1 May" and "3 May" become "1
        // May - 3 May".
        Text(
            text = "$startDate - $endDate",
            style = bodyTextStyle(tokens())
        )
    }
}

/**
 * Returns the new-request title when the flag is true and the occupied title when it is false.
 */
@Composable
private fun getTitleText(isNewRequest: Boolean): String = if (isNewRequest) {
    stringResource(id = StringResources.services_booking_new_request)
} else {
    stringResource(id = StringResources.services_booking_occupied)
}

/**
 * Picks the question-mark drawable for a new request and the red warning icon otherwise; the two
 * come from different resource sets.
 */
@Composable
private fun getTitleIcon(isNewRequest: Boolean): Painter = if (isNewRequest) {
    painterResource(id = DrawableIds.olx_ic_question_mark)
} else {
    painterResource(id = IconResources.olx_ic_warning_thick_red)
}
