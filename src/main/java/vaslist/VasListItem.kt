package vaslist

import com.syletia.olx.monetization.domain.model.Vases

/**
 * The rows of a VAS list, each drawn by its promote.*Item: a section's badge (DividerItem), a bundle
 * (HeaderItem), an info line with an amount (LocaleItem), a price line (OptionItem), a promotion of
 * its own (ProductItem) and a bundle to choose (VariantItem). Written from those callers.
 */
sealed class VasListItem {
    data class VasBadge(val text: String) : VasListItem()
    data class VasItem(val product: Vases.Product2.Bundle2) : VasListItem()
    data class VasInfo(val text: String, val amount: Vases.Discount) : VasListItem()
    data class VasPrice(val text: String, val price: String) : VasListItem()
    data class VasCategory(val category: com.syletia.olx.monetization.presentation.promote.VasCategory) : VasListItem()
    data class VasBundleSection(val product: Vases.Product2.Bundle2) : VasListItem()
}
