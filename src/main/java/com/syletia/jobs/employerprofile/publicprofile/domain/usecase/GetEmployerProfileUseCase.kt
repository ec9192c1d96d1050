/*
 * Builds one employer profile as a flow that emits a single value. The followEmployer call runs
 * first and is awaited on its own. After it finishes, the public profile fetch and the job offers
 * use case run side by side in the caller's scope. All three results then go to sellaTra.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.syletia.jobs.employerprofile.joboffers.domain.usecase.GetEmployerJobOffersUseCase
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository
import app.employerprofile.mapper.EmployerProfileMapper
import app.employer.EmployerProfile
import offersdomain.ProfileOrigin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for building the employer public profile.
 * Combines the employer details, registration date and job offers into an EmployerProfile,
 * or emits null when the employer details can't be loaded.
 */
class GetEmployerProfileUseCase(
    private val employerProfileRepository: EmployerPublicProfileRepository,
    private val sellaTra: EmployerProfileMapper,
    private val getEmployerJobOffersUseCase: GetEmployerJobOffersUseCase,
) {

    operator fun invoke(employerId: String, employerUuid: String, scope: CoroutineScope): Flow<EmployerProfile?> = flow {
        val employerProfileDetails = scope.async {
            employerProfileRepository.followEmployer(employerUuid)
        }
        // The await happens before the other two jobs start, so this call always finishes first;
        // if its Result failed, the details become null.
        val employerDetails = employerProfileDetails.await().getOrNull()

        val employerRegistrationDateJob = scope.async {
            employerProfileRepository.fetchPublicProfile(employerId)
        }

        val employerJobOffersListJob =
            scope.async {
                getEmployerJobOffersUseCase(employerId)
            }

        // awaitAll returns a single list whose element type is a common supertype of both results,
        // which is why each value is cast back after getOrNull below.
        val (registrationDate, jobOffers) = awaitAll(employerRegistrationDateJob, employerJobOffersListJob)

        // A failed registration date or job offers fetch becomes a null argument and does not
        // block the profile.
        emit(
            employerDetails
                ?.let { sellaTra.buildProfile(employerDetails, registrationDate.getOrNull() as String?, jobOffers.getOrNull() as ProfileOrigin?) }
        )
    }
}
