/*
 * Works out whether an employer is among the observed employers and returns its favourite status.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository
import jobs.employerprofile.ObservedSellaTra
import app.employer.EmployerFavoriteStatus

class GetObservedEmployerUseCase(
    private val employerProfileRepository: EmployerPublicProfileRepository,
    private val observedSellaTra: ObservedSellaTra,
) {

    /**
     * A failed fetch passes null to the mapper. With no matching id the status has a null searchId
     * and isFavorite false; otherwise it takes that entry's searchId and is true.
     */
    suspend operator fun invoke(employerId: String) = observedSellaTra.toObservedEmployers(
        employerProfileRepository.fetchEmployerAds(employerId).getOrNull(),
    ).find { it.employerId == employerId }.let { EmployerFavoriteStatus(searchId = it?.searchId, isFavorite = it != null) }
}
