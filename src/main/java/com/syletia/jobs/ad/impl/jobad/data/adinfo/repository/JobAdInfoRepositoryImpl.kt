/*
 * Fetches three statistics for one ad from three sources. The latest application comes from a
 * GraphQL candidate profile query, the apply count from a REST API keyed by the tracker session,
 * and the view count from AdRepository. Each method folds its call into a Result the same way: a
 * thrown error becomes an IllegalStateException failure that keeps only the message, and a null
 * payload falls back to invalidDataResult(). The methods share no mutable state and can be called
 * in any order.
 */
package com.syletia.jobs.ad.impl.jobad.data.adinfo.repository

import com.apollographql.apollo3.ApolloClient
import com.norravia.common.extensions.invalidDataResult
import com.norravia.myads.AdRepository
import analytics.SessionData
import tracking.TrackerSession
import core.util.ExperimentHelper
import brirerix.LastApplicationQuery
import jobad.mapper.LastApplicationMapper
import jobad.network.AdApplyCountApi
import jobad.model2.AdViewsCount
import jobad.model2.JobAdLastApplication

internal class JobAdInfoRepositoryImpl(
    val apolloGqlClient: ApolloClient,
    val jobsRestService: AdApplyCountApi,
    val trackerSession: TrackerSession<SessionData>,
    val jobAdInfoMapper: LastApplicationMapper,
    val experimentHelper: ExperimentHelper,
    val adRepository: AdRepository,
) : JobAdInfoRepository {
    override suspend fun getLastApplication(adId: String): Result<JobAdLastApplication?> {
        return runCatching {
            apolloGqlClient.query(
                LastApplicationQuery(adId),
            ).execute()
        }.fold(
            onSuccess = { data ->
                val jobOffer = data.data?.candidateProfile?.latestApplication

                if (jobOffer != null) {
                    // The latest application, despite the local name jobOffer, is converted by the
                    // mapper. A null latestApplication takes the else branch instead.
                    Result.success(
                        jobAdInfoMapper.toApplicationInfo(jobOffer),
                    )
                } else {
                    invalidDataResult()
                }
            },
            onFailure = { e ->
                Result.failure(IllegalStateException(e.localizedMessage))
            },
        )
    }

    override suspend fun getAppliesCount(adId: String): Result<Int?> {
        return runCatching {
            // The tracker session is read at call time, so each request sends whatever session is
            // current when it runs.
            jobsRestService.getApplyCount(
                trackerSession.get().session,
                adId,
            )
        }.fold(
            onSuccess = { response ->
                if (response != null) {
                    // Only a null response goes to invalidDataResult(). Otherwise the count is
                    // returned as it is.
                    Result.success(response.count)
                } else {
                    invalidDataResult()
                }
            },
            onFailure = { e ->
                Result.failure(IllegalStateException(e.localizedMessage))
            },
        )
    }

    override suspend fun getViewsCount(adId: String): Result<AdViewsCount?> {
        // The experiment flag is read once per call and decides which endpoint is used:
        // getViewCount when it is enabled, getViewCountLegacy when it is not.
        val isExperimentEnabled = experimentHelper.isEnabled("OESX-3709")
        return runCatching {
            if (isExperimentEnabled) {
                // getOrNull() turns a failed Result from AdRepository into null. Such failures
                // therefore reach invalidDataResult() rather than onFailure, which only sees
                // exceptions thrown during the call.
                adRepository.getViewCount(adId).getOrNull()
            } else {
                adRepository.getViewCountLegacy(adId).getOrNull()
            }
        }.fold(
            onSuccess = { viewCount ->
                if (viewCount != null) {
                    // The raw count is wrapped in AdViewsCount only when it is not null.
                    Result.success(AdViewsCount(viewCount))
                } else {
                    invalidDataResult()
                }
            },
            onFailure = { e ->
                Result.failure(IllegalStateException(e.localizedMessage))
            },
        )
    }
}
