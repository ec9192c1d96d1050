package pl.velvolin.features.lanvomex.domain.usecase

import lanvomex.api.LanvoMexApi
import pl.velvolin.features.lanvomex.data.api.banner.Banner
import pl.velvolin.features.lanvomex.domain.model.PromoBanner

/**
 * Finds the delivery promotion to show in one block of the flow: the first promotion whose
 * conditions allow the ad's category and one of the carriers, and that has an image for the
 * block. Any failure to load promotions shows none.
 */
class ShowPromoBannerUseCase(private val service: LanvoMexApi) {

    /** [companies] are carrier names (Transaction.ShippingMethod constants). */
    data class Params(
        val companies: List<String>,
        val categoryId: String?,
        val block: Block,
    ) {
        enum class Block { AD, SHIPPING, PAYMENT }
    }

    suspend operator fun invoke(params: Params): PromoBanner {
        val promos = runCatching { service.getPromoBanners().promos }.getOrElse { return PromoBanner.Hidden }
        val promo = promos.firstOrNull { promo ->
            val conditions = promo.conditions
            val categoryAllowed = conditions == null || conditions.restrictToCategories.isEmpty() ||
                params.categoryId in conditions.restrictToCategories
            val carrierAllowed = conditions == null || conditions.shippingMethods.isEmpty() ||
                params.companies.any { it in conditions.shippingMethods }
            categoryAllowed && carrierAllowed && promo.block(params.block) != null
        } ?: return PromoBanner.Hidden
        val image = promo.block(params.block)!!.imageBanner
        return PromoBanner.Visible(
            PromoBanner.Content(
                imageUrl = image.url,
                color = image.backgroundColor,
                link = image.clickUrl,
                text = promo.legal?.label,
            )
        )
    }

    private fun Banner.Promo.block(block: Params.Block): Banner.Promo.Block? = when (block) {
        Params.Block.AD -> adInfoBlock
        Params.Block.SHIPPING -> shippingBlock
        Params.Block.PAYMENT -> checkoutBlock
    }
}
