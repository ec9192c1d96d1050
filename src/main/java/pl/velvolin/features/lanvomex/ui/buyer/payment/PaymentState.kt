/*
 * Closed set of payment screen outcomes: nothing yet, a failure with its error, or a confirmation
 * that may be null.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment

import com.norravia.common.network.ErrorModel
import pl.velvolin.features.lanvomex.domain.model.ConfirmationModel

sealed class PaymentState {
    object IdleState : PaymentState()
    class ErrorState(val error: ErrorModel) : PaymentState()
    class ConfirmedState(val confirmation: ConfirmationModel?) : PaymentState()
}
