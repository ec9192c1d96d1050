package com.norravia.delivery.lanvoMex.ui.safetyPackage

import tracking.TrackingScope
import tracking.putAdId

/** The ad and its seller on a safety-package event; written from its caller (SafetyPackageModalBottomSheetViewModel.trackView). */
internal fun TrackingScope.setAdAndSeller(adId: String, sellerId: String) {
    putAdId(adId)
    params["seller_id"] = sellerId
}
