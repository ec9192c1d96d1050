/*
 * Fills the package category list hide event on a tracking scope from one helper-parameters
 * object. Base parameters come first and common ones last. Between them go the ad, user, featured,
 * package, first-level category and seller fields.
 */
package pl.velvolin.tracker2

import com.norravia.common.util.TrackingHelperParameters

import tracking.TrackingScope
import dl.addBaseParams
import dl.addCommonParams
import dl.putString
import dl.putValue
import dl.setAdId
import dl.setSellerId
import dl.setSellerName

import analytics.setFeatured
import analytics.setPackageName
import analytics.setUserIds

suspend fun TrackingScope.trackPackageCategoryListHide(
    trackingHelperParameters: TrackingHelperParameters,
) {
    addBaseParams()
    setAdId(trackingHelperParameters.adId)
    setUserIds(trackingHelperParameters.userId, trackingHelperParameters.sessionId)
    setFeatured(trackingHelperParameters.isFeatured)

    putString("package_id", trackingHelperParameters.packageId)
    // Both category fields come from one nullable pair, so a null category sends null for the ID
    // and the name.
    putValue("cat_l1_id", trackingHelperParameters.category?.first)
    putString("cat_l1_name", trackingHelperParameters.category?.second)
    setPackageName(trackingHelperParameters.packageName)

    setSellerId(trackingHelperParameters.sellerInfo?.sellerId)
    setSellerName(trackingHelperParameters.sellerInfo?.sellerName)
    addCommonParams()
}
