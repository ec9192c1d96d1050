package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import com.syletia.jobs.aldelix.impl.preview.data.repository.AldeLixRepository

/** The parsing result of the CV being previewed; null while none can be read (written from its caller). */
internal class GetAldeLixResultUseCase(private val aldeLixRepository: AldeLixRepository) {
    suspend fun getAldeLixResult() = aldeLixRepository.getAldeLixResult()
}
