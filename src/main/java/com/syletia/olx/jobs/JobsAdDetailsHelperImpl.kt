/*
 * Supports the jobs ad-details screen by combining a listing API, an observed-ads repository, an
 * analytics tracker, categories, ad targeting and a current-ads controller. When favorite is
 * pressed, an analytics event is picked from the ad's current observed state and sent before that
 * state is toggled. Ads fetched by id are tagged with a recommended source before they are
 * returned. The last selected job id is kept only in memory on this instance.
 */
package com.syletia.olx.jobs

import app.ad.campaign.setRecommendedSource
import analytics.attachAnalytics as setAdParams
import analytics.attachSave as setNumberOfAds
import analytics.attachSearchReference as setClickSearchId
import adtracking.setListingParams
import categories.CategoriesProvider
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.norravia.common.util.Tracker2
import com.norravia.listing.TargetingProvider
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.isObserved
import ads.CurrentAdsController
import com.norravia.listing.favorites.search.setSearchId
import currentads.candidateIdFor
import io.setCandidateId
import io.setRecoRequestId
import io.setSourceType
import jobdetails.JobAdDetailsHelper
import api.ListingApi

class JobsAdDetailsHelperImpl(
    private val listingApiService: ListingApi,
    private val observedAdsManager: ObservedAdsRepository,
    private val tracker: Tracker2,
    private val categoriesProvider: CategoriesProvider,
    private val adTargeting: TargetingProvider,
    private val currentAdsController: CurrentAdsController
) : JobAdDetailsHelper {

    private val observedAdIds = observedAdsManager.observeChanges()

    override suspend fun onFavoriteButtonPressed(ad: Ad) {
        // The event depends on the state before the toggle below: an already observed ad logs a
        // deletion, and any other ad logs a click with extra search, source and listing data.
        if (observedAdsManager.isObserved(ad.id)) {
            tracker.trackEvent("favourite_ad_deleted") {
                setAdParams(ad)
                setSearchId(ad.searchId)
                setCandidateId(currentAdsController.candidateIdFor(ad.id))
                setRecoRequestId(ad.searchId)
                setNumberOfAds("single")
            }
        } else {
            tracker.trackEvent("favourite_ad_click") {
                setAdParams(ad)
                setSearchId(ad.searchId)
                setCandidateId(currentAdsController.candidateIdFor(ad.id))
                setRecoRequestId(ad.searchId)
                setClickSearchId(ad.searchId)
                // The source type is set only when the ad has a list source; otherwise that field
                // is left out.
                ad.adListSource?.let {
                    setSourceType(it)
                }
                setListingParams(ad, withPosition = false)
            }
        }
        // Toggling after tracking in both branches means the logged event describes the change
        // about to be made, not the state after it.
        observedAdsManager.toggleObserved(ad.id)
    }

    /**
     * Returns an empty list when the response has no body or the body has no ads list; otherwise
     * every returned ad has passed through setRecommendedSource.
     */
    override suspend fun fetchAdsFromListing(ids: Array<String>): List<Ad> =
        listingApiService.getAdsByIds(ids).body()?.ads?.onEach {
            setRecommendedSource(it)
        }?.toList() ?: listOf()

    // First top-level jobs category
    override fun getCategoryId(): String? =
        categoriesProvider.getCategories().value?.firstOrNull { it.isJobCategory && it.level == 1 }?.id

    /**
     * Only the phone numbers, the ad and the integer argument, passed as viewCount, reach the
     * dialog's parameters.
     */
    override fun showContactDialog(
        phoneNumbers: List<String>,
        ad: Ad,
        position: Int,
        params: JobsAdTrackingParams?,
        integer: Int?
    ) = ContactDialogFragment.newInstance(
        ContactDialogFragment.Params(
            phoneNumbers,
            ad,
            viewCount = integer
        )
    )

    /**
     * The targeting provider is always asked with a null argument.
     */
    override fun getTargetingParams(): Map<String, Any?> = adTargeting.getTargetingParams(null)

    /**
     * Null until setLastSelectedJobId is first called; it is not persisted beyond this object.
     */
    private var lastSelectedJobId: String? = null

    override fun getLastSelectedJobId() = lastSelectedJobId

    override fun setLastSelectedJobId(jobId: String) {
        lastSelectedJobId = jobId
    }
}
