/*
 * Adds optional tracking parameters; a null value leaves the parameter out instead of storing
 * null.
 */
package com.norravia.myads.impl.bulk.actions.tracking

import tracking.TrackingScope

fun TrackingScope.putAdsCount(adsCount: Int?) {
    adsCount?.let { params().put("ads_count", it) }
}

fun TrackingScope.putUserTradingType(userTradingType: String?) {
    userTradingType?.let { params().put("user_trading_type", it) }
}
