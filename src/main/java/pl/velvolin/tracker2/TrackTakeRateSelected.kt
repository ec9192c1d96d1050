package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingEvent
import tracking.addDefaultParams
import tracking.addSessionParams
import tracking.externalObjectId
import tracking.ownerId
import tracking.putParam
import tracking.putStringParam
import tracking.userIdInAds
import trackingparams.geoData
import trackingparams.greenPayments
import trackingparams.greenPaymentsPayUOrderId
import trackingparams.takeRateVisibility

/**
 * Parameters of the take rate selection event.
 */
internal fun trackTakeRateSelected(
    trackingHelperParameters: TrackingHelperParameters,
    grossRevenue: String,
    adId: String
): suspend TrackingEvent.() -> Unit = {
    addDefaultParams()
    greenPayments(trackingHelperParameters.greenPaymentsData.status)
    greenPaymentsPayUOrderId(trackingHelperParameters.greenPaymentsData.payUOrderId)
    putStringParam("f_gross_revenue", grossRevenue)
    externalObjectId(adId)
    geoData(
        trackingHelperParameters.cityId,
        trackingHelperParameters.districtId
    )
    putStringParam("package_variant_id", trackingHelperParameters.packageVariantId)
    takeRateVisibility(trackingHelperParameters.takeRateVisible)
    putParam("price_before_discount", trackingHelperParameters.priceBeforeDiscount)
    userIdInAds(trackingHelperParameters.adOwner?.userId)
    ownerId(trackingHelperParameters.adOwner?.id)
    addSessionParams()
}
