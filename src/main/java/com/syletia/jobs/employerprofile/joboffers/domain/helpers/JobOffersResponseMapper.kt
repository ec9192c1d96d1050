/*
 * Turns API ad lists and metadata responses into the employer profile's domain models. mapJobAd
 * builds one job offer item, and JobOfferDetailsMapper supplies its details part. mapMetadata runs
 * the response metadata through the shared metadata mapper, then builds the dropdown filters and
 * the list of deleted offer ids. Categories go through CategoryFacetMapper, so only facets known
 * to the category provider are kept.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.helpers

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.responses.AdListResponse
import com.syletia.jobs.employerprofile.joboffers.data.model.JobOffersMetadataResponse
import offersmetadata.JobOffersMetadataMapper
import offersdomain.City2
import offersdomain.DropdownFilters
import offersdomain.JobOfferItem
import offersdomain.ProfileOrigin
import adstatus.JobAdIdentifier
import com.norravia.listing.AdListModel

internal class JobOffersResponseMapper(
    private val jobOffersMetadataResponseMapper: JobOffersMetadataMapper,
    private val categoryMapper: CategoryFacetMapper,
    private val jobOfferDetailsMapper: JobOfferDetailsMapper
) {
    /**
     * For the profile owner the favorite status is always false,
     * otherwise the value taken from the ad is used.
     */
    fun resolveFavoriteStatus(ilaoFavoriteValue: Boolean, isUserProfileOwner: Boolean): Boolean {
        return if (isUserProfileOwner) {
            false
        } else {
            ilaoFavoriteValue
        }
    }

    /**
     * Callers that omit isUserProfileOwner get the favorite flag read from the ad itself.
     */
    fun mapJobAd(ad: Ad, isUserProfileOwner: Boolean = false): JobOfferItem {
        return JobOfferItem(
            id = ad.id,
            url = ad.url,
            title = ad.title,
            user = ad.user,
            userUUID = ad.user.uuid,
            isPromotedAd = ad.isPromoted,
            hasFavButtonSelected = resolveFavoriteStatus(
                JobAdIdentifier.isFavorite(ad),
                isUserProfileOwner
            ),
            jobOfferDetails = jobOfferDetailsMapper.map(ad)
        )
    }

    /**
     * Calls mapJobAd without the owner flag, so each item's favorite state comes straight from its
     * ad.
     */
    fun mapAdList(adListModel: AdListResponse): ProfileOrigin {
        // Wraps the response data in an AdListModel with its other fields null. When data is null,
        // the ad list in the result is null rather than empty.
        val jobAdListModel = adListModel.run { AdListModel(data?.toMutableList(), null, null, null) }
        return ProfileOrigin(
            jobAdListModel.ads?.map { ad ->
                mapJobAd(ad)
            },
            adListModel.metadata?.totalCount ?: 0
        )
    }

    fun mapMetadata(response: JobOffersMetadataResponse?): DropdownFilters {
        val jobOfferMetadata = jobOffersMetadataResponseMapper.map(response?.metadata)
        // With no response or no id list, the deleted offer ids become an empty list.
        val ids = response?.ids?.map { it.id } ?: emptyList()
        // Unlike cities, category facets are filtered against the category provider. Cities are
        // all kept, and a null id or label becomes an empty string.
        val categoryFacetItems = categoryMapper.filterFacets(facets = jobOfferMetadata?.categoryFacets.orEmpty())
        val cityFacetItems = jobOfferMetadata?.cityFacets?.map {
            City2(id = it.id ?: "", label = it.label ?: "")
        }.orEmpty()

        return DropdownFilters(
            allDeletedJobOffersIds = ids,
            totalActiveAdsCount = jobOfferMetadata?.totalCount ?: 0,
            categories = categoryFacetItems,
            cities = cityFacetItems
        )
    }
}
