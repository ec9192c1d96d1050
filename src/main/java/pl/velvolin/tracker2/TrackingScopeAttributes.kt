package pl.velvolin.tracker2

import tracking.TrackingScope
import tracking.addDefaultParams
import tracking.addPageParams
import tracking.addSessionParams

/*
 * The attribute groups that tracker2's event builders add, written from their callers (they name
 * no keys: each key is the helper's name in snake case, or the key the app already sends).
 */

/** Whether anyone is signed in. */
internal fun TrackingScope.addUserAttributes() = userStatus()

internal fun TrackingScope.addUserProperties() = userStatus()

/** The platform and the app's version. */
internal fun TrackingScope.addPlatformAttributes() {
    params["platform"] = "android"
    addVersion()
}

internal fun TrackingScope.addSessionProperties() = addSessionParams()

internal fun TrackingScope.addPageProperties() = addPageParams()

internal fun TrackingScope.putListingStatus(status: String?) {
    params["listing_status"] = status
}

internal fun TrackingScope.putTouchPointButton(buttonName: String?) {
    params["touch_point_button"] = buttonName
}

internal fun TrackingScope.setSellerId(sellerId: String?) {
    params["seller_id"] = sellerId
}

/** The touch point of an info (tooltip) click. */
internal fun TrackingScope.addInfoClickAttributes() {
    params["touch_point_button"] = "info_click"
}

/** A single refresh is bought as a refresh VAS. */
internal fun TrackingScope.addSingleRefreshAttributes() {
    params["vas_option"] = "single_refresh"
}

internal fun TrackingScope.addCommonParams(scope: TrackingScope) = TrackingScope.addCommonParams(scope)

internal fun TrackingScope.addBaseParams(scope: TrackingScope) {
    TrackingScope.setDefaultTouchPoint(scope)
    scope.addSessionParams()
}

internal fun TrackingScope.addBaseParamsForAd(scope: TrackingScope, adId: String) {
    addBaseParams(scope)
    scope.params["ad_id"] = adId
}

/** The user's attributes, added after the base and common ones. */
internal fun TrackingScope.addExtraParams(scope: TrackingScope) = scope.userStatus()

internal fun TrackingScope.addBundleName(scope: TrackingScope, name: String?) {
    scope.params["bundle_name"] = name
}

/** The common and session parameters (TrackingHelperImpl's events that carry defaults). */
internal fun addDefaultParams(scope: TrackingScope) = scope.addDefaultParams()
