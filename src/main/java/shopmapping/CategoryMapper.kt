/*
 * Reads the shop profile DTO's data block into ShopContactModel field by field. Besides wrapping
 * the address and the about-us block into their nested types, it derives the business type and
 * parses the two timestamps.
 */
package shopmapping

import com.norravia.listing.shops.api.BusinessType
import com.norravia.listing.shops.api.ShopProfileDto
import java.time.OffsetDateTime
import shopmodel.ShopContactModel
import shops.model.ShopTabModel

/** Maps shop/'s answer to the shop page's model (written from ShopRepository, its only caller). */
class CategoryMapper {
    /**
     * The business type is PREMIUM only for "premium" in any letter case: "Premium" gives PREMIUM,
     * while "basic" or any other text gives BASIC.
     */
    fun map(dto: ShopProfileDto): ShopContactModel = with(dto.data) {
        // onOlxSince and lastSeen are parsed as offset date-times such as
        // "2020-01-02T10:00:00+01:00". A value that fails to parse becomes null, as a missing one
        // does, instead of throwing.
        ShopContactModel(
            id = userId,
            name = name,
            subdomain = subdomain,
            businessType = if (type.equals("premium", ignoreCase = true)) BusinessType.PREMIUM else BusinessType.BASIC,
            shareUrl = shareUrl,
            banner = banner,
            logo = logo,
            onOlxSince = onOlxSince?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() },
            lastSeen = lastSeen?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() },
            online = online,
            phoneNumbers = phones,
            address = address?.let { ShopContactModel.Address(it.line1, it.line2, it.full) },
            country = country,
            socialLinks = socialLinks,
            aboutUs = aboutUs?.let { ShopTabModel.AboutUsModel(it.title, it.description) },
        )
    }
}
