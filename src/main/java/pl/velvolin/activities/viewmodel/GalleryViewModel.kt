/*
 * Holds a gallery screen's ad, read from saved state when the object is built, and sends the
 * screen's tracking events. Arguments come from the SavedStateHandle, loadAd fetches the ad once
 * during construction, and both event methods attach that ad and values derived from it to tracker
 * scopes.
 */
package pl.velvolin.activities.viewmodel

import app.ads.AdStatusChecker
import ads.bridge.AdFinder
import ads.bridge.AdPositionFinder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.norravia.ad.tracking.trackAdEvent
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import tracking.setAdData
import pl.velvolin.app.ad.tracking.setWarrantyInformation
import core.util.ExperimentHelper
import io.putSearchId
import io.adPosition
import params.ValueParam

class GalleryViewModel(
    trackingEnabled: Boolean,
    private val savedStateHandle: SavedStateHandle,
    private val tracker: Tracker2,
    private val getAdUseCase: AdFinder,
    private val getIndexOfAdUseCase: AdPositionFinder,
    private val experimentHelper: ExperimentHelper
) : ViewModel() {

    var trackingEnabled: Boolean = trackingEnabled

    /**
     * Declared before ad, so it is already set when the ad initializer calls loadAd.
     */
    val adId: String? = savedStateHandle.get("adId")

    val adPosition: Int = savedStateHandle.get("ad_position_in_ad_list") ?: 0

    val protectPhone: Boolean = savedStateHandle.get("protect_phone_in_category") ?: false

    val preview: Boolean = savedStateHandle.get<Boolean>("is_preview") ?: false

    val rating: Rating? = savedStateHandle.get("rating")

    val trackingParameters = savedStateHandle.get("ad_page_tracking_parameters") as Map<*, *>?

    val currentPosition: Int = savedStateHandle.get("currentPosition") ?: 0

    /**
     * Runs during construction, and a null result from findAd makes the !! throw, so the ViewModel
     * cannot be created without a found ad.
     */
    val ad = loadAd()

    /**
     * This is a getter, so the position is looked up again on every read.
     */
    val indexOfAd: Int get() = getIndexOfAdUseCase.indexOfAd(adId)

    /**
     * Evaluated on the first isDvExperimentEnabled call and kept for the ViewModel's lifetime.
     */
    private val dvExperiment by lazy {
        experimentHelper.isEnabled("DV-2086")
    }

    fun loadAd(): Ad = getAdUseCase.findAd(adId)!!

    /**
     * Returns null when no param has the key "parts_warranty" or the first match has a null value;
     * otherwise that value is passed through ValueParam.
     */
    fun getPartsWarranty(ad: Ad): String? {
        return ad
            .params
            .firstOrNull { it.key == "parts_warranty" }
            ?.value
            ?.let { ValueParam(it).value }
    }

    /**
     * The view is reported on every call, and only the ad event inside it depends on
     * trackingEnabled as read when the callback runs.
     */
    fun eventGalleryOpen() {
        tracker.trackView("gallery_open") { scope ->
            if (trackingEnabled) scope.trackAdEvent(
                ad,
                indexOfAd
            )
        }
    }

    fun eventGalleryPressBackArrow() {
        tracker.trackEvent("back_arrow_click") { scope ->
            with(scope) {
                scope.setAdData(ad)
                scope.putSearchId(ad.searchId)
                scope.setWarrantyInformation(getPartsWarranty(ad))
                analytics.AdAnalytics.putAdStatus(scope, AdStatusChecker.getStatus(ad))
                scope.adPosition(adPosition)
            }
        }
    }

    fun isDvExperimentEnabled() = dvExperiment
}
