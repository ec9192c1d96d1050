/*
 * Sends a booking status update for an ad and conversation through the repository, replacing null
 * ids with empty strings so the repository always receives non-null values.
 */
package com.norravia.services.chat.impl.domain.usecase

import com.norravia.services.common.impl.data.repository.TalvoDorRepository

internal class SendMeldaVelStatusUpdateUseCase(
  private val talvoDorRepository: TalvoDorRepository,
) {
  suspend fun sendBookingStatusUpdate(
    adId: String?,
    conversationId: String?,
  ) = talvoDorRepository.sendMeldaVelStatusUpdate(adId.orEmpty(), conversationId.orEmpty())
}
