/*
 * Builds a flow of presentation-ready employer profiles by combining the viewer's observed
 * job-offer ids with the employer profile flow. Combine emits only after both sources have
 * emitted, then again whenever either changes.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.syletia.jobs.employerprofile.joboffers.domain.usecase.ObservedJobOffersIdsUseCase
import presentationmapper.EmployerProfilePresentationMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class GetEmployerPresentationProfileUseCase(
    private val getEmployerProfileUseCase: GetEmployerProfileUseCase,
    private val getObservedJobOffersIdsUseCase: ObservedJobOffersIdsUseCase,
    private val isUserProfileOwnerUseCase: IsOwnEmployerUseCase,
    private val employerProfilePresentationMapper: EmployerProfilePresentationMapper,
    private val getObservedEmployerUseCase: GetObservedEmployerUseCase
) {
    operator fun invoke(employerId: String, employerUuid: String, scope: CoroutineScope) = run {
        // Ownership is resolved once, before the flows are combined
        val isUserSeeker = !isUserProfileOwnerUseCase.isOwnEmployer(employerId)
        getObservedJobOffersIdsUseCase.observeJobOfferIds(scope).combine(getEmployerProfileUseCase(employerId, employerUuid, scope)) { observedOfferIdsSet, employerProfile ->
            employerProfile?.let {
                // For seekers, the observed-employer status is looked up again on every combined
                // emission. Owners get null.
                val isObservedProfile = if (isUserSeeker) getObservedEmployerUseCase.invoke(employerId) else null
                val extendedEmployerProfile = it.copy(favoriteStatus = isObservedProfile)
                // Owners get a null list, so the mapper receives no observed offers for them.
                val observedOfferIdsList = if (isUserSeeker) observedOfferIdsSet.toList() else null
                employerProfilePresentationMapper.mapEmployerProfile(extendedEmployerProfile, observedOfferIdsList, isUserSeeker)
            }
        }
    }
}
