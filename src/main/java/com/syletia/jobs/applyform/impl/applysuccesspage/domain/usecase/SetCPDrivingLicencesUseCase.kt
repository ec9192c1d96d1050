/*
 * Maps a list of driving licence strings into repository input through
 * CandidateProfileDetailsMapper, sends it through updateStatuses, and returns the resulting
 * licence details.
 */
package com.syletia.jobs.applyform.impl.applysuccesspage.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applysuccesspage.data.repository.ApplySuccessRepository
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.DrivingLicenceDetails
import kotlinx.coroutines.coroutineScope
import recommendation.CandidateProfileDetailsMapper

class SetCPDrivingLicencesUseCase(
    private val applySuccessPageRepository: ApplySuccessRepository,
    private val candidateProfileDetailsMapper: CandidateProfileDetailsMapper
) {

    suspend operator fun invoke(drivingLicences: List<String>): Result<List<DrivingLicenceDetails>> =
        coroutineScope {
            val drivingLicensesApplications =
                candidateProfileDetailsMapper.mapDrivingLicences(drivingLicences)
            // A failed call and a successful call that carries null both end in invalidDataResult.
            // Callers see a single failure shape and lose the repository's own error.
            applySuccessPageRepository
                .updateStatuses(drivingLicensesApplications)
                .getOrNull()
                ?.let {
                    Result.success(it)
                } ?: invalidDataResult<List<DrivingLicenceDetails>>()
        }
}
