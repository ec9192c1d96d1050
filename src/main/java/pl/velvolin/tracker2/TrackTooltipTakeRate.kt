package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingEvent
import tracking.addDefaultParams
import tracking.addPageParams
import tracking.addSessionParams
import tracking.externalObjectId
import tracking.ownerId
import tracking.putParam
import tracking.putStringParam
import tracking.userIdInAds
import trackingparams.isPro
import trackingparams.takeRateVisibility

/**
 * Parameters of the take rate tooltip event.
 */
internal fun trackTooltipTakeRate(
    adId: String?,
    trackingHelperParameters: TrackingHelperParameters
): suspend TrackingEvent.() -> Unit = {
    addDefaultParams()
    externalObjectId(adId)
    putStringParam("package_id", trackingHelperParameters.packageId)
    putStringParam("package_variant_id", trackingHelperParameters.packageVariantId)
    putParam("cat_l1_id", trackingHelperParameters.categoryL1?.first)
    putStringParam("cat_l1_name", trackingHelperParameters.categoryL1?.second)
    isPro(trackingHelperParameters.isProUser)
    userIdInAds(trackingHelperParameters.adOwner?.userId)
    ownerId(trackingHelperParameters.adOwner?.id)
    takeRateVisibility(trackingHelperParameters.takeRateEnabled)
    addSessionParams()
    addPageParams()
}
