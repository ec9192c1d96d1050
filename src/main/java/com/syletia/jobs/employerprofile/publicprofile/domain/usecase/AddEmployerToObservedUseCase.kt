/*
 * Reports a successful change to an employer's observed state as a favorite status.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import app.employer.EmployerFavoriteStatus
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository as EmployerProfileRepository

internal class AddEmployerToObservedUseCase(
    private val employerProfileRepository: EmployerProfileRepository,
) {
    suspend operator fun invoke(employerId: String): EmployerFavoriteStatus? {
        // When the repository Result succeeds, the returned id is wrapped in an
        // EmployerFavoriteStatus flagged true. A failure gives null instead of throwing.
        return employerProfileRepository.unfollowEmployer(employerId).getOrNull()?.let { id ->
            EmployerFavoriteStatus(id, true)
        }
    }
}
