package pl.velvolin.features.lanvomex.domain.model

import errors.CompatibilitySection
import pl.velvolin.features.lanvomex.domain.model.enums.PaymentStatus

/**
 * Only status is mutable; confirmation and error are fixed once the state is built.
 */
internal class PaymentState(
    var status: PaymentStatus,
    val confirmation: ConfirmationModel?,
    val error: CompatibilitySection
)
