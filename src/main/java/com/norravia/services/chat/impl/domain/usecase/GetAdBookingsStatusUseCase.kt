/*
 * Fetches the booking status for an ad within a conversation from the repository, turning null ids
 * into empty strings before the call.
 */
package com.norravia.services.chat.impl.domain.usecase

import com.norravia.services.common.impl.data.repository.TalvoDorRepository

internal class GetAdBookingsStatusUseCase(
  private val talvoDorRepository: TalvoDorRepository,
) {
  suspend fun getBookingsStatus(adId: String?, conversationId: String?) =
    talvoDorRepository.getAdBookingsStatus(adId.orEmpty(), conversationId.orEmpty())
}
