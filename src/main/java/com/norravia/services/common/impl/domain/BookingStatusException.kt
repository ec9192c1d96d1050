package com.norravia.services.common.impl.domain

/** A booking call that failed, with the reason. */
class BookingStatusException(val status: BookingStatus) : Exception(status.name)
