package com.norravia.services.chat.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A booking request whose dates clash with a booking already taken, as the dates-conflict sheet
 * shows it: the taken booking's dates, the requested ones, and whether more than one booking is
 * in the way (written from its readers: DatesConflictsView, DatesConflictBottomSheetActivity).
 */
@Parcelize
data class ConflictedBookingDetails(
    val existingStartDate: String,
    val existingEndDate: String,
    val requestedStartDate: String,
    val requestedEndDate: String,
    val hasMultipleConflicts: Boolean,
) : Parcelable
