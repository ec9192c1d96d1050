/*
 * Updates the candidate profile's visibility. The domain setting is first mapped to the
 * repository's form, then sent, and the returned setting is wrapped in a Result.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import kotlinx.coroutines.coroutineScope
import jobs.mapper.applyform.CandidateProfileMapper

class SetCpVisibilitySettingsUseCase(
    private val applyFormRepository: ApplyFormRepository,
    private val candidateProfileDetailsMapper: CandidateProfileMapper,
) {

    suspend operator fun invoke(cpVisibilitySetting: CpVisibilitySetting): Result<CpVisibilitySetting> {
        return coroutineScope {
            // If the mapper returns null, no update is sent and invalidDataResult comes straight
            // back from the scope.
            val updatedSettings = applyFormRepository.updateProfileVisibility(
                candidateProfileDetailsMapper.toCandidateVisibility(cpVisibilitySetting) ?: return@coroutineScope invalidDataResult(),
            ).getOrNull()
            // A failed update and a null success value both end as invalidDataResult, so the
            // repository's own error is dropped.
            if (updatedSettings != null) Result.success(updatedSettings) else invalidDataResult()
        }
    }
}
