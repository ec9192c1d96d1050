package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import model.CpBasicInfo
import model.CpBasicInfoInput
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository
import kotlinx.coroutines.coroutineScope

internal class SaveBasicInfoUseCase(private val applyFormRepository: ApplyFormRepository) {

	// Any failure or missing value from the repository is reported as invalid data.
	suspend operator fun invoke(cpBasicInfoInput: CpBasicInfoInput): Result<CpBasicInfo> = coroutineScope {
		// The repository's error is dropped by getOrNull; the caller receives only
		// invalidDataResult's failure, not the original exception.
		applyFormRepository.saveAnswers(cpBasicInfoInput).getOrNull()?.let { Result.success(it) } ?: invalidDataResult()
	}
}
