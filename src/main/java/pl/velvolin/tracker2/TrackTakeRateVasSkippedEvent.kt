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
import trackingparams.adItemsListContainsItemsRed
import trackingparams.geoData
import trackingparams.greenPayments
import trackingparams.greenPaymentsPayUOrderId
import trackingparams.isPro
import trackingparams.itemsRed
import trackingparams.order
import trackingparams.takeRateVisibility

/**
 * Parameters of the event sent when the take rate VAS step is skipped.
 */
internal fun trackTakeRateVasSkippedEvent(
    orderId: String?,
    adId: String?,
    trackingHelperParameters: TrackingHelperParameters,
    grossRevenue: String,
    quantity: String,
    paymentMethod: String
): suspend TrackingEvent.() -> Unit = {
    order(orderId)
    externalObjectId(adId)
    geoData(
        cityId = trackingHelperParameters.cityId,
        districtId = trackingHelperParameters.districtId
    )
    putStringParam("f_gross_revenue", grossRevenue)
    putStringParam("f_quantity", quantity)
    itemsRed(trackingHelperParameters.hasItemsRed)
    addDefaultParams()
    greenPayments(trackingHelperParameters.greenPaymentsData.status)
    greenPaymentsPayUOrderId(trackingHelperParameters.greenPaymentsData.payUOrderId)
    putStringParam("package_id", trackingHelperParameters.packageId)
    putStringParam("package_variant_id", trackingHelperParameters.packageVariantId)
    putParam("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    putStringParam("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    isPro(trackingHelperParameters.isProUser)
    takeRateVisibility(trackingHelperParameters.takeRateVisible)
    putParam("price_before_discount", trackingHelperParameters.priceBeforeDiscount)
    userIdInAds(trackingHelperParameters.adOwner?.userId)
    ownerId(trackingHelperParameters.adOwner?.id)
    putStringParam("f_payment_method", paymentMethod)
    adItemsListContainsItemsRed(trackingHelperParameters.itemsListContainsItemsRed)
    addSessionParams()
}
