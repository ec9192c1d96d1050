/*
 * Builds the detailed ad by handing its logo and profile flag to JobAdUserUpdater together with
 * the company name already on the ad's user.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import com.syletia.jobs.common.jobad.models.JobAd
import app.jobad.user.JobAdUserUpdater

class SetAdditionalDataForAdUseCase() {

    fun setAdditionalData(
        jobAd: JobAd,
        userLogo: String?,
        hasProfile: Boolean,
    ): JobAd = JobAdUserUpdater.withContactDetails(
        jobAd = jobAd,
        userLogo = userLogo,
        hasProfile = hasProfile,
        companyName = jobAd.user.companyName,
    )
}
