/*
 * Parameter helpers for tracking: adIdMap keeps a null ad id as a value, while putUserTradingType
 * adds nothing for null.
 */
package com.norravia.myads.impl.bulk.delivery.tracking

import tracking.TrackingScope

internal fun adIdMap(adId: Int?): Map<String, Int?> = mapOf("ad_id" to adId)

internal fun TrackingScope.putUserTradingType(userTradingType: String?) {
    userTradingType?.let { params().put("user_trading_type", it) }
}
