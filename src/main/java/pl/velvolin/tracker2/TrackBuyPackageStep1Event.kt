/*
 * Reports step one of buying a package: the given touch point button, then the screen impression.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import tracking.screenImpression
import tracking.touchPoint

suspend fun TrackingScope.trackBuyPackageStep1Event(touchPointButton: String?) {
    touchPoint(touchPointButton)
    screenImpression()
}
