package com.norravia.myads.impl.bulk.actions.manage

/** The bulk delivery list's loading state (ManageDeliveryViewModel.state). */
sealed interface ManageDeliveryState {
    data object LoadingState : ManageDeliveryState

    /** The delivery list can't be shown; [message] says why. */
    data class ErrorState(val message: String) : ManageDeliveryState
}
