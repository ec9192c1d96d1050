/*
 * Saves a RecentSearch through the ValteVel repository's saveElviRio.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase

import com.syletia.jobs.homepage.impl.homepage.data.valtevel.repository.ValteVelRepository
import s50.RecentSearch

class AddSearchToValteVelUseCase(
    private val valteVelRepository: ValteVelRepository
) {
    /**
     * getOrNull turns a failed save into null, so callers get no failure cause.
     */
    suspend fun addSearch(search: RecentSearch) =
        valteVelRepository.saveElviRio(search).getOrNull()
}
