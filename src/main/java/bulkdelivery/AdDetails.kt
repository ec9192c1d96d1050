package bulkdelivery

import fragment.ExportAd

/**
 * An ad the bulk delivery opt-in can turn delivery on for (DeliveryRepositoryImpl, from the
 * DeliveryEligibleAds items): [packageIds] are the delivery packages it has opted in to, empty
 * while delivery is off; [eligiblePackages] those it may take.
 */
data class AdDetails(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val price: Double?,
    val currency: String?,
    val eligiblePackages: List<String>,
    val packageIds: List<String>,
) {
    companion object {
        fun from(ad: ExportAd) = AdDetails(
            ad.id, ad.title, ad.photos.firstOrNull(), ad.price, ad.currency, ad.eligiblePackages,
            ad.adDelivery?.takeIf { it.userOptedIn }?.packageDetails?.approvedParcelOptions.orEmpty(),
        )
    }
}
