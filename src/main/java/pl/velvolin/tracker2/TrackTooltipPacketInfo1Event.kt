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
import trackingparams.isPro
import trackingparams.itemsRed
import trackingparams.takeRateVisibility

/**
 * Parameters of the first packet info tooltip event.
 */
internal fun trackTooltipPacketInfo1Event(
    adId: String?,
    trackingHelperParameters: TrackingHelperParameters,
    takeRateVisible: Boolean
): suspend TrackingEvent.() -> Unit = {
    addDefaultParams()
    externalObjectId(adId)
    geoData(
        cityId = trackingHelperParameters.cityId,
        districtId = trackingHelperParameters.districtId
    )
    itemsRed(trackingHelperParameters.hasItemsRed)
    putStringParam("package_id", trackingHelperParameters.packageId)
    putParam("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    putStringParam("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    isPro(trackingHelperParameters.isProUser)
    takeRateVisibility(takeRateVisible)
    userIdInAds(trackingHelperParameters.adOwner?.userId)
    ownerId(trackingHelperParameters.adOwner?.id)
    addSessionParams()
}
