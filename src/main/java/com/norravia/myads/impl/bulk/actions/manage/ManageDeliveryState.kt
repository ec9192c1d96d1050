package com.norravia.myads.impl.bulk.actions.manage

import myads.bulk.MyAdBulkUi

/** The bulk delivery list's loading state (ManageDeliveryViewModel.state). */
sealed interface ManageDeliveryState {
    data object LoadingState : ManageDeliveryState

    /** The delivery list can't be shown; [message] says why. */
    data class ErrorState(val message: String) : ManageDeliveryState

    /** The user's ads that can take delivery, with their delivery setting. */
    data class DataState(val ads: List<MyAdBulkUi>) : ManageDeliveryState
}
