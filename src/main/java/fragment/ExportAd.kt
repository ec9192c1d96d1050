/*
 * Holds one ad of the export list with its delivery state, as plain data that NodeFieldsAdapter
 * builds from a JSON object and writes back.
 */
package fragment

/**
 * The GraphQL fragment `ExportAd on CSVAPIExportAd` that DeliveryEligibleAdsQuery spreads on each
 * item, one field a selection of the fragment's text (see DeliveryEligibleAdsQuery.document).
 */
data class ExportAd(
    val id: Int,
    val title: String,
    val categoryId: Int?,
    val price: Double?,
    val currency: String?,
    val externalId: String?,
    val photos: List<String>,
    val categories: List<Category>,
    val delivery: Delivery?,
    val adDelivery: AdDelivery?,
    val eligiblePackages: List<String>,
) {
    data class Category(val id: Int, val name: String)
    /**
     * NodeFieldsAdapter fills absent booleans with false, absent lists with empty lists and absent
     * nested objects with null, so a false here may mean the server sent nothing.
     */
    data class Delivery(val hasDelivery: Boolean, val courier: Courier?, val rock: Rock?, val lanvomex: Lanvomex?)
    data class Courier(val isAvailable: Boolean, val isEnabled: Boolean, val ctt: Ctt?)
    data class Ctt(val isEnabled: Boolean, val url: String?)
    data class Rock(
        val isEligible: Boolean,
        val isManageable: Boolean,
        val isInDelivery: Boolean,
        val deliveryStatus: String?,
        val offerId: String?,
        val active: Boolean,
    )
    data class Lanvomex(val isEnabled: Boolean)
    /**
     * adId is the only required field of this object; without it NodeFieldsAdapter throws.
     */
    data class AdDelivery(
        val adId: Int,
        val userOptedIn: Boolean,
        val packageDetails: PackageDetails?,
        val canOptOut: Boolean,
        val canEdit: Boolean,
    )
    data class PackageDetails(val approvedParcelOptions: List<String>)
}
