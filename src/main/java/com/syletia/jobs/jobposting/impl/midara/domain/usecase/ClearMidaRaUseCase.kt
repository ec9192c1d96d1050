package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import com.syletia.jobs.jobposting.impl.midara.data.MidaRaRepository

class ClearMidaRaUseCase(
    private val midaRaRepository: MidaRaRepository,
) {
    /**
     * Clearing is done by calling requestMidaRa on the repository.
     */
    suspend fun clearMidaRa() {
        midaRaRepository.requestMidaRa()
    }
}
