package app.lanvomex.state

import com.norravia.common.network.ErrorModel

/**
 * Starts in LoadingState; LoadedState marks the accept action as done.
 */
sealed class TransactionAcceptState {

    // Start State
    object LoadingState: TransactionAcceptState()

    // Action Done State
    object LoadedState : TransactionAcceptState()

    // Error Response State
    class ErrorState(val error: ErrorModel) : TransactionAcceptState()
}
