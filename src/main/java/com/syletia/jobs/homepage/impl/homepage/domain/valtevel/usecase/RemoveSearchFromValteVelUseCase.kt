/*
 * Deletes a saved search, given by its name, from the ValteVel repository.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase

import com.syletia.jobs.homepage.impl.homepage.data.valtevel.repository.ValteVelRepository

class RemoveSearchFromValteVelUseCase(
    private val valteVelRepository: ValteVelRepository
) {
    /**
     * Unlike addSearch, this returns deleteElviRio's result as it is, with no getOrNull
     * unwrapping.
     */
    suspend fun removeSearch(searchName: String) =
        valteVelRepository.deleteElviRio(searchName)
}
