/*
 * One suspend call that returns the repository's visibility-settings result unchanged, without
 * mapping or error handling.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.usecase

import com.syletia.jobs.applyform.impl.applyform.data.repository.ApplyFormRepository

internal class RemoveCvUseCase(private val applyFormRepository: ApplyFormRepository) {

    suspend operator fun invoke() = applyFormRepository.getVisibilitySettings()
}
