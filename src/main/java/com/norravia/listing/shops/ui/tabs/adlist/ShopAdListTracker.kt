/*
 * Sends analytics for a shop's ad listing through Tracker: page views, clicks and choices of
 * sorting and view type. Most events go through trackShopEvent, which adds the shop view data from
 * the contact model and then runs any extra builder the caller passes. Ad positions come from
 * CurrentAdsController, and isShopPreview is passed on to the observe data. The class holds only
 * its constructor values, so calls share no state and need no order.
 */
package com.norravia.listing.shops.ui.tabs.adlist

import shopmodel.ShopContactModel
import ck.trackSorting
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.util.Tracker
import com.norravia.listing.ListItemType
import com.norravia.listing.shops.ui.trackShopView
import tracking.TrackingScope
import tracking.putParams
import tracking.addAd
import io.putSearchId
import dl.trackAdObserve
import ads.CurrentAdsController
import io.position
import io.resultSetFormat
import io.sourceType

class ShopAdListTracker(
    private val currentAdsController: CurrentAdsController,
    private val tracker: Tracker,
    private val isShopPreview: Boolean
) {
    fun trackCategoriesClick(model: ShopContactModel?) {
        trackShopEvent(
            eventName = "olx_shop_categories_click",
            model = model
        )
    }

    fun trackListingPageView(
        model: ShopContactModel?,
        viewType: ListItemType,
        sortValue: String?,
        searchQuery: String?,
        category: String?,
        totalAdsCount: Int?
    ) {
        // filters and filters_values are parallel lists, so "query" pairs with searchQuery and
        // "category_id" with category, and either value may be null. resultCount is 0 when the
        // total is unknown.
        tracker.trackPageView(
            name = "olx_shop_listing",
            dataBuilder = {
                trackShopView(model)
                putParams(mapOf(
                    "resultSetFormat" to viewType.key,
                    "filter_sorting" to sortValue,
                    "filters" to listOf(
                        "query",
                        "category_id"
                    ),
                    "filters_values" to listOf(searchQuery, category),
                    "resultCount" to (totalAdsCount ?: 0)
                ))
            }
        )
    }

    fun trackObserveClick(model: ShopContactModel?, ad: Ad, observedAdIds: Set<String>) {
        // If the ad's id is in observedAdIds, the click counts as removing it from the watchlist.
        // Otherwise it counts as adding it.
        val isWatchlistObserved = observedAdIds.contains(ad.id)
        trackShopEvent(
            eventName = if (isWatchlistObserved) {
                "favourite_ad_deleted"
            } else {
                "favourite_ad_click"
            },
            model = model
        ) {
            addAd(ad)
            position = currentAdsController.getAdPosition(ad.id)
            // A removal carries the ad's search id and a "single" page type. An add instead gets
            // the observe data from trackAdObserve.
            if (isWatchlistObserved) {
                putSearchId(ad.searchId)
                trackPageType("single")
            } else {
                trackAdObserve(ad, isShopPreview)
            }
            // sourceType is set only when the ad has a list source and is left as it was
            // otherwise.
            ad.adListSource?.let {
                sourceType = it
            }
        }
    }

    fun trackShopEvent(
        eventName: String,
        model: ShopContactModel?,
        dataBuilder: (suspend TrackingScope.() -> Unit)? = null
    ) {
        // The shop view data is added first, and the caller's builder then runs on the same scope.
        tracker.trackEventWithBuilder(
            name = eventName,
            dataBuilder = {
                trackShopView(model)
                dataBuilder?.invoke(this)
            }
        )
    }

    fun trackSortChangeClick(model: ShopContactModel?) {
        trackShopEvent(
            eventName = "sort_change_click",
            model = model
        )
    }

    /**
     * Unlike the shop events, this event has no shop view data, only the sorting key and value.
     */
    fun trackSortingSelected(sortingField: ValueApiParameterField) {
        tracker.trackEventWithBuilder(
            name = "sort_change_valid",
            dataBuilder = {
                trackSorting(sortingField.key, sortingField.value)
            }
        )
    }

    fun trackListingViewClick(model: ShopContactModel?) {
        trackShopEvent(
            eventName = "listing_view_click",
            model = model
        )
    }

    /**
     * Tracking data is reset before the format is set. Any view type other than Compact, Gallery
     * or Grid gives a null page type.
     */
    fun trackViewTypeSelected(viewType: ListItemType) {
        tracker.trackEventWithBuilder(
            name = "listing_view_change",
            dataBuilder = {
                resetTracking()
                resultSetFormat = viewType.key
                trackPageType(
                    when (viewType) {
                        ListItemType.Compact -> "list"
                        ListItemType.Gallery -> "gallery"
                        ListItemType.Grid -> "mosaic"
                        else -> null
                    }
                )
            }
        )
    }
}
