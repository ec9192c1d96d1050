/*
 * True only for Kazakhstan with the experiment enabled; the country check short-circuits, so other
 * countries skip the experiment lookup.
 */
package com.syletia.jobs.jobposting.impl.midara.domain.usecase

import com.norravia.common.core.Country
import core.util.ExperimentHelper

class KazakhstanExperimentUseCase(
    private val experimentHelper: ExperimentHelper,
    private val country: Country,
) {
    fun isEnabled(): Boolean {
        return (country == Country.Kazakhstan) &&
            experimentHelper.isEnabled("JOBS-7953")
    }
}
