/*
 * Fills user and session attributes into TrackingScope params from the user manager, the name
 * provider and the session. The business name feeds both business_status, which falls back to
 * "private", and seller_type, which uses it as is. addLocation and gps_approval both depend on
 * whether the user manager holds a location.
 */
package pl.velvolin.tracker2.extensions.impl

import tracking.TrackingScope
import dl.UserTrackerData
import dl.putParamOrNull
import ej.DataCollectionUtils
import util.orNull
import app.session.UserNameProvider
import core.util.UserSession
import users.UserManager
import app.analytics.addLatLng
import java.util.Optional

/**
 * An implementation of {@link UserTrackerData}
 */
class UserTrackerDataImpl(
    private val userManager: UserManager,
    private val userNameProvider: UserNameProvider,
    private val userSession: UserSession,
    private val dataCollectionUtils: Optional<DataCollectionUtils>
) : UserTrackerData {

    override fun TrackingScope.addLocation() {
        addLatLng(userManager.location)
    }

    override fun TrackingScope.addUserAttributes() {
        // This stores a boolean: true only when a location is known.
        params["gps_approval"] = userManager.location != null
        params["user_status"] = if (userSession.isLoggedIn) "logged_ciam" else "unlogged"
        // A null or empty business name yields "private".
        putParamOrNull("business_status", userNameProvider.businessName?.takeUnless { it.isEmpty() } ?: "private")
        putParamOrNull("traffic_source", "direct")
    }

    override fun TrackingScope.addBusinessStatus() {
        putParamOrNull("business_status", userNameProvider.businessName?.takeUnless { it.isEmpty() } ?: "private")
    }

    override fun TrackingScope.addUserId() {
        putParamOrNull("user_id", userNameProvider.userId)
    }

    override fun TrackingScope.addSellerType() {
        // Unlike business_status, this has no fallback, so the business name is passed to
        // putParamOrNull even when null.
        putParamOrNull("seller_type", userNameProvider.businessName)
    }

    override fun TrackingScope.addUtmSource(source: String) {
        params["utm_source"] = source
    }

    private suspend fun addUserTradingType(trackingData: TrackingScope) {
        // When the Optional is empty or the trading type is null, user_trading_type is not
        // written.
        val trackingTradingType = dataCollectionUtils.orNull()?.getTradingType()
        if (trackingTradingType != null) {
            trackingData.putParamOrNull("user_trading_type", trackingTradingType)
        }
    }
}
