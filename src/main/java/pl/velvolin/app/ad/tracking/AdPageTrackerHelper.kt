/*
 * Sends analytics events for one ad page through Tracker2, filling each event from the ad view
 * model, the rating and seller view models and the current ads controller. Most events are built
 * inside a tracker.track block that writes keys into the tracking scope. pageAdView works
 * differently: it calls buildParameters, which fills a separate scope taken from
 * trackerDataProvider, and then copies that map into the page-view event. Several methods take a
 * hasCompatibility argument that shadows the constructor flag of the same name, and each call site
 * chooses one of the two explicitly.
 */
package pl.velvolin.app.ad.tracking

import adstatus.isRemovedOrOutdated
import analytics.putAdFavourite
import tracking.setAdData as putAdInfo
import analytics.putAdParams
import analytics.putFlag
import analytics.putShippingMethods
import android.content.Context
import com.norravia.listing.favorites.search.setSearchId
import com.norravia.myads.impl.tracking.setCategoryId
import androidx.lifecycle.viewModelScope
import com.norravia.ad.tracking.AdTrackingListener
import com.norravia.ad.tracking.trackAdChatEvent
import com.norravia.ad.tracking.trackAdEvent
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.TextNormalizer
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.RatingViewModel
import ads.CurrentAdsController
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
import sellerrating.setRatingScore as putRatingScore
import tracking.TrackerSession
import tracking.TrackingScope
import useraccounts.trader.toTradingTypeName

/**
 * The constructor's hasCompatibility is fixed for the helper's lifetime. Methods with their own
 * hasCompatibility parameter must reach this one through this@AdPageTrackerHelper.
 */
