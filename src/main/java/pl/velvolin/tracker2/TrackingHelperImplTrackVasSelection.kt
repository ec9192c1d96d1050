/*
 * Fills the tracking scope for a VAS selection with user and session properties, then the flow,
 * price, currency, duration and pre-discount price from the parameters bundle.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingScope
import tracking.putParam
import vastracking.setVasCurrency
import vastracking.setVasDuration
import vastracking.setVasFlow
import vastracking.setVasPrice

internal suspend fun TrackingScope.trackVasSelection(trackingHelperParameters: TrackingHelperParameters) {
    addUserProperties()
    addSessionProperties()

    setVasFlow(trackingHelperParameters.vasFlow)
    setVasPrice(trackingHelperParameters.vasPrice)
    setVasCurrency(trackingHelperParameters.vasCurrency)
    // Duration is read from the nested priceInfo rather than a top-level field.
    setVasDuration(trackingHelperParameters.priceInfo.duration)
    putParam("price_before_discount", trackingHelperParameters.priceBeforeDiscount)
}
