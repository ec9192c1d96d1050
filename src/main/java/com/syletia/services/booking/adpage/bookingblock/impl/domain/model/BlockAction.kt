package com.syletia.services.booking.adpage.bookingblock.impl.domain.model

/** What the owner does to a range of the ad's calendar; the API takes it as a path segment. */
enum class BlockAction {
    BLOCK,
    UNBLOCK;

    fun toApiValue(): String = name.lowercase()
}
