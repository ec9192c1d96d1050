package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingEvent
import tracking.addDefaultParams
import tracking.addSessionParams
import trackingparams.greenPayments
import trackingparams.greenPaymentsPayUOrderId
import trackingparams.productCode

/**
 * Parameters of the top-up payment start event.
 */
internal fun trackTopUpPaymentStartEvent(
    trackingHelperParameters: TrackingHelperParameters
): suspend TrackingEvent.() -> Unit = {
    addDefaultParams()
    greenPayments(trackingHelperParameters.greenPaymentsData.status)
    greenPaymentsPayUOrderId(trackingHelperParameters.greenPaymentsData.payUOrderId)
    addSessionParams()
    productCode(trackingHelperParameters.greenPaymentsData.code)
}
