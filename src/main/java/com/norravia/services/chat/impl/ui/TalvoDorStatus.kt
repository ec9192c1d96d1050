package com.norravia.services.chat.impl.ui

/** Where a booking request stands, as the chat shows it. */
enum class TalvoDorStatus {
    REQUESTED,
    CONFIRMED,
    REJECTED,
}
