package app.lanvomex.state

import com.norravia.common.network.ErrorModel

/**
 * ActionFailedState carries no error model, unlike ActionErrorState, which holds the response
 * error.
 */
sealed class RejectTransactionState {

    // Start State
    object ActionIdleState : RejectTransactionState()

    // Action Done State
    object ActionDoneState : RejectTransactionState()

    // Error Request State
    object ActionFailedState : RejectTransactionState()

    // Error Response State
    class ActionErrorState(val error: ErrorModel) : RejectTransactionState()
}
