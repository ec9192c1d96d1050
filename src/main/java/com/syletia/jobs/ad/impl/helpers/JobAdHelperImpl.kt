/*
 * Opens an ad's contact screen after tracking the click, and enriches a caller's list of ads in
 * place with employer data. saveAds collects owner and ad IDs from active ads and fetches
 * additional data once. Each ad whose owner has an employer entry is replaced with a copy carrying
 * the resolved seller name and business flag, then the list goes to the company-name updater. A
 * failed fetch leaves the ads unreplaced and passes null names to the updater.
 */
package com.syletia.jobs.ad.impl.helpers

import adextensions.isActive
import android.content.Context
import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.AdCompanyNameUpdater
import com.syletia.jobs.ad.impl.jobad.domain.employers.usecase.GetJobAdAdditionalDataUseCase
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdExternalTracker
import jobad.model.EmployerData
import app.fragments.JobAdHelper
import jobad.activity.JobAdNavigator

class JobAdHelperImpl(
    private val getJobAdAdditionalDataUseCase: GetJobAdAdditionalDataUseCase,
    private val externalRouting: JobAdNavigator,
    private val modifyJobAdsWithCompanyNamesUseCase: AdCompanyNameUpdater,
    private val jobAdExternalTracker: JobAdExternalTracker,
) : JobAdHelper {

    override fun openAd(
        ad: Ad,
        context: Context,
        touchPointButton: String,
    ) {
        // Tracking runs first, so the event is recorded even if opening the contact throws.
        jobAdExternalTracker.trackEventEmployerProfileClicked(ad, touchPointButton)
        externalRouting.openContact(ad, context)
    }

    override suspend fun saveAds(ads: MutableList<Ad>?) {
        if (ads == null) return

        val activeAds = ads.filter { it.isActive }

        val ownerIds = activeAds.mapNotNull { it.user.id }

        val adIds = activeAds.map { it.id }

        // Returns before the fetch when no active ad has an owner ID, so the updater is not called
        // either.
        if (ownerIds.isEmpty() || adIds.isEmpty()) return

        val additionalData = getJobAdAdditionalDataUseCase(ownerIds, adIds).getOrNull()
        // Loops over all ads, not only active ones, so an inactive ad whose owner appears among
        // the fetched employers is replaced too.
        additionalData?.let { data ->
            ads.forEachIndexed { index, ad ->
                val employer = data.employers[ad.user.id] ?: return@forEachIndexed
                replaceAdInList(ad, index, ads, employer)
            }
        }

        modifyJobAdsWithCompanyNamesUseCase.setCompanyNamesForAds(ads, additionalData?.postingCompanyNames)
    }

    // Uses the employer's company name unless it is empty, otherwise the user's company name or name.
    fun Ad.resolveSellerName(employer: EmployerData): String? {
        val employerName = employer.companyName
        val sellerName = this.user.companyName ?: this.user.name
        // An empty employer name counts as missing, so the fallback applies.
        return employerName?.takeIf { it.isNotEmpty() } ?: sellerName
    }

    fun replaceAdInList(ad: Ad, index: Int, ads: MutableList<Ad>, employer: EmployerData) {
        val sellerName = ad.resolveSellerName(employer)
        // Sets a copy into the same index, so the caller's list sees the change while its size
        // stays the same.
        ads[index] = ad.copy(
            user = ad.user.copy(
                companyName = sellerName,
                about = sellerName,
                isBusiness = employer.hasProfile,
            ),
        )
    }
}
