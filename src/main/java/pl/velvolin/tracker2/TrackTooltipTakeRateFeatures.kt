package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters
import tracking.TrackingEvent
import tracking.addDefaultParams
import tracking.addSessionParams
import tracking.externalObjectId
import tracking.ownerId
import tracking.putStringParam
import tracking.userIdInAds
import trackingparams.takeRateVisibility

/**
 * Parameters of the take rate features tooltip event; the take rate is always reported as visible.
 */
internal fun trackTooltipTakeRateFeatures(
    adId: String?,
    trackingHelperParameters: TrackingHelperParameters
): suspend TrackingEvent.() -> Unit = {
    addDefaultParams()
    externalObjectId(adId)
    putStringParam("package_variant_id", trackingHelperParameters.packageVariantId)
    userIdInAds(trackingHelperParameters.adOwner?.userId)
    ownerId(trackingHelperParameters.adOwner?.id)
    takeRateVisibility(true)
    addSessionParams()
}
