/*
 * Shows a panel telling the user that a requested booking overlaps an existing one, and offers two
 * actions: reject the new request, or close and decide later. The main composable uses
 * hasMultipleConflicts to pick the singular or plural title and description. It hands the date
 * cards to DateConflictCardsSection, which reads the existing and requested start and end dates
 * from the same ConflictedBookingDetails. No state is held here; both buttons only forward to the
 * caller's callbacks.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxPrimaryButton
import com.norravia.design.components.OlxSecondaryButton
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.headingTextStyle
import com.norravia.design.core.compose.typography.regularBody
import com.norravia.design.core.compose.typography.titleHeading
import com.norravia.services.chat.models.ConflictedBookingDetails
import resources.StringResources

@Composable
fun DatesConflictsView(
    isChangeInfo: Boolean,
    conflictedBookingDetails: ConflictedBookingDetails,
    onRejectAction: () -> Unit,
    onClose: () -> Unit,
) {
    // Back presses are intercepted only while isChangeInfo is true, and they then call onClose,
    // the same as the secondary button. When it is false, normal back handling is left alone.
    BackHandler(isChangeInfo, onClose)
    Column(
        modifier = Modifier
            .background(olxColors().background.primary)
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Small 40dp-wide rounded bar at the top of the panel, centred by the column's horizontal
        // alignment.
        OlxDivider(
            Modifier
                .width(40.dp)
                .background(olxColors().background.primary, RoundedCornerShape(4.dp)),
            4.dp
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The plural resource is used when hasMultipleConflicts is true and the singular one
        // otherwise. The description below follows the same rule, so title and description always
        // agree.
        Text(
            text = if (conflictedBookingDetails.hasMultipleConflicts) {
                stringResource(StringResources.services_booking_dates_conflicts_title)
            } else {
                stringResource(StringResources.services_booking_dates_conflict_title)
            },
            style = headingTextStyle(titleHeading()).copy(textAlign = TextAlign.Center),
        )

        Spacer(modifier = Modifier.height(24.dp))

        DateConflictCardsSection(conflictedBookingDetails)

        Text(
            text = if (conflictedBookingDetails.hasMultipleConflicts) {
                stringResource(StringResources.services_booking_dates_conflicts_description)
            } else {
                stringResource(StringResources.services_booking_dates_conflict_description)
            },
            style = bodyTextStyle(regularBody()).copy(textAlign = TextAlign.Center),
        )

        Spacer(modifier = Modifier.height(24.dp))

        OlxPrimaryButton(
            text = stringResource(StringResources.services_booking_reject_new_request),
            onClick = { onRejectAction() }
        )

        Spacer(modifier = Modifier.height(16.dp))

        OlxSecondaryButton(
            text = stringResource(StringResources.services_booking_close_decide_later),
            onClick = { onClose() }
        )
    }
}

@Composable
fun DateConflictCardsSection(
    conflictedBookingDetails: ConflictedBookingDetails
) {
    // Fixed 100dp-tall box in which both cards are centred and overlap. The requested card is
    // added last, so it is drawn on top of the existing one.
    Box(
        modifier = Modifier
            .height(100.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The multiple variant still receives only the single existingStartDate and
        // existingEndDate pair. The single existing card passes false as its flag, while the
        // requested card below passes true.
        if (conflictedBookingDetails.hasMultipleConflicts) {
            DateConflictCardMultiple(
                conflictedBookingDetails.existingStartDate,
                conflictedBookingDetails.existingEndDate,
            )
        } else {
            DateConflictCardSingle(
                conflictedBookingDetails.existingStartDate,
                conflictedBookingDetails.existingEndDate,
                false
            )
        }

        DateConflictCardSingle(conflictedBookingDetails.requestedStartDate, conflictedBookingDetails.requestedEndDate, true)
    }

    // This spacer sits outside the Box, so it goes into the caller's Column and adds 24dp above
    // the description text.
    Spacer(modifier = Modifier.height(24.dp))
}
