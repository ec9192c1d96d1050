package shopmodel

import com.norravia.listing.shops.api.BusinessType
import java.time.OffsetDateTime
import shops.model.ShopTabModel

/**
 * A business seller's shop page as the shop screen shows it (written from its callers: the shop view
 * models, tabs, contact tab, header and tracking). shopmapping.CategoryMapper builds it from shop/.
 */
data class ShopContactModel(
    val id: String,
    val name: String,
    val subdomain: String?,
    val businessType: BusinessType,
    val shareUrl: String?,
    val banner: String?,
    val logo: String?,
    val onOlxSince: OffsetDateTime?,
    val lastSeen: OffsetDateTime?,
    val online: Boolean,
    val phoneNumbers: List<String>,
    val address: Address?,
    val country: String,
    val socialLinks: List<String>,
    val aboutUs: ShopTabModel.AboutUsModel?,
) {
    /** The contact tab is shown when there is something to contact the shop by. */
    fun hasContact(): Boolean = address != null || phoneNumbers.isNotEmpty() || socialLinks.isNotEmpty()

    data class Address(val line1: String, val line2: String, val fullAddress: String?)
}
