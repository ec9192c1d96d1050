/*
 * Serializable deadline whose fields both default to null when absent from input.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable
import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime

@Serializable
data class DeadlineDto(
    val timeFrame: TimeFrameDto? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val expiresAt: OffsetDateTime? = null,
)
