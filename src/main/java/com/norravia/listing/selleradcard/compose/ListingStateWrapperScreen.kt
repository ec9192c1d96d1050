package com.norravia.listing.selleradcard.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * The seller card's sheet (the sections of [SellerAdCardComposables.Preview]) in the given sheet
 * state, over an empty screen; [onDismissRequest] runs when the sheet comes to rest hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ListingStateWrapperScreen(
    modalSheetState: ModalBottomSheetState,
    onDismissRequest: () -> Unit,
) {
    LaunchedEffect(modalSheetState.currentValue) {
        if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden) onDismissRequest()
    }
    ModalBottomSheetLayout(
        sheetState = modalSheetState,
        sheetContent = { SellerAdCardComposables.Preview() },
        content = {}
    )
}
