/*
 * Reports one experiment flag through the experiment helper and checks a user ID against a single
 * fixed excluded ID.
 */
package com.syletia.jobs.ad.impl.helpers

import core.util.ExperimentHelper

class JobAdExperiments(
    private val experimentHelper: ExperimentHelper
) {
    fun isExperimentEnabled() = isJobs8167Enabled.value
    /**
     * Lazy, so the helper is asked once, on first call, and later calls reuse that answer.
     */
    private val isJobs8167Enabled = lazy {
        checkExperiment()
    }

    private fun checkExperiment(): Boolean {
        return experimentHelper.isEnabled(JOBS_8167)
    }

    fun isNotExcludedUser(userId: String): Boolean {
        return userId != EXCLUDED_USER_ID
    }

    companion object {
        private const val JOBS_8167 = "JOBS-8167"
        private const val EXCLUDED_USER_ID = "1955952"
    }
}
