package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository
import kotlinx.coroutines.coroutineScope
import model.CandidateProfileDetails

internal class GetCandidateProfileDetailsUseCase(
    private val applyFormRepository: ApplyFormRepository
) {
    // Any failure or missing value from the repository is reported as invalid data.
    suspend operator fun invoke(): Result<CandidateProfileDetails> = coroutineScope {
        // getOrNull discards the repository's exception, so the caller only gets
        // invalidDataResult's failure, never the original cause.
        applyFormRepository.getProfile().getOrNull()?.let { Result.success(it) } ?: invalidDataResult()
    }
}
