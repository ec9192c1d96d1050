/*
 * Marks the top-up pageview by setting only the clicked element to a fixed name.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import dl.setClickedElement

suspend fun TrackingScope.trackMyPaymentsTopUpPageview() {
    setClickedElement("topup_button")
}
