package com.syletia.olx.monetization.presentation.promote

import java.math.BigDecimal

/** Promotion checks that tracker2's events make (written from their callers). */
object PromoteHelper {

    /** Whether the VAS flow is one of the promote flows ([PromoteFlowValidator]'s). */
    fun isPromoteFlow(vasFlow: String?): Boolean = PromoteFlowValidator.isValidFlow(vasFlow)

    /** Whether a price was paid for promotion: a positive amount. */
    fun isPromotedValue(price: Any?): Boolean =
        (price?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() > 0
}