class AdPageTrackerHelper(
    private val tracker: Tracker2,
    private val adViewModel: AdViewModel,
    private val ratingViewModel: RatingViewModel,
    private val adSectionSellerViewModel: AdSectionSellerViewModel,
    private val traderInfoEnabled: Boolean,
    private val hasCompatibility: Boolean,
    adsSliderTrackerFactory: AdTrackingListener.Factory,
    private val trackerDataProvider: TrackerSession<TrackingScope>,
    private val currentAdsController: CurrentAdsController,
    private val country: Country,
) {
    /**
     * Each slider tracker receives adViewModel.getAd() as read when this helper is built, and runs in
     * the ad view model's scope.
     */
    val recommendationsTracker =
        adsSliderTrackerFactory.create("ad_recommendations_viewed", adViewModel.getAd(), adViewModel.viewModelScope)

    val moreFromSellerTracker =
        adsSliderTrackerFactory.create("more_from_seller_viewed", adViewModel.getAd(), adViewModel.viewModelScope)

    val ipLastSeenTracker =
        adsSliderTrackerFactory.create("ip_last_seen_viewed", adViewModel.getAd(), adViewModel.viewModelScope)

    /**
     * Takes only the three view models and the compatibility flag. The tracker, flags, slider
     * factory, session, controller and country do not appear among its parameters, so the
     * implementation has to supply them.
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
     * Sends the same expand and collapse events as eventTradeRights. Only the expanded flag
     * chooses between the two event names.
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
     * A null receiver gives an empty string; otherwise the text goes through TextNormalizer.
     */
    private fun String?.normalized(): String = this?.let { TextNormalizer.normalizeText(it) }.orEmpty()

    /**
     * This value is recomputed on every read. It is null when the seller state is not Success,
     * when traderInfo or its name is null, or when traderInfoEnabled is false.
     */
    private val traderName: String?
        get() = (adSectionSellerViewModel.uiState.value as? AdSectionSellerViewModel.UiState.Success)
            ?.traderInfo
            ?.toTradingTypeName()
            .takeIf { traderInfoEnabled }

    /**
     * Reads the first ad param whose key is "parts_warranty" and wraps its raw value in
     * ValueParam. It yields null when no such param exists or its value is null.
     */
    private val partsWarrantyInformation: String?
        get() = adViewModel.getAd().params
            .firstOrNull { it.key == "parts_warranty" }
            ?.value
            ?.let { ValueParam(it).value }

    /**
     * The adReason and hasCompatibility arguments pass straight through to buildParameters.
     */
    fun pageAdView(recommendedAds: List<Ad>, adReason: String?, hasCompatibility: Boolean) {
        // Dispatchers.Main.immediate runs the block without re-dispatching when the caller is
        // already on the main thread. The launch is tied to the view model's scope, so it is
        // cancelled with it.
        adViewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
            if (adViewModel.shouldShowAdPage()) {
                // A removed or outdated ad is reported under "closed_ad_page" rather than
                // "ad_page".
                val pageView = if (adViewModel.getAd().isRemovedOrOutdated) {
                    "closed_ad_page"
                } else {
                    "ad_page"
                }
                // The listener copies every entry of the separately built map into the page-view
                // event's own parameters.
                tracker.trackPageView(pageView,
                    listener = {
                        extractParameters().putAll(buildParameters(recommendedAds, adReason, hasCompatibility))
                    }
                )
                // The flag is set only after a page view was sent. It stays unchanged when
                // shouldShowAdPage returns false.
                adViewModel.wasAdPageTracked = true
            }
        }
    }

    fun pageDeliveryCost(show: Boolean) {
        tracker.track("delivery_price_displayed_ad_view") {
            putAdInfo(adViewModel.getAd())
            putDeliveryPriceDisplayed(show)
        }
    }

    /**
     * Sends the full ad payload: position in the current list, view count (null until the flow has
     * a value), trader name and joined shipping method names.
     */
    fun priceBreakdownClick() {
        tracker.track("price_breakdown_click") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            val viewCount = adViewModel.getViewCountValueFlow().value?.count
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
     * The event is sent only for the case hasWarranty = true with itemsWarrantyEnabled = false.
     * With both true, or with hasWarranty false, nothing is tracked.
     */
    fun eventAdClick(hasWarranty: Boolean, itemsWarrantyEnabled: Boolean, categoryId: String?, searchId: String?) {
        if (hasWarranty && !itemsWarrantyEnabled) {
            // The warranty value is read once, before the track block runs.
            val warranty = partsWarrantyInformation
            tracker.track("ad_click") {
                putAdInfo(adViewModel.getAd())
                // Two search ids are written: the ad's own searchId through setSearchId and the
                // caller's searchId through putSearchId.
                setSearchId(adViewModel.getAd().searchId)
                setWarrantyInformation(warranty)
                setCategoryId(categoryId)
                putSearchId(searchId)
                putSourceId(adViewModel.contactSource)
            }
        }
    }

    fun trackRecommendedAdClick(recommendedAd: Ad) {
        tracker.track("related_ad_click") {
            putAdInfo(recommendedAd)
            setAction("related_ad")
            // The campaign source comes from the page's ad, not the recommended one. It is omitted
            // when null.
            adViewModel.getAd().campaignSource?.let { putCampaignSource(it) }
        }
    }

    fun eventDescriptionViewed(ad: Ad) {
        tracker.track("description_viewed") {
            putAdInfo(ad)
        }
    }

    /* The description's collapse and translate taps and the loaded costs section (written from the ad
     * page's calls; the code names no event key, so each is the call's name without "track", in snake case). */
    fun trackDescriptionCollapse() {
        tracker.track("description_collapse") {
            putAdInfo(adViewModel.getAd())
        }
    }

    fun trackDescriptionTranslate() {
        tracker.track("description_translate") {
            putAdInfo(adViewModel.getAd())
        }
    }

    fun trackAdCosts() {
        tracker.track("ad_costs") {
            putAdInfo(adViewModel.getAd())
        }
    }

    /**
     * Carries the same payload as priceBreakdownClick under a different event name.
     */
    fun eventShareAd() {
        tracker.track("share_ad_button") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            val viewCount = adViewModel.getViewCountValueFlow().value?.count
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
     * The hidden, uncover and leave events carry only the ad and its position, without view count,
     * trader or shipping data.
     */
    fun eventAdPageHidden() {
        tracker.track("ad_page_hidden") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            trackAdEvent(ad, position, hasCompatibility = hasCompatibility)
        }
    }

    fun eventAdPageUncover() {
        tracker.track("ad_page_uncover") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            trackAdEvent(ad, position, hasCompatibility = hasCompatibility)
        }
    }

    fun eventAdPageLeave() {
        tracker.track("ad_page_leave") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            trackAdEvent(ad, position, hasCompatibility = hasCompatibility)
        }
    }

    fun eventChatReplyClick() {
        tracker.track("reply_chat_click") {
            putAdInfo(adViewModel.getAd())
            putRatingScore(ratingViewModel.getRatingFlow().value)
            // The key is skipped entirely when trader info is disabled. Without this check,
            // traderName would be written as null.
            if (traderInfoEnabled) {
                putTraderType(traderName)
            }
        }
    }

    /**
     * Sends two events in order: "reply_chat_sent" with the chat payload, then "emu".
     */
    fun eventChatReplySent(hasCompatibility: Boolean) {
        tracker.track("reply_chat_sent") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            val viewCount = adViewModel.getViewCountValueFlow().value?.count
            // This call receives the constructor's compatibility flag, while putHasCompatibility
            // below writes the method's argument.
            trackAdChatEvent(
                ad = ad,
                position = position,
                viewCount = viewCount,
                traderType = traderName,
                hasCompatibility = this@AdPageTrackerHelper.hasCompatibility,
            )
            putHasCompatibility(hasCompatibility)
            putFlag(adViewModel.isAdViewPrepared)
        }
        // The second event carries only the ad data and the contact source.
        tracker.track("emu") {
            putAdInfo(adViewModel.getAd())
            putSourceId(adViewModel.contactSource)
        }
    }

    fun eventConsumerRightsLink(url: String, traderTypeName: String?, context: Context?) {
        // The url is compared with three help-link string resources, and at most one event is
        // sent. A null context or a url matching none of them sends nothing.
        if (url == context?.getString(R.string.trader_box_help_center_url)) {
            tracker.track("trade_rights_help_click") {
                // The trader type key is left out when traderTypeName is null.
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
        // The warranty value is read before the track block, as in eventAdClick.
        val warranty = partsWarrantyInformation
        tracker.track("ad_vertical_click") {
            putAdInfo(adViewModel.getAd())
            putAdParams(adViewModel.getAd().params)
            setSearchId(adViewModel.getAd().searchId)
            setWarrantyInformation(warranty)
            setCategoryId(categoryId)
            putSearchId(searchId)
            // The partner name is the ad's externalUrl after normalization, or an empty string
            // when that url is null.
            setPartnerName(adViewModel.getAd().externalUrl.normalized())
            // Both the source id and the source name are taken from the ad's position in the
            // current list.
            putSourceId(currentAdsController.getAdPosition(adViewModel.getAd().id))
            putSourceName(currentAdsController.getAdPosition(adViewModel.getAd().id))
            putAdSearchId(adViewModel.getAd().searchId)
            putSearchSuggestion(adViewModel.getAd().searchSuggestionType)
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
            putAdInfo(adViewModel.getAd())
            setAction("single")
        }
    }

    /**
     * When called without an argument, the compatibility value written at the end is false.
     * putAdFavourite still uses the constructor flag.
     */
    fun eventFavoriteAdClick(hasCompatibility: Boolean = false) {
        tracker.track("favourite_ad_click") {
            val ad = adViewModel.getAd()
            val position = currentAdsController.getAdPosition(ad.id)
            val viewCount = adViewModel.getViewCountValueFlow().value?.count
            val shippingMethods = adViewModel.deliveryInfo?.joinShippingMethodNames()
            trackAdEvent(
                ad,
                position,
                viewCount,
                traderName,
                shippingMethods = shippingMethods,
                hasCompatibility = this@AdPageTrackerHelper.hasCompatibility
            )
            putAdFavourite(adViewModel.getAd(), this@AdPageTrackerHelper.hasCompatibility)
            putHasCompatibility(hasCompatibility)
        }
    }

    /**
     * Each call takes a new scope from trackerDataProvider, fills it and returns its extracted
     * parameters as a mutable map.
     */
    fun buildParameters(
        recommendedAds: List<Ad>,
        adReason: String?,
        hasCompatibility: Boolean = false,
    ): MutableMap<String, Any> {
        val scope = trackerDataProvider.get()
        // the scope's own setters are member extensions and need it as receiver
        with(scope) {
            scope.putAdInfo(adViewModel.getAd())
            scope.setPageView()
            scope.putSourceId(adViewModel.contactSource)
            scope.putSourceName(adViewModel.contactSource)
            scope.putAdFavourite(adViewModel.getAd(), this@AdPageTrackerHelper.hasCompatibility)
            scope.putAdSearchId(adViewModel.getAd().searchId)
            scope.putAdParams(adViewModel.getAd().params)
            scope.setSearchId(adViewModel.getAd().searchId)
            // The "related_ad" action is written only when the page was opened as a related ad.
            if (adViewModel.isRelatedAd) {
                scope.setAction("related_ad")
            }
            // The view count is added only once the flow holds a value.
            adViewModel.getViewCountValueFlow().value?.also { scope.putViewCount(it.count) }
            scope.putRecommendedIds(recommendedAds)
            scope.putRecommendedCount(recommendedAds)
            scope.putSearchSuggestion(adViewModel.getAd().searchSuggestionType)
            // For example, an adReason of null or "" records the ids of the recommended ads, while
            // "similar" is written as the reason itself.
            if (adReason.isNullOrEmpty()) {
                scope.putAdReasonIds(recommendedAds)
            } else {
                scope.putAdReason(adReason)
            }
            scope.putTraderType(traderName)
            // The source type is written only when the ad has an adListSource.
            adViewModel.getAd().adListSource?.also { scope.putSourceType(it) }
            scope.putDeliveryStatus(adViewModel.getDeliveryStatus())
            scope.putRatingScore(ratingViewModel.getRatingFlow().value)
            scope.putHasCompatibility(hasCompatibility)
            // The shipping key is added only when delivery info exists and its joined names are
            // not null.
            adViewModel.deliveryInfo?.joinShippingMethodNames()?.let { scope.putShippingMethods(it) }
            scope.putFlag(adViewModel.isAdViewPrepared)
        }
        return scope.extractParameters()
    }

    /**
     * The actionName is used both as the event name and as the switch: "delivery_click" gets the
     * full chat and fee payload, and every other name gets a short ad payload.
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
            val ad = adViewModel.getAd()
            putAdFavourite(ad, this@AdPageTrackerHelper.hasCompatibility)
            if (actionName == "delivery_click") {
                val position = currentAdsController.getAdPosition(ad.id)
                val viewCount = adViewModel.getViewCountValueFlow().value?.count
                val shippingMethods = adViewModel.deliveryInfo?.joinShippingMethodNames()
                trackAdChatEvent(
                    ad = ad,
                    position = position,
                    viewCount = viewCount,
                    traderType = traderName,
                    shippingMethods = shippingMethods,
                    hasCompatibility = this@AdPageTrackerHelper.hasCompatibility
                )
                // isPolish is true only for Country.Poland. A null currency is sent as an empty
                // string.
                putServiceFee(
                    isPolish = country == Country.Poland,
                    fee = serviceFee,
                    currency = currency.orEmpty()
                )
                setAction("buy_with_delivery_btn")
                putHasCompatibility(hasCompatibility)
                confirm()
                // Here the flag carries categoryChanged, while other events put isAdViewPrepared
                // into it.
                putFlag(categoryChanged)
            } else {
                putAdInfo(ad)
                // Outside the delivery click, the ad's list position is recorded as the source id.
                putSourceId(currentAdsController.getAdPosition(ad.id))
                putAdSearchId(ad.searchId)
            }
            // The caller's parameters are added last, so any entry with a key written earlier in
            // this block replaces that earlier value.
            extractParameters().putAll(parameters)
        }
    }
}
