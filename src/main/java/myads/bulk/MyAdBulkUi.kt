/*
 * Holds the display data for one ad in a bulk view; the image, prices, packages and delivery data
 * may each be absent.
 */
package myads.bulk

import com.norravia.myads.impl.bulk.actions.manage.models.DeliveryData

data class MyAdBulkUi(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val priceParams: Map<String, String>?,
    val allEligiblePackages: List<PackageUi>?,
    val deliveryData: DeliveryData?,
    val deliveryState: BandStatus,
) {
    /**
     * Reads id on every access, so adId and id are always equal.
     */
    val adId: Int get() = id
}
