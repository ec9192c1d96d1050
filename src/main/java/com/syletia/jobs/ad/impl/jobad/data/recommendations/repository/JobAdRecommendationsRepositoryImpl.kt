package com.syletia.jobs.ad.impl.jobad.data.recommendations.repository

import analytics.SessionData
import app.ad.mapping.JobAdListMapper
import jobad.network.JobAdApi
import recommendations.AdsRecommendationsList
import tracking.TrackerSession

/**
 * The job ad's recommendations from JobAdApi (written: the tree has only the interface): the employer's ads
 * (offers/?user_id=) and the ads suggested for this one (offers/{id}/suggested/?sl=, the session long), each list
 * built by JobAdListMapper without the main ad.
 */
internal class JobAdRecommendationsRepositoryImpl(
    private val jobAdApi: JobAdApi,
    private val jobAdListMapper: JobAdListMapper,
    private val trackerSession: TrackerSession<SessionData>,
) : JobAdRecommendationsRepository {

    override suspend fun getEmployerAds(jobAdId: String?, employerId: String?): Result<AdsRecommendationsList> =
        runCatching {
            jobAdListMapper.buildRecommendations(jobAdId.orEmpty(), jobAdApi.getAdList(employerId.orEmpty()), true)
        }

    override suspend fun getOtherAds(adId: String?): Result<AdsRecommendationsList> = runCatching {
        val response = jobAdApi.getSuggestedAds(adId.orEmpty(), trackerSession.get().sessionLong)
        jobAdListMapper.buildRecommendations(adId.orEmpty(), response, false)
    }
}
