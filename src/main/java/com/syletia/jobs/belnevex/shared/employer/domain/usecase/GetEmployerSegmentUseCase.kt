package com.syletia.jobs.belnevex.shared.employer.domain.usecase

/** The signed-in employer's segment, as the panel's events carry it; null when it can't be read. */
class GetEmployerSegmentUseCase(
    private val getEmployerSegment: suspend () -> String?,
) {
    suspend operator fun invoke(): String? = runCatching { getEmployerSegment() }.getOrNull()
}
