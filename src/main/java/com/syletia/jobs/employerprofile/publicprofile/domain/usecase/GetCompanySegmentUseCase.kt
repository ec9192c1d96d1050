/*
 * Fetches an employer's ratings by id, turning a failed Result into null.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository as EmployerProfileRepository

internal class GetCompanySegmentUseCase(private val employerProfileRepository: EmployerProfileRepository) {

  suspend operator fun invoke(employerId: String) =
    employerProfileRepository.fetchEmployerRatings(employerId).getOrNull()

}
