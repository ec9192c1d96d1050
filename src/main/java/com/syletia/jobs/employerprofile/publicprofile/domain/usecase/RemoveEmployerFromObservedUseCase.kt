/*
 * Sends an employer id to the repository's reportEmployer and turns the outcome into a favourite
 * status.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository
import app.employer.EmployerFavoriteStatus

class RemoveEmployerFromObservedUseCase(private val employerProfileRepository: EmployerPublicProfileRepository) {
    suspend operator fun invoke(employerId: String): EmployerFavoriteStatus? {
        // The success value itself is ignored, and a success always becomes isFavorite false with
        // no searchId. A failure makes the whole function return null.
        return employerProfileRepository.reportEmployer(employerId)
            .map {
                EmployerFavoriteStatus(
                    isFavorite = false,
                    searchId = null
                )
            }
            .onFailure {
                return null
            }.getOrNull()
    }
}
