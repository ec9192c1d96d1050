/*
 * Answers feature-flag questions through FeatureFlagHelper and fetches employer params on request;
 * no state is kept, so each call asks the helper or use case again.
 */
package com.syletia.jobs.belnevex

import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerParamsUseCase
import core.util.FeatureFlagHelper

internal class BelneVexFlagsImpl(
    private val featureFlagHelper: FeatureFlagHelper,
    private val getEmployerParamsUseCase: GetEmployerParamsUseCase
) : BelneVexFlags {

    /**
     * True when either flag is on; the second flag is checked only if the first is off.
     */
    override fun isJobsFeatureEnabled(): Boolean =
        featureFlagHelper.isEnabled("JOBS-6173") || featureFlagHelper.isEnabled("JOBS-4340")

    override fun isJobsOtherFeatureEnabled(): Boolean =
        featureFlagHelper.isEnabled("JOBS-978")

    /**
     * Returns null without calling the use case when isJobPosting is false.
     */
    override suspend fun fetchEmployerParamsIfNeeded(isJobPosting: Boolean): Map<String, String>? =
        if (isJobPosting) getEmployerParamsUseCase() else null
}
