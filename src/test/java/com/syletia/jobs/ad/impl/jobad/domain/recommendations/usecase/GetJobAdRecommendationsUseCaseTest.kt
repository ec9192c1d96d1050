/*
 * Checks that the recommendations use case puts the repository's employer list into sameCompanyAds
 * and its other list into sameCategoryAds, and that the whole result fails when either list fails.
 * A fake repository ignores the ids it gets and hands back two fixed Results, and the real list
 * mapper chain goes into the use case unchanged. Each test builds a use case from chosen Results,
 * calls it with ("1", "7", true) and checks the Result it returns.
 */
package com.syletia.jobs.ad.impl.jobad.domain.recommendations.usecase

import app.ad.mapping.AdDateFormatter
import app.ad.mapping.JobAdFormattedDetailsMapper
import app.ad.mapping.JobAdListMapper
import app.ad.mapping.JobAdLocationMapper
import app.ad.mapping.JobAdMapper
import app.ad.mapping.JobAdParamsMapper
import app.ad.mapping.JobAdSalaryMapper
import app.ad.mapping.MapObjectMapper
import com.norravia.common.core.Country
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.ad.impl.jobad.data.recommendations.repository.JobAdRecommendationsRepository
import common.resources.StringProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.velvolin.util.ExperimentFlagsImpl
import recommendations.AdsRecommendationsList
import time.TimeProvider

class GetJobAdRecommendationsUseCaseTest {

    /**
     * Every string resource resolves to "", so any text the mappers format is empty; the
     * assertions compare whole lists and never read text.
     */
    private val strings = object : StringProvider {
        override fun getString(resId: Int) = ""
        override fun getFormattedString(resId: Int, vararg args: Any) = ""
    }
    /**
     * One params mapper is shared by the formatted-details mapper and the salary mapper.
     */
    private val paramsMapper = JobAdParamsMapper(emptyMap(), Country.values().first())
    private val listMapper = JobAdListMapper(
        JobAdMapper(
            JobAdFormattedDetailsMapper(
                paramsMapper, AdDateFormatter(ExperimentFlagsImpl(), TimeProvider()), JobAdLocationMapper(),
                MapObjectMapper(), JobAdSalaryMapper(paramsMapper, strings), strings,
            ),
        ),
    )

    /**
     * The anonymous repository ignores jobAdId, employerId and adId, so the test's outcome depends
     * only on the two Results passed in.
     */
    private fun useCase(employerAds: Result<AdsRecommendationsList>, otherAds: Result<AdsRecommendationsList>) =
        GetJobAdRecommendationsUseCase(
            object : JobAdRecommendationsRepository {
                override suspend fun getEmployerAds(jobAdId: String?, employerId: String?) = employerAds
                override suspend fun getOtherAds(adId: String?) = otherAds
            },
            listMapper,
            JobAdExperiments(ExperimentFlagsImpl()),
        )

    @Test
    fun `the employer's ads are the same-company list, the suggested ones the same-category list`() = runBlocking {
        val employer = AdsRecommendationsList(campaignSource = "employer", isEmployer = true)
        val other = AdsRecommendationsList(campaignSource = "suggested")

        // The use case is invoked as a function; getOrThrow rethrows any failure, which would fail
        // this test.
        val recommendations = useCase(Result.success(employer), Result.success(other))("1", "7", true).getOrThrow()

        // The two lists differ in campaignSource and isEmployer, so these equality checks would
        // fail if the use case swapped them.
        assertEquals(employer, recommendations.sameCompanyAds)
        assertEquals(other, recommendations.sameCategoryAds)
    }

    @Test
    fun `a failed list fails the whole recommendations`() = runBlocking {
        val failed = Result.failure<AdsRecommendationsList>(IllegalStateException("offline"))

        // The failure is placed in each slot in turn, so a failure from either repository call
        // must fail the combined Result.
        assertTrue(useCase(failed, Result.success(AdsRecommendationsList()))("1", "7", true).isFailure)
        assertTrue(useCase(Result.success(AdsRecommendationsList()), failed)("1", "7", true).isFailure)
    }
}
