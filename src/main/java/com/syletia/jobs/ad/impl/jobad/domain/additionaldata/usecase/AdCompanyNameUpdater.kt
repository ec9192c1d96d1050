/*
 * Rewrites the user company name on each ad of a mutable list in place, storing a copy of every ad
 * back at its index. An experiment flag picks the path: off clears the name on all ads, while on
 * clears it for excluded users and resolves it for the rest from a map of posting company names
 * keyed by ad id.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments

class AdCompanyNameUpdater(
    private val jobAdExperimentHelper: JobAdExperiments,
) {

    fun setCompanyNamesForAds(
        adsList: MutableList<Ad>?,
        companyNames: Map<String, String>?
    ) {
        // A null list is skipped, and results land in the caller's list, so nothing is returned.
        adsList?.let {
            if (jobAdExperimentHelper.isExperimentEnabled()) {
                updateCompanyNamesWithExperiment(it, companyNames)
            } else {
                resetUserCompanyNames(it)
            }
        }
    }

    private fun updateAdCompanyName(ad: Ad, companyName: String?): Ad {
        // With neither a user nor a posting company name, the company name is cleared
        val hasNoCompanyName = ad.user.companyName.isNullOrBlank() &&
            companyName.isNullOrBlank()

        val resolvedCompanyName = resolveCompanyName(
            postingCompanyName = companyName,
            userCompanyName = ad.user.companyName,
            user = ad.user,
        )

        // Example: user company "Beta" with posting name "Acme" gives "Beta", since the user's own
        // company name is checked first.
        return ad.withUserCompanyName(if (hasNoCompanyName) null else resolvedCompanyName)
    }

    private fun updateCompanyNamesWithExperiment(
        adsList: MutableList<Ad>,
        companyNames: Map<String, String>?
    ) {
        adsList.forEachIndexed { index, ad ->
            val updatedAd = if (jobAdExperimentHelper.isNotExcludedUser((ad.user.id))) {
                updateAdCompanyName(ad, companyNames?.get(ad.id))
            } else {
                ad.withUserCompanyName(null)
            }
            adsList[index] = updatedAd
        }
    }

    private fun resetUserCompanyNames(adsList: MutableList<Ad>) {
        adsList.forEachIndexed { index, ad ->
            adsList[index] = ad.withUserCompanyName(null)
        }
    }

    private fun Ad.withUserCompanyName(companyName: String?): Ad {
        return this.copy(user = user.copy(companyName = companyName))
    }

    fun resolveCompanyName(
        postingCompanyName: String?,
        userCompanyName: String?,
        user: User,
    ): String? {
        // A missing posting name yields null even if the user has a company name, and an empty
        // posting name falls through to user.name when both company names are empty.
        if (postingCompanyName == null) return null

        val adjustedCompanyName = when {
            !userCompanyName.isNullOrEmpty() -> userCompanyName
            !user.companyName.isNullOrEmpty() -> user.companyName
            postingCompanyName.isNotEmpty() -> postingCompanyName
            else -> user.name
        }
        return adjustedCompanyName
    }
}
