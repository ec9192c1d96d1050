package pl.velvolin.tracker2.extensions.impl

import dl.UserTrackerData
import tracking.TrackingScope

/*
 * The user attributes that LanvoMexTrackerDataImpl adds to a scope (written from its calls): the
 * scope's own UserTrackerData adds them when it has one (CompositeTrackerData does); a plain scope
 * gets nothing.
 */

internal fun TrackingScope.addUserId() {
    (this as? UserTrackerData)?.run { this@addUserId.addUserId() }
}

internal fun TrackingScope.addSellerType() {
    (this as? UserTrackerData)?.run { this@addSellerType.addSellerType() }
}
