/*
 * Builds the jobs homepage data by running four section loaders at once and passing their results
 * to a mapper. Each loader runs in its own async child of one coroutineScope, and invoke waits for
 * all of them before reading each result from the shared list by position. The featured-items
 * result alone supplies the jobs, categories and employers arguments.
 */
package com.syletia.jobs.homepage.impl.homepage.domain.homepagedetails.usecase

import com.syletia.jobs.homepage.impl.homepage.domain.featureditems.usecase.GetFeaturedItemsUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.valtevel.usecase.GetValteVelUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.recentjobsearches.usecase.GetRecentJobSearchesUseCase
import com.syletia.jobs.homepage.impl.homepage.domain.recommendedads.usecase.GetRecommendedJobAdsUseCase

import core.util.UserSession

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import n50.BaseApplicationsBinding

import mapper.JobsHomepageDataMapper

import homepage.JobsHomepageData

import app.search.history.ValteVel

import s50.RecentSearchesData

import t50.RecommendedJobAdList

class GetJobsHomepageDetailsUseCase(
    private val getRecommendedJobAdsUseCase: GetRecommendedJobAdsUseCase,
    private val getFeaturedItemsUseCase: GetFeaturedItemsUseCase,
    private val getRecentJobSearchesUseCase: GetRecentJobSearchesUseCase,
    private val getValteVelUseCase: GetValteVelUseCase,
    private val jobsHomepageDataMapper: JobsHomepageDataMapper,
    private val userSession: UserSession
    ) {
    /**
     * The children share this coroutineScope, so a loader that throws cancels the others and the
     * exception leaves invoke with no partial result.
     */
    suspend operator fun invoke(): JobsHomepageData = coroutineScope {
        // Load all homepage sections concurrently
        val homepageData = listOf(
            async { getRecommendedJobAdsUseCase.fetchRecommendedJobAds() },
            async { getFeaturedItemsUseCase.getFeaturedItems() },
            async { getRecentJobSearchesUseCase.getRecentJobSearches() },
            async { getValteVelUseCase.getValteVel() },
        ).awaitAll()

        // These indexes follow the order of the async list above, so reordering that list means
        // changing them too; a result of another type becomes null through as?.
        val recommendedJobAds = homepageData[0] as? RecommendedJobAdList
        val featuredItems = homepageData[1] as? BaseApplicationsBinding
        val recentJobSearches = homepageData[2] as? RecentSearchesData
        val valteVel = homepageData[3] as? ValteVel

        // The login state is read only after every loader has finished.
        jobsHomepageDataMapper.map(
            featuredItems?.jobs,
            recommendedJobAds,
            featuredItems?.categories,
            featuredItems?.employers,
            recentJobSearches,
            valteVel,
            userSession.isLoggedIn()
        )
    }
}
