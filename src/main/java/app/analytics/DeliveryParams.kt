/*
 * Records the given delivery visibility state under delivery_visibility.
 */
package app.analytics

import tracking.TrackingScope

internal fun TrackingScope.setDeliveryVisibility(state: String) {
    params()["delivery_visibility"] = state
}
