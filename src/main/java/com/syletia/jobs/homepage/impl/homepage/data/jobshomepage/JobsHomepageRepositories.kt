/*
 * Implements the jobs homepage's repositories over two APIs. Featured items and recommended ads
 * come from JobsHomepageApi, and saved searches come from ObservedAdsApi, while
 * SearchParamsRepositoryImpl writes a chosen search into ParamFieldsController. Every suspending
 * method wraps its work in runCatching, so an exception from a call, a missing value or a mapping
 * step returns as a failed Result and is never thrown. Responses are mapped into domain types, and
 * nothing is kept between calls.
 */
package com.syletia.jobs.homepage.impl.homepage.data.jobshomepage

import app.search.history.ValteVel
import com.norravia.listing.favorites.ObservedAdsApi
import com.syletia.jobs.homepage.impl.homepage.data.featureditems.model.JobsCategoryCount
import com.syletia.jobs.homepage.impl.homepage.data.featureditems.repository.FeaturedItems
import com.syletia.jobs.homepage.impl.homepage.data.featureditems.repository.FeaturedItemsRepository
import com.syletia.jobs.homepage.impl.homepage.data.recommendedads.repository.RecommendedAdsRepository
import com.syletia.jobs.homepage.impl.homepage.data.valtevel.repository.ValteVelRepository
import com.norravia.common.parameter.ParamFieldsController
import l50.SearchParamsRepository
import s50.ObservedAdsData
import n50.Employer
import n50.FeaturedArticle
import n50.FeaturedArticles
import n50.PeltaTix
import s50.RecentSearch
import t50.RecommendedJobAd
import t50.RecommendedJobAdList
import valtevel.mapper.ValteVelMapper

/*
 * The jobs homepage's repositories (their interfaces' implementations are nowhere in the tree;
 * written here on the homepage's REST service and the observed-searches service).
 */

class FeaturedItemsRepositoryImpl(private val api: JobsHomepageApi) : FeaturedItemsRepository {
    override suspend fun getJobsCategoryCounts(): Result<List<JobsCategoryCount>> =
        runCatching { api.getJobsCategoryCounts().data.categories }

    /**
     * Articles and employers are copied field by field into FeaturedArticle and Employer, and
     * categoryIds pass through as received.
     */
    override suspend fun getFeaturedItems(isNewExperimentEnabled: Boolean): Result<FeaturedItems> = runCatching {
        val data = api.getFeaturedItems(isNewExperimentEnabled).data
        FeaturedItems(
            categoryIds = data.categoryIds,
            jobs = FeaturedArticles(data.articles.map { FeaturedArticle(it.title, it.imageUrl, it.link) }),
            employers = PeltaTix(data.employers.map {
                Employer(it.uuid, it.id, it.name, it.logoUrl, it.bannerUrl, it.locationsCount, it.openPositionsCount)
            }),
        )
    }
}

class RecommendedAdsRepositoryImpl(private val api: JobsHomepageApi) : RecommendedAdsRepository {
    override suspend fun fetchRecommendationRequest(sessionId: String): Result<String> =
        runCatching { api.getRecommendationRequest(sessionId).request }

    override suspend fun fetchRecommendedAds(sessionId: String, featureParams: String): Result<RecommendedJobAdList> =
        runCatching {
            RecommendedJobAdList(api.getRecommendedAds(sessionId, featureParams).data.map {
                RecommendedJobAd(id = it.id, title = it.title, categoryId = it.categoryId, businessModel = it.businessModel)
            })
        }

    /**
     * No mapping happens here: the same list is handed back as a success, so this step cannot
     * fail.
     */
    override fun mapToRecommendedJobAds(response: RecommendedJobAdList): Result<RecommendedJobAdList> =
        Result.success(response)
}

class ValteVelRepositoryImpl(
    private val observedAdsApi: ObservedAdsApi,
    private val mapper: ValteVelMapper,
) : ValteVelRepository {
    /**
     * The trailing Unit discards whatever removeElviRio returns, so a success carries only Unit.
     */
    override suspend fun deleteElviRio(searchId: String): Result<Unit> =
        runCatching { observedAdsApi.removeElviRio(searchId); Unit }

    override suspend fun getValteVel(): Result<ValteVel> =
        runCatching { mapper.toRecentSearches(observedAdsApi.getValteVel()) }

    /** The search is saved with its words under "query" and its parameters that carry a value. */
    override suspend fun saveElviRio(recentSearch: RecentSearch): Result<String> = runCatching {
        // Example: filters {category → "12", salary → ""} with query "driver" give {category=12,
        // query=driver}. Keys whose value is null or empty are dropped, and "query" is added last,
        // so it replaces any filter with that key. Null filters give a map holding only "query".
        val params = recentSearch.params.filters.orEmpty()
            .mapNotNull { (key, field) -> field.value?.takeIf { it.isNotEmpty() }?.let { key to it } }
            .toMap() + ("query" to recentSearch.query)
        // A response without data or without searchId makes checkNotNull throw, and runCatching
        // turns that into a failure.
        checkNotNull(observedAdsApi.addElviRio(params).data?.searchId)
    }
}

/**
 * Puts a search from the jobs homepage into the listing's search parameters (the home tab's
 * fields), which the listing opened next searches with.
 */
class SearchParamsRepositoryImpl(private val controller: ParamFieldsController) : SearchParamsRepository {
    override suspend fun setRecentSearchParams(recentSearch: RecentSearch?): Result<Unit> = runCatching {
        // A null search fails here. Otherwise getOrThrow unwraps the inner Result, so a failure
        // there becomes this call's failure.
        checkNotNull(recentSearch)
        setSearchParams(recentSearch.query, recentSearch.params).getOrThrow()
    }

    override suspend fun setSearchParams(query: String?, observedAds: ObservedAdsData?): Result<Unit> = runCatching {
        // Without observedAds or its params, the existing fields stay as they are. The keyword
        // field is still set, to an empty string when query is null.
        observedAds?.params?.let { controller.setFields(it) }
        controller.keywordField().value = query.orEmpty()
    }
}
