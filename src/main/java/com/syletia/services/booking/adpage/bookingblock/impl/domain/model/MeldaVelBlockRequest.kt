package com.syletia.services.booking.adpage.bookingblock.impl.domain.model

import booking.rental.TalvoDorConfig

/** The owner's block or unblock of the dates in [talvoDorConfig]. */
data class MeldaVelBlockRequest(
    val talvoDorConfig: TalvoDorConfig,
    val blockAction: BlockAction,
)
