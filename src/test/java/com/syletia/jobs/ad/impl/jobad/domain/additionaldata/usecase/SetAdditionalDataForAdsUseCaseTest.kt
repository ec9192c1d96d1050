/*
 * Checks SetAdditionalDataForAdsUseCase, built from its three sub-use-cases, on one job ad plus
 * one same-company recommendation, and then checks SetCompanyNamesForAdsUseCase on its own. The
 * employers repository fails every lookup, so these results hold only where the employer details
 * given, or their absence, settle the ads without asking it. Every ad from jobAd shares user u1
 * and logo own-logo, which shows whether the profile's data replaced or kept them.
 */
package com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.ad.impl.jobad.data.employers.repository.JobAdEmployersRepository
import com.syletia.jobs.ad.impl.jobad.domain.employers.usecase.GetJobAdAdditionalDataUseCase
import com.syletia.jobs.common.jobad.models.JobAd
import com.syletia.jobs.common.jobad.models.JobAdFormattedDetails
import core.util.ExperimentHelper
import jobad.model.JobAdAdditionalData
import jobad.model2.JobAdEmployerDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.velvolin.util.ExperimentFlagsImpl
import recommendations.AdsRecommendationsList
import recommendations.JobAdRecommendations

class SetAdditionalDataForAdsUseCaseTest {

    private val noLookups = object : JobAdEmployersRepository {
        // Answers every call with a failed Result, so any employer lookup in these tests yields a
        // failure instead of data.
        override suspend fun getAdditionalDataForAds(
            adEmployers: List<String>,
            flatAdEmployers: List<String>,
        ): Result<JobAdAdditionalData> = Result.failure(IllegalStateException("no lookup expected"))
    }

    private val useCase = SetAdditionalDataForAdsUseCase(
        SetAdditionalDataForAdUseCase(),
        SetAdditionalDataForAdsFromTheSameEmployerUseCase(),
        SetAdditionalDataForAdsFromDifferentEmployersUseCase(
            GetJobAdAdditionalDataUseCase(noLookups),
            SetCompanyNamesForAdsUseCase(JobAdExperiments(ExperimentFlagsImpl())),
        ),
    )

    /**
     * Every ad has user u1 named Own name, the logo own-logo and empty formatted details; only the
     * id varies.
     */
    private fun jobAd(id: String) = JobAd(
        id = id,
        user = User("u1", companyName = "Own name"),
        userLogo = "own-logo",
        jobAdFormattedDetails = JobAdFormattedDetails("", false, null, null, null, null, null),
        ad = Ad(id = id),
    )

    /**
     * One same-company ad with id 2 and no same-category ads.
     */
    private val recommendations = JobAdRecommendations(
        sameCompanyAds = AdsRecommendationsList(listOf(jobAd("2"))),
        sameCategoryAds = AdsRecommendationsList(),
    )

    @Test
    fun `the employer's profile reaches the ad and its same-company ads, an empty logo keeps the ad's own`() = runBlocking {
        // companyName and postingCompanyName differ, so the checks below show which one the
        // same-company ad takes.
        val details = JobAdEmployerDetails(
            isEmployerVerified = true, description = null, companyName = "Profile Co",
            postingCompanyName = "Posting Co", bannerUrl = null, logoUrl = "", hasProfile = true,
            uuid = "e1", gdprClause = null,
        )

        // getOrThrow fails the test if the use case returns any failure, including one passed on
        // from the repository.
        val data = useCase(jobAd("1"), recommendations, details).getOrThrow()

        assertTrue(data.jobAd.hasProfile)
        assertEquals("own-logo", data.jobAd.userLogo)
        val sameCompanyAd = data.jobAdRecommendations.sameCompanyAds.ads.single()
        assertTrue(sameCompanyAd.hasProfile)
        assertEquals("own-logo", sameCompanyAd.userLogo)
        // The recommended ad takes the profile's companyName, Profile Co, instead of the posting
        // name or its own Own name.
        assertEquals("Profile Co", sameCompanyAd.user.companyName)
    }

    @Test
    fun `without employer details the ads have no profile and no posting company name`() = runBlocking {
        val data = useCase(jobAd("1"), recommendations, null).getOrThrow()

        assertFalse(data.jobAd.hasProfile)
        // With null details the recommendation's company name becomes null instead of keeping Own
        // name.
        assertNull(data.jobAdRecommendations.sameCompanyAds.ads.single().user.companyName)
    }

    @Test
    fun `with the experiment on an ad's posting company name becomes its company name and its phone is kept`() {
        // Forwards every ExperimentHelper call to ExperimentFlagsImpl except isEnabled, which is
        // true for any key.
        val experimentOn = object : ExperimentHelper by ExperimentFlagsImpl() {
            override fun isEnabled(key: String) = true
        }
        // copy swaps in user u3 holding a phone, so the check can see the phone survive the
        // renaming.
        val ad = jobAd("3").copy(user = User("u3", phone = "123"))

        // The names map is keyed by ad id, so ad 3 takes Posting Co as its company name.
        val named = SetCompanyNamesForAdsUseCase(JobAdExperiments(experimentOn))
            .setCompanyNames(listOf(ad), mapOf("3" to "Posting Co")).single()

        assertEquals("Posting Co", named.user.companyName)
        assertEquals("123", named.user.phone)
    }
}
