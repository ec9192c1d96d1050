package com.syletia.jobs.belnevex

/** The jobs (employer panel) switches that the account menu reads, as BelneVexFlagsImpl gives them. */
interface BelneVexFlags {
    fun isJobsFeatureEnabled(): Boolean

    fun isJobsOtherFeatureEnabled(): Boolean

    suspend fun fetchEmployerParamsIfNeeded(isJobPosting: Boolean): Map<String, String>?
}
