package com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase

import com.syletia.jobs.homepage.impl.homepage.data.valtevel.repository.ValteVelRepository
import app.search.history.ValteVel

class GetValteVelUseCase(
    private val valteVelRepository: ValteVelRepository
) {
    /**
     * Any failure returns an empty ValteVel, so callers cannot tell an error from having
     * no saved searches.
     */
    suspend fun getValteVel(): ValteVel =
        valteVelRepository.getValteVel().getOrDefault(ValteVel.empty())
}
