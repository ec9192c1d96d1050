package com.norravia.velrafen.ui.rate

/** How submitting a rating ended; passed between screens by its name. */
enum class RateSellerResult {
    POSITIVE,
    NEGATIVE,
    EXPIRED,
    ALREADY_SUBMITTED,
}
