package pl.velvolin.app.ad.tracking

import adstatus.isRemovedOrOutdated
import analytics.putAdFavourite
import analytics.putAdInfo
import analytics.putAdParams
import analytics.putFlag
import analytics.putShippingMethods
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.norravia.ad.tracking.AdTrackingListener
import com.norravia.ad.tracking.trackAdChatEvent
import com.norravia.ad.tracking.trackAdEvent
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.TextNormalizer
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.RatingViewModel
import currentads.CurrentAdsController
import delivery.putDeliveryStatus
import delivery.putServiceFee
import io.putAdReason
import io.putAdReasonIds
import io.putCampaignSource
import io.putHasCompatibility
import io.putRecommendedCount
import io.putRecommendedIds
import io.putSearchId
import io.putSearchSuggestion
import io.putSourceId
import io.putSourceName
import io.putSourceType
import io.putTraderType
import io.putViewCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import params.ValueParam
import pl.velvolin.app.ad.AdSectionSellerViewModel
import pl.velvolin.app.ad.fragment.AdViewModel
import resources.R
import lanvomex.putDeliveryPriceDisplayed
import sellerrating.putRatingScore
import trackerdata.TrackerSession
import useraccounts.toTradingTypeName

class AdPageTrackerHelper(
    private val tracker: Tracker2,
    private val adViewModel: AdViewModel,
    private val ratingViewModel: RatingViewModel,
    private val adSectionSellerViewModel: AdSectionSellerViewModel,
    private val traderInfoEnabled: Boolean,
    private val hasCompatibility: Boolean,
    adsSliderTrackerFactory: AdTrackingListener.Factory,
    private val trackerDataProvider: TrackerSession,
    private val currentAdsController: CurrentAdsController,
    private val country: Country,
) {
    /**
     * Each slider tracker receives adViewModel.ad as read when this helper is built, and runs in
     * the ad view model's scope.
     */
    val recommendationsTracker =
        adsSliderTrackerFactory.create("ad_recommendations_viewed", adViewModel.ad, adViewModel.viewModelScope)

    val moreFromSellerTracker =
        adsSliderTrackerFactory.create("more_from_seller_viewed", adViewModel.ad, adViewModel.viewModelScope)

    val ipLastSeenTracker =
        adsSliderTrackerFactory.create("ip_last_seen_viewed", adViewModel.ad, adViewModel.viewModelScope)

    /**
     * Only the per-screen view models and hasCompatibility are passed to create. The other
     * constructor arguments are not part of it.
     */
    interface AdPageTrackerHelperFactory {
        fun create(
            adViewModel: AdViewModel,
            ratingViewModel: RatingViewModel,
            adSectionSellerViewModel: AdSectionSellerViewModel,
            hasCompatibility: Boolean,
        ): AdPageTrackerHelper
    }

    /**
     * Emits the same event names and payload as eventTradeRights.
     */
    fun eventTraderAbout(expanded: Boolean, traderType: String?) {
        tracker.track(
            if (expanded) {
                "trader_about_expand_click"
            } else {
                "trader_about_collapse_click"
            }
        ) {
            putTraderType(traderType)
        }
    }

    /**
     * Null input yields an empty string rather than null.
     */
    private fun String?.normalized(): String = this?.let { TextNormalizer.normalizeText(it) }.orEmpty()

    /**
     * Null unless trader info is enabled and the seller section has reached SuccessState.
     */
    private val traderName: String?
        get() = (adSectionSellerViewModel.uiState.value as? AdSectionSellerViewModel.UiState.SuccessState)
            ?.traderInfo
            ?.toTradingTypeName()
            .takeIf { traderInfoEnabled }

    /**
     * Reads the first "parts_warranty" param. It is null when the ad has no such param or the
     * param has no values.
     */
    private val partsWarrantyInformation: String?
        get() = adViewModel.ad.params
            .firstOrNull { it.key == "parts_warranty" }
            ?.values
            ?.let { ValueParam(it).value }

    /**
     * The hasCompatibility argument reaches putHasCompatibility in buildParameters. The helper's
     * own property still drives putAdFavourite.
     */
    fun pageAdView(recommendedAds: List<Ad>, adReason: String?, hasCompatibility: Boolean) {
        // Main.immediate runs the block at once when called on the main thread, so the page view
        // is sent before this returns. Because the job lives in viewModelScope, it is dropped if
        // the view model is cleared first.
        adViewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
            if (adViewModel.shouldShowAdPage()) {
                // Removed or outdated ads are reported under a separate page name, with the same
                // parameters.
                val pageView = if (adViewModel.ad.isRemovedOrOutdated) {
                    "closed_ad_page"
                } else {
                    "ad_page"
                }
                // The listener copies the map that buildParameters produces into this page view's
                // own parameters.
                tracker.trackPageView(pageView,
                    listener = {
                        extractParameters().putAll(buildParameters(recommendedAds, adReason, hasCompatibility))
                    }
                )
                // Set only after the page view was handed to the tracker. Nothing is tracked or
                // flagged when shouldShowAdPage() is false.
                adViewModel.setAdPageTracked(true)
            }
        }
    }

    fun pageDeliveryCost(show: Boolean) {
        tracker.track("delivery_price_displayed_ad_view") {
            putAdInfo(adViewModel.ad)
            putDeliveryPriceDisplayed(show)
        }
    }

    fun priceBreakdownClick() {
        tracker.track("price_breakdown_click") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            val viewCount = adViewModel.viewCountValueFlow.value?.count
            val shippingMethods = adViewModel.deliveryInfo?.joinShippingMethodNames()
            trackAdEvent(
                ad,
                position,
                viewCount,
                traderName,
                shippingMethods = shippingMethods,
                hasCompatibility = hasCompatibility
            )
        }
    }

    /**
     * ad_click is sent only for ads with warranty while items warranty is disabled; every other
     * combination tracks nothing.
     */
    fun eventAdClick(hasWarranty: Boolean, itemsWarrantyEnabled: Boolean, categoryId: String?, searchId: String?) {
        if (hasWarranty && !itemsWarrantyEnabled) {
            val warranty = partsWarrantyInformation
            tracker.track("ad_click") {
                putAdInfo(adViewModel.ad)
                setSearchId(adViewModel.ad.searchId)
                setWarrantyInformation(warranty)
                setCategoryId(categoryId)
                putSearchId(searchId)
                putSourceId(adViewModel.trackingSource())
            }
        }
    }

    fun trackRecommendedAdClick(recommendedAd: Ad) {
        tracker.track("related_ad_click") {
            putAdInfo(recommendedAd)
            setAction("related_ad")
            adViewModel.ad.campaignSource?.let { putCampaignSource(it) }
        }
    }

    fun eventDescriptionViewed(ad: Ad) {
        tracker.track("description_viewed") {
            putAdInfo(ad)
        }
    }

    fun eventShareAd() {
        tracker.track("share_ad_button") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            val viewCount = adViewModel.viewCountValueFlow.value?.count
            val shippingMethods = adViewModel.deliveryInfo?.joinShippingMethodNames()
            trackAdEvent(
                ad,
                position,
                viewCount,
                traderName,
                shippingMethods = shippingMethods,
                hasCompatibility = hasCompatibility
            )
        }
    }

    fun eventAdPageHidden() {
        tracker.track("ad_page_hidden") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            trackAdEvent(ad, position, hasCompatibility = hasCompatibility)
        }
    }

    fun eventAdPageUncover() {
        tracker.track("ad_page_uncover") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            trackAdEvent(ad, position, hasCompatibility = hasCompatibility)
        }
    }

    fun eventAdPageLeave() {
        tracker.track("ad_page_leave") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            trackAdEvent(ad, position, hasCompatibility = hasCompatibility)
        }
    }

    fun eventChatReplyClick() {
        tracker.track("reply_chat_click") {
            putAdInfo(adViewModel.ad)
            putRatingScore(ratingViewModel.ratingFlow.value)
            // traderName is already null when disabled. This check leaves the trader type key out
            // entirely instead of writing null.
            if (traderInfoEnabled) {
                putTraderType(traderName)
            }
        }
    }

    /**
     * The argument shadows the property of the same name. The property goes to trackAdChatEvent
     * and the argument to putHasCompatibility. Each call emits two events, "reply_chat_sent" and
     * then "emu".
     */
    fun eventChatReplySent(hasCompatibility: Boolean) {
        tracker.track("reply_chat_sent") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            val viewCount = adViewModel.viewCountValueFlow.value?.count
            trackAdChatEvent(
                ad = ad,
                position = position,
                viewCount = viewCount,
                traderType = traderName,
                hasCompatibility = this@AdPageTrackerHelper.hasCompatibility,
            )
            putHasCompatibility(hasCompatibility)
            putFlag(adViewModel.isAdViewPrepared())
        }
        tracker.track("emu") {
            putAdInfo(adViewModel.ad)
            putSourceId(adViewModel.trackingSource())
        }
    }

    fun eventConsumerRightsLink(url: String, traderTypeName: String?, context: Context?) {
        // With a null context every comparison fails, so nothing is tracked. A url matching none
        // of the three strings is also ignored.
        if (url == context?.getString(R.string.trader_box_help_center_url)) {
            tracker.track("trade_rights_help_click") {
                traderTypeName?.also { putTraderType(it) }
            }
        } else if (url == context?.getString(R.string.trader_box_safety_package_url)) {
            tracker.track("trader_safety_package_click") {
                traderTypeName?.also { putTraderType(it) }
            }
        } else if (url == context?.getString(R.string.trader_box_security_tips_url)) {
            tracker.track("trader_security_tips_click") {
                traderTypeName?.also { putTraderType(it) }
            }
        }
    }

    fun eventTradeRights(expanded: Boolean, traderType: String?) {
        tracker.track(
            if (expanded) {
                "trader_about_expand_click"
            } else {
                "trader_about_collapse_click"
            }
        ) {
            putTraderType(traderType)
        }
    }

    fun eventContactViaPartner(categoryId: String?, searchId: String?, hasCompatibility: Boolean) {
        val warranty = partsWarrantyInformation
        tracker.track("ad_vertical_click") {
            putAdInfo(adViewModel.ad)
            putAdParams(adViewModel.ad.params)
            setSearchId(adViewModel.ad.searchId)
            setWarrantyInformation(warranty)
            setCategoryId(categoryId)
            putSearchId(searchId)
            setPartnerName(adViewModel.ad.externalUrl.normalized())
            putSourceId(currentAdsController.getPosition(adViewModel.ad.id))
            putSourceName(currentAdsController.getPosition(adViewModel.ad.id))
            putAdSearchId(adViewModel.ad.searchId)
            putSearchSuggestion(adViewModel.ad.searchSuggestionType)
            putHasCompatibility(hasCompatibility)
        }
    }

    fun eventMoreFromThatSellerSliderClick(ad: Ad) {
        tracker.track("seller_listing_click") {
            putAdInfo(ad)
            setAction("seller_ads")
        }
    }

    fun eventFavoriteAdDelete() {
        tracker.track("favourite_ad_deleted") {
            putAdInfo(adViewModel.ad)
            setAction("single")
        }
    }

    /**
     * The same shadowing applies here. The argument, defaulting to false, only feeds
     * putHasCompatibility, while trackAdEvent and putAdFavourite use the property.
     */
    fun eventFavoriteAdClick(hasCompatibility: Boolean = false) {
        tracker.track("favourite_ad_click") {
            val ad = adViewModel.ad
            val position = currentAdsController.getPosition(ad.id)
            val viewCount = adViewModel.viewCountValueFlow.value?.count
            val shippingMethods = adViewModel.deliveryInfo?.joinShippingMethodNames()
            trackAdEvent(
                ad,
                position,
                viewCount,
                traderName,
                shippingMethods = shippingMethods,
                hasCompatibility = this@AdPageTrackerHelper.hasCompatibility
            )
            putAdFavourite(adViewModel.ad, this@AdPageTrackerHelper.hasCompatibility)
            putHasCompatibility(hasCompatibility)
        }
    }

    fun buildParameters(
        recommendedAds: List<Ad>,
        adReason: String?,
        hasCompatibility: Boolean = false,
    ): MutableMap<String, Any> {
        // Parameters are collected in a fresh session scope and returned as its extracted map, so
        // they can be merged into another event.
        val scope = trackerDataProvider.get()
        // the scope's own setters are member extensions and need it as receiver
        with(scope) {
            scope.putAdInfo(adViewModel.ad)
            scope.setPageView()
            scope.putSourceId(adViewModel.trackingSource())
            scope.putSourceName(adViewModel.trackingSource())
            scope.putAdFavourite(adViewModel.ad, this@AdPageTrackerHelper.hasCompatibility)
            scope.putAdSearchId(adViewModel.ad.searchId)
            scope.putAdParams(adViewModel.ad.params)
            scope.setSearchId(adViewModel.ad.searchId)
            if (adViewModel.isRelatedAd()) {
                scope.setAction("related_ad")
            }
            // View count is added only once its flow holds a value; before that the key is absent.
            adViewModel.viewCountValueFlow.value?.also { scope.putViewCount(it.count) }
            scope.putRecommendedIds(recommendedAds)
            scope.putRecommendedCount(recommendedAds)
            scope.putSearchSuggestion(adViewModel.ad.searchSuggestionType)
            // A null or empty adReason falls back to reason ids taken from the recommended ads.
            // Otherwise the given reason is sent alone.
            if (adReason.isNullOrEmpty()) {
                scope.putAdReasonIds(recommendedAds)
            } else {
                scope.putAdReason(adReason)
            }
            scope.putTraderType(traderName)
            // Source type is written only for ads that carry an adListSource.
            adViewModel.ad.adListSource?.also { scope.putSourceType(it) }
            scope.putDeliveryStatus(adViewModel.deliveryStatus)
            scope.putRatingScore(ratingViewModel.ratingFlow.value)
            scope.putHasCompatibility(hasCompatibility)
            adViewModel.deliveryInfo?.joinShippingMethodNames()?.let { scope.putShippingMethods(it) }
            scope.putFlag(adViewModel.isAdViewPrepared())
        }
        return scope.extractParameters()
    }

    /**
     * Only "delivery_click" gets the chat payload, service fee, button action and category flag.
     * Any other action name gets just ad info, position and search id.
     */
    fun eventDelivery(
        actionName: String,
        serviceFee: Int?,
        currency: String?,
        hasCompatibility: Boolean,
        categoryChanged: Boolean,
        parameters: MutableMap<String, Any>,
    ) {
        tracker.track(actionName) {
            val ad = adViewModel.ad
            putAdFavourite(ad, this@AdPageTrackerHelper.hasCompatibility)
            if (actionName == "delivery_click") {
                val position = currentAdsController.getPosition(ad.id)
                val viewCount = adViewModel.viewCountValueFlow.value?.count
                val shippingMethods = adViewModel.deliveryInfo?.joinShippingMethodNames()
                trackAdChatEvent(
                    ad = ad,
                    position = position,
                    viewCount = viewCount,
                    traderType = traderName,
                    shippingMethods = shippingMethods,
                    hasCompatibility = this@AdPageTrackerHelper.hasCompatibility
                )
                // Fee formatting depends on whether the country is Poland. A null currency is
                // passed as an empty string.
                putServiceFee(
                    isPolish = country == Country.Poland,
                    fee = serviceFee,
                    currency = currency.orEmpty()
                )
                setAction("buy_with_delivery_btn")
                putHasCompatibility(hasCompatibility)
                confirm()
                putFlag(categoryChanged)
            } else {
                putAdInfo(ad)
                putSourceId(currentAdsController.getPosition(ad.id))
                putAdSearchId(ad.searchId)
            }
            // The caller's parameters are merged last, so on equal keys they replace the values
            // set above.
            extractParameters().putAll(parameters)
        }
    }
}
