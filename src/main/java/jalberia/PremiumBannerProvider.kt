/*
 * Supplies fixed premium carousel content as a PremiumBannerRepository, building the banners from
 * localized strings resolved through StringProvider. Each call to getBanners resolves every string
 * again and returns a new three-item list.
 */
package jalberia

import com.norravia.myads.impl.list.experiment.model.BannerType
import com.norravia.myads.impl.list.experiment.model.CarouselBanner
import app.drawable.StringResources
import common.resources.StringProvider
import premiumbanner.PremiumBannerRepository

class PremiumBannerProvider(
    private val stringProvider: StringProvider
) : PremiumBannerRepository {
    override fun getBanners(): List<CarouselBanner> {
        // The order is fixed as PremiumPack, PremiumFeatures, PremiumDiscount, so index 0 is
        // always the pack banner. Each banner pairs a body text with a separately resolved
        // highlight string, and all three reuse the same banner_premium_cta_text label.
        return listOf(
            CarouselBanner(
                bodyText = stringProvider.getString(StringResources.banner_premium_pack_body_text),
                bodyTextHighlight = stringProvider.getString(StringResources.banner_premium_pack_body_text_bold),
                ctaButtonText = stringProvider.getString(StringResources.banner_premium_cta_text),
                type = BannerType.PremiumPack
            ),
            CarouselBanner(
                bodyText = stringProvider.getString(StringResources.banner_premium_features_body_text),
                bodyTextHighlight = stringProvider.getString(StringResources.banner_premium_features_body_text_bold),
                ctaButtonText = stringProvider.getString(StringResources.banner_premium_cta_text),
                type = BannerType.PremiumFeatures
            ),
            CarouselBanner(
                bodyText = stringProvider.getString(StringResources.banner_premium_discount_body_text),
                bodyTextHighlight = stringProvider.getString(StringResources.banner_premium_discount_body_text_bold),
                ctaButtonText = stringProvider.getString(StringResources.banner_premium_cta_text),
                type = BannerType.PremiumDiscount
            )
        )
    }
}
