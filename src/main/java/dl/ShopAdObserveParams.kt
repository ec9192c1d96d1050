package dl

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/** An ad added to the observed ads from a shop's list (written from ShopAdListTracker, its caller). */
fun TrackingScope.trackAdObserve(ad: Ad, isShopPreview: Boolean) {
    params["ad_id"] = ad.id
    params["shop_preview"] = isShopPreview
}
