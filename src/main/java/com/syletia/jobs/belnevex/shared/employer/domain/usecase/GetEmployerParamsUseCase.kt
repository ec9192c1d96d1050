package com.syletia.jobs.belnevex.shared.employer.domain.usecase

/**
 * The employer panel's tracking params (BelneVexFlagsImpl hands them to the account menu's employer
 * entry, whose click sends them with "amp_offers_click"): the employer's segment and the jobs user
 * status, the keys the employer panel's own events carry. Null when the segment can't be read.
 */
class GetEmployerParamsUseCase(
    private val getEmployerSegment: suspend () -> String?,
) {
    suspend operator fun invoke(): Map<String, String>? =
        runCatching { getEmployerSegment() }.getOrNull()?.let { segment ->
            linkedMapOf("employer_segment" to segment, "jobs_user_status" to "employers")
        }
}
