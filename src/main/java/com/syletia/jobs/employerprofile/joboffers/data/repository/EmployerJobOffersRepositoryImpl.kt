/*
 * Fetches an employer's job offers and offer metadata through the employer profile API and maps
 * each response into list or metadata models. It also toggles an ad's observed state. Each
 * API-backed call runs inside runCatching. A null response becomes invalidDataResult(), and any
 * thrown exception is rewrapped as an IllegalStateException that carries only its localized
 * message. Requests without an explicit category fall back to a lazily resolved default category
 * id.
 */
package com.syletia.jobs.employerprofile.joboffers.data.repository

import categories.CategoriesProvider
import com.norravia.common.extensions.invalidDataResult
import com.norravia.common.network.extractBody
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.JobOffersResponseMapper
import mappers.JobOffersLimitParamMapper
import app.listing.JobOffersMapper as JobOffersListMapper
import offers.model.JobOfferListParams
import com.norravia.listing.observed.ObservedAdsRepository
import employerprofile.api.EmployerProfileApi

internal class EmployerJobOffersRepositoryImpl(
    private val restClient: EmployerProfileApi,
    private val categoriesProvider: CategoriesProvider,
    private val observedAdsManager: ObservedAdsRepository,
    private val employerJobOfferMapper: JobOffersResponseMapper,
    private val jobOffersResponseMapper: JobOffersListMapper,
    private val jobOffersLimitParamMapper: JobOffersLimitParamMapper
) : JobOffersRepository {

    /**
     * Resolved once, on first use: the first category whose level is 1, otherwise the fixed
     * DEFAULT_CATEGORY_ID. Because the value is cached, later changes in the categories provider
     * are not picked up.
     */
    private val defaultCategoryId by lazy { findTopLevelCategoryId() ?: DEFAULT_CATEGORY_ID }

    /**
     * The body is extracted inside runCatching, so a failure there also ends up as an
     * IllegalStateException, and the original exception type is not kept.
     */
    override suspend fun getJobOffers(employerProfileId: String) = runCatching {
        restClient.getJobOffersByUrl(employerProfileId).extractBody()
    }.fold(
        onSuccess = { response -> response?.let { Result.success(jobOffersResponseMapper.map(it)) } ?: invalidDataResult() },
        onFailure = { Result.failure(IllegalStateException(it.localizedMessage)) }
    )

    /**
     * Reads the employer's offer metadata. The shouldGetOffersIds flag is turned into the limit
     * parameter by jobOffersLimitParamMapper.
     */
    override suspend fun createJobOffer(employerProfileId: String, params: JobOfferListParams) = runCatching {
        restClient.getEmployerJobOffersMetadata(
            categoryId = params.categoryId ?: defaultCategoryId,
            limit = jobOffersLimitParamMapper.map(params.shouldGetOffersIds),
            employerId = employerProfileId,
            searchPhrase = params.searchPhrase,
            locationId = params.locationId,
        )
    }.fold(
        onSuccess = { response -> response?.let { Result.success(employerJobOfferMapper.mapMetadata(it)) } ?: invalidDataResult() },
        onFailure = { Result.failure(IllegalStateException(it.localizedMessage)) }
    )

    /**
     * Reads filtered offers with the same category, search phrase and location as above but with
     * no limit. It maps them with the list mapper that getJobOffers uses.
     */
    override suspend fun updateJobOffer(employerProfileId: String, params: JobOfferListParams) = runCatching {
        restClient.getEmployerFilteredOffers(
            categoryId = params.categoryId ?: defaultCategoryId,
            employerId = employerProfileId,
            searchPhrase = params.searchPhrase,
            locationId = params.locationId,
        )
    }.fold(
        onSuccess = { response -> response?.let { Result.success(jobOffersResponseMapper.map(it)) } ?: invalidDataResult() },
        onFailure = { Result.failure(IllegalStateException(it.localizedMessage)) }
    )

    /**
     * Always queries with the default category, since it takes no params, and maps the result as
     * an ad list.
     */
    override suspend fun deleteJobOffer(employerProfileId: String) =
        runCatching {
            restClient.getEmployersOffers(
                categoryId = defaultCategoryId,
                employerId = employerProfileId,
            )
        }.fold(
            onSuccess = { response -> response?.let { Result.success(employerJobOfferMapper.mapAdList(it)) } ?: invalidDataResult() },
            onFailure = { Result.failure(IllegalStateException(it.localizedMessage)) }
        )

    /**
     * Delegates straight to the observed-ads repository, so the Boolean result comes from
     * toggleObserved rather than from the employer API.
     */
    override suspend fun getJobOfferDetails(jobOfferId: String): Result<Boolean> =
        observedAdsManager.toggleObserved(jobOfferId)

    private fun findTopLevelCategoryId(): String? {
        // Picks the first level-1 category in provider order. It returns null when none exists,
        // for example when the list is empty.
        return categoriesProvider.getAllCategories().firstOrNull { it.level == TOP_LEVEL_CATEGORY_LEVEL }?.id
    }

    private companion object {
        const val DEFAULT_CATEGORY_ID = "4"
        const val TOP_LEVEL_CATEGORY_LEVEL = 1
    }
}
