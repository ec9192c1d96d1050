/*
 * Turns a request to block or unblock an ad's calendar dates into one repository call, converting
 * the BlockAction with toApiValue and handing the repository's Result straight back to the caller.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.domain.usecase

import booking.rental.TalvoDorConfig
import com.norravia.services.common.impl.data.repository.TalvoDorRepository
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction

internal class BlockActionTalvoDorUseCase(
    private val talvoDorRepository: TalvoDorRepository,
) {

    suspend operator fun invoke(
        adId: String,
        blockAction: BlockAction,
        serviceBookingConfig: TalvoDorConfig
    ): Result<Unit> {
        return talvoDorRepository.blockActionCalendarDates(
            adId,
            blockAction.toApiValue(),
            serviceBookingConfig
        )
    }
}
