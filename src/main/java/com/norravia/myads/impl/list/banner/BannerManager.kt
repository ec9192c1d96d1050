/*
 * Chooses at most one banner for an ad in the my-ads list. getBanner tests conditions in a fixed
 * priority order (extend, salary, VAS suggester, reposting, specializations) and returns the first
 * match or null. Each check first requires a particular ad status. The salary banner is capped by
 * a per-instance counter that getBanner raises and only resetSalaryBannerCount clears.
 */
package com.norravia.myads.impl.list.banner

import com.norravia.common.core.Country
import com.norravia.common.util.BugTracker
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.AdStatus
import com.norravia.myads.impl.list.banner.salary.SalaryIncreaseMarkets
import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterDatastore
import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterType
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.myads.impl.preferences.MyAdsPreferences
import core.util.ExperimentHelper
import export.Ad
import java.util.concurrent.TimeUnit
import services.ServicesMyAdsHelper
import dates.DateConverter
import time.TimeProvider

class BannerManager(
    private val vasSuggesterDatastore: VasSuggesterDatastore,
    private val bugTracker: BugTracker,
    private val preferences: MyAdsPreferences,
    private val timeProvider: TimeProvider,
    private val country: Country,
    private val experimentHelper: ExperimentHelper,
    private val servicesMyAdsHelper: ServicesMyAdsHelper,
) {
    /**
     * Counts Salary banners returned since the last reset. Once it reaches 2, further eligible ads
     * fall through to the lower-priority checks.
     */
    private var salaryBannersShown = 0

    suspend fun getBanner(
        ad: Ad,
        actions: List<MyAdModel.MyAdAction>,
    ): Banner? =
        when {
            // Being first, this gives an active ad with an EXTEND action the extend banner even
            // when it also qualifies for the salary banner.
            hasExtendAction(ad, actions) ->
                Banner.Extend(ad.daysToExpire)
            isSalaryIncreaseEligible(ad) -> {
                Banner.Salary(
                    SalaryIncreaseMarkets.getByCountryCode(country)
                ).also {
                    // Counted when the banner is returned, not when it is drawn.
                    salaryBannersShown++
                }
            }
            // Once this check passes the outcome is settled. An unknown type string is logged and
            // yields null, without trying reposting or specializations.
            hasVasSuggester(ad) ->
                ad.vasSuggester?.type?.let {
                    VasSuggesterType.fromString(it)
                }?.let {
                    Banner.VasSuggester(
                        it,
                        ad.vasSuggester!!.maxPercentage,
                    )
                } ?: run {
                    bugTracker.log("Invalid VasSuggester type: ${ad.vasSuggester?.type}")
                    null
                }
            canRepost(ad) -> {
                ad.reposting?.let {
                    // canRepost already required reposting to be non-null and not blocked.
                    Banner.Reposting(it.error)
                }
            }
            hasSpecializations(ad) ->
                Banner.Specializations()

            else -> null
        }

    private suspend fun isSalaryIncreaseEligible(ad: Ad): Boolean {
        val hasNoSalary = ad.salaryFrom == null && ad.salaryTo == null
        // Jobs categories at level 2 pass, and those at level 3 or deeper fail.
        val isEligibleCategory = ad.category.isJobs && ad.category.level < 3
        val isOlderThanOneDay =
            (timeProvider.currentTimeMillis() - DateConverter.parse(ad.createdAt).time) > oneDayMillis
        // The preference read comes last, so with short-circuit && it is awaited only after all
        // cheaper checks pass.
        return ad.status == AdStatus.Active &&
            ad.isEditable &&
            salaryBannersShown < 2 &&
            isOlderThanOneDay &&
            isEligibleCategory &&
            hasNoSalary &&
            preferences.isSalaryBannerEnabled()
    }

    private fun hasExtendAction(
        ad: Ad,
        actions: List<MyAdModel.MyAdAction>,
    ):
        Boolean =
        if (ad.status == AdStatus.Active) {
            actions.any { it.type == ActionType.EXTEND }
        } else {
            false
        }

    private fun canRepost(ad: Ad): Boolean =
        (ad.status == AdStatus.Unpaid || ad.status == AdStatus.Finished) && ad.reposting != null &&
            ad.reposting?.isBlocked == false

    private suspend fun hasSpecializations(ad: Ad): Boolean =
        if (ad.status == AdStatus.Active) {
            // Only active ads reach this call, which passes the ad's id as a string.
            servicesMyAdsHelper.hasSpecializations(ad.id.toString())
        } else {
            false
        }

    private suspend fun hasVasSuggester(ad: Ad) =
        if (ad.status == AdStatus.Active && ad.vasSuggester != null && !ad.isPromoted) {
            // An ad whose externalId is among the dismissed entries gets no suggester banner.
            // Promoted ads are rejected before the datastore is read.
            val savedVasSuggesters = vasSuggesterDatastore.getDismissedEntries()
            savedVasSuggesters.none { it.externalId == ad.externalId }
        } else {
            false
        }

    fun resetSalaryBannerCount() {
        salaryBannersShown = 0
    }

    companion object {
        private val oneDayMillis = TimeUnit.DAYS.toMillis(1)
    }
}
