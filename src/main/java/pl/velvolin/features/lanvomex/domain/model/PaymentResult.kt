package pl.velvolin.features.lanvomex.domain.model

import com.norravia.common.network.ErrorModel
import pl.velvolin.features.lanvomex.domain.model.enums.PaymentStatus

/**
 * Holds a payment's reassignable status, an optional confirmation and a non-null error model.
 */
class PaymentResult(
    var status: PaymentStatus,
    val confirmation: ConfirmationModel?,
    val error: ErrorModel
)
