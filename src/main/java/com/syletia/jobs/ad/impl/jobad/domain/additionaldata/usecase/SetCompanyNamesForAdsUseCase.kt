/*
 * Sets the company name on each ad of a list and returns a new list in the same order. With the
 * experiment on, ads of excluded users get a cleared name. The others get a name resolved from the
 * posting company name stored under their ad id, together with their user's own company name.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.common.jobad.models.JobAd
import app.jobad.user.JobAdUserUpdater

class SetCompanyNamesForAdsUseCase(
    private val jobAdExperimentHelper: JobAdExperiments,
) {

    /**
     * With the experiment off, the company name is cleared for every ad regardless of companyNames.
     */
    fun setCompanyNames(adsList: List<JobAd>, companyNames: Map<String, String>): List<JobAd> {
        return if (jobAdExperimentHelper.isExperimentEnabled()) {
            setCompanyNamesWithExperiment(adsList, companyNames)
        } else {
            clearCompanyNames(adsList)
        }
    }

    private fun setCompanyName(ad: JobAd, companyName: String?): JobAd {
        val resolvedCompanyName = ad.resolveCompanyName(
            companyNameFromPosting = companyName,
            companyNameFromProfile = ad.user.companyName,
        )

        // A null resolved name is passed through as is, which clears the name.
        return withCompanyName(ad, resolvedCompanyName)
    }

    private fun setCompanyNamesWithExperiment(
        adsList: List<JobAd>,
        companyNames: Map<String, String>
    ): List<JobAd> = adsList.map { ad ->
        if (jobAdExperimentHelper.isNotExcludedUser(ad.user.id)) {
            // An ad id absent from the map passes a null posting name to the resolver.
            setCompanyName(ad, companyNames[ad.id])
        } else {
            withCompanyName(ad, null)
        }
    }

    private fun clearCompanyNames(adsList: List<JobAd>): List<JobAd> = adsList.map { ad ->
        withCompanyName(ad, null)
    }

    /** Only the company name changes; the ad's logo and profile flag are kept. */
    private fun withCompanyName(ad: JobAd, companyName: String?): JobAd =
        JobAdUserUpdater.withContactDetails(jobAd = ad, userLogo = ad.userLogo, hasProfile = ad.hasProfile, companyName = companyName)
}
