package analytics

import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import tracking.TrackingScope

/** Writes the parameters that describe an ad into a tracking event's scope. */
object AdAnalytics {

    fun putAdId(scope: TrackingScope, adId: String?) {
        scope.params["ad_id"] = adId
    }

    fun setAdId(scope: TrackingScope, adId: Any?) {
        scope.params["ad_id"] = adId?.toString()
    }

    fun putAdStatus(scope: TrackingScope, adStatus: String?) {
        scope.params["ad_status"] = adStatus
    }

    fun setItemCondition(scope: TrackingScope, itemCondition: String?) {
        scope.params["item_condition"] = itemCondition
    }

    fun setSellerType(scope: TrackingScope, sellerType: String?) {
        scope.params["seller_type"] = sellerType
    }

    /** The seller's kind (business or private) and the ad's status. */
    fun setAdDetails(scope: TrackingScope, isBusiness: Boolean, adStatus: String?) {
        setSellerType(scope, if (isBusiness) "business" else "private")
        putAdStatus(scope, adStatus)
    }

    /** The ad's id and its seller's kind; nothing for no ad. */
    fun addAdParams(scope: TrackingScope, ad: Ad?) {
        if (ad == null) return
        putAdId(scope, ad.id)
        setSellerType(scope, if (ad.isBusiness) "business" else "private")
    }

    /** The ad's id and its seller's kind (as [addAdParams]). */
    fun addAd(scope: TrackingScope, ad: Ad) = addAdParams(scope, ad)

    fun addCategory(scope: TrackingScope, category: Ad.Category?) {
        scope.params["category_id"] = category?.id
    }

    /** The seller's kind and the ad's status; [isOwnAd] adds nothing more. */
    fun addAdDetails(scope: TrackingScope, ad: Ad, isOwnAd: Boolean) =
        setAdDetails(scope, ad.isBusiness, AdStatusChecker.getStatus(ad))

    /** The seller's id and business status ("business" or "private"). */
    fun addBusiness(scope: TrackingScope, seller: User, businessStatus: String?) {
        scope.params["seller_id"] = seller.id
        scope.params["business_status"] = businessStatus
    }

    /** The ad's parameters (as [addAdParams]); nothing for no ad. */
    fun setAd(scope: TrackingScope, ad: Ad?) = addAdParams(scope, ad)

    fun setSource(scope: TrackingScope, source: String) = scope.setSource(source)

    fun setJobsUserStatus(scope: TrackingScope, jobsUserStatus: String?) {
        scope.params["jobs_user_status"] = jobsUserStatus
    }
}
