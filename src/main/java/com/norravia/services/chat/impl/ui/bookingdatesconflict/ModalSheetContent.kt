package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import com.norravia.services.chat.models.ConflictedBookingDetails

/**
 * The dates-conflict sheet's content (written from its caller, DatesConflictBottomSheetContent):
 * the conflict view, whose back press closes the sheet while the sheet is open.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ModalSheetContent(
    currentSheetValue: ModalBottomSheetValue,
    conflictedBookingDetails: ConflictedBookingDetails,
    onRejectAction: () -> Unit,
    onClose: () -> Unit,
) {
    DatesConflictsView(
        isChangeInfo = currentSheetValue != ModalBottomSheetValue.Hidden,
        conflictedBookingDetails = conflictedBookingDetails,
        onRejectAction = onRejectAction,
        onClose = onClose,
    )
}
