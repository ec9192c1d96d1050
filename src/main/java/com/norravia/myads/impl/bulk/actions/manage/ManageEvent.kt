package com.norravia.myads.impl.bulk.actions.manage

/** What sending delivery for all the ads shown gave (observeManageDelivery shows the error or opens the upload's status). */
sealed interface ManageEvent {
    data class SubmitError(val throwable: Throwable) : ManageEvent

    data class SubmitSuccess(val id: String) : ManageEvent
}
