package tracking

import analytics.SessionData
import app.injection.AppComponent
import app.injection.parts.sessionData
import dagger.hilt.internal.GeneratedComponentManagerHolder

/*
 * The event parameters that tracker2's event builders (pl/velvolin/tracker2) add, written from
 * their callers. Where a caller names no key, the key is the helper's name in snake case
 * (ownerId -> "owner_id").
 */

/** The builder of one event's parameters, under the name tracker2's event blocks give it. */
typealias TrackingEvent = TrackingScope

fun TrackingScope.putParam(key: String, value: Any?) {
    params[key] = value
}

fun TrackingScope.putStringParam(key: String, value: String?) {
    params[key] = value
}

fun TrackingScope.customTrack(key: String, value: Any?) = putParam(key, value)

fun TrackingScope.customTrackString(key: String, value: String?) = putStringParam(key, value)

/** Marks the event as a screen impression (a page view). */
fun TrackingScope.screenImpression() {
    eventType = "pv"
}

/** The touch point of an event that names none: the default one, unless a button is set. */
fun TrackingScope.defaultTouchPoint() = TrackingScope.setDefaultTouchPoint(this)

/** The tracker's session ids, as the sign-in requests carry them. */
fun TrackingScope.addSessionParams() {
    val session: SessionData =
        ((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).sessionData()
    params["session_id"] = session.session
    params["session_long"] = session.sessionLong
}

/** The common (user, platform) and session parameters. */
fun TrackingScope.addDefaultParams() {
    TrackingScope.addCommonParams(this)
    addSessionParams()
}

fun TrackingScope.addPageParams() {
    params["touch_point_page"] = eventName
}

fun TrackingScope.userIdInAds(userId: Any?) = putParam("user_id_in_ads", userId)

fun TrackingScope.ownerId(ownerId: Any?) = putParam("owner_id", ownerId)

fun TrackingScope.externalObjectId(id: Any?) = putParam("external_object_id", id)

fun TrackingScope.sellerId(id: Any?) = putParam("seller_id", id)

fun TrackingScope.sellerRegistrationDate(date: Any?) = putParam("seller_registration_date", date)

fun TrackingScope.adModel(adId: Any?) = putParam("ad_id", adId?.toString())

/** The event is about a banner. */
fun TrackingScope.bannerContext() = putParam("context", "banner")

fun TrackingScope.setSellerType(type: String?) = putParam("seller_type", type)

fun TrackingScope.putBundleType(type: String?) = putParam("bundle_type", type)

fun TrackingScope.putAdId(adId: String?) = analytics.AdAnalytics.putAdId(this, adId)

/** The button the event came from (the scope's own touchPoint, for the callers that import it). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun TrackingScope.touchPoint(buttonName: String?) = touchPoint(buttonName)
