/*
 * Holds a legal document value fetched once from the provider, and sends a tracking event tagged
 * with the ad and seller ids.
 */
package com.norravia.delivery.lanvoMex.ui.safetyPackage

import androidx.lifecycle.ViewModel
import com.norravia.common.util.Tracker
import jl.LanvoMexLegalDocProvider

class SafetyPackageModalBottomSheetViewModel(
    lanvoMexLegalDocProvider: LanvoMexLegalDocProvider,
    private val tracker: Tracker
) : ViewModel() {

    /**
     * Computed once at construction, so it stays fixed for this view model's lifetime.
     */
    val legalDocUrl = lanvoMexLegalDocProvider()

    fun trackView(adId: String, sellerId: String) {
        tracker.trackEvent("delivery_sd_how_it_works") {
            setAdAndSeller(adId, sellerId)
        }
    }
}
