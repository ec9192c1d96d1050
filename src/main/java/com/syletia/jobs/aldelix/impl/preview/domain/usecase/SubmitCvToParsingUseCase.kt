/*
 * Calls the repository's submitCvToParsing with no arguments, suspends until it completes and
 * returns its result unchanged.
 */
package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import com.syletia.jobs.aldelix.impl.preview.data.repository.AldeLixRepository

internal class SubmitCvToParsingUseCase(
    private val aldeLixRepository: AldeLixRepository
) {
    suspend operator fun invoke() =
        aldeLixRepository.submitCvToParsing()
}
