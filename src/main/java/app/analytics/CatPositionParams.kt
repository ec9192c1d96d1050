/*
 * Writes cat_position, adding one when promoted, so position 3 becomes 4.
 */
package app.analytics

import tracking.TrackingScope

internal fun TrackingScope.setCatPosition(position: Int, isPromoted: Boolean = false) {
    params()["cat_position"] = position + if (isPromoted) 1 else 0
}
