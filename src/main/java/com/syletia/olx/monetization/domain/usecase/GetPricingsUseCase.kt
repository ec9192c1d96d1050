/*
 * Turns the monetization API's pricing response into a CategoryMapper for a set of categories, an
 * ad or a product code. getPricings makes one request, then builds the user, products, providers,
 * ad and metadata sections in a single expression. Each provider goes through mapProvider, which
 * hands packet-variant prices to mapPacketVariant and bundle, VAS and top-up prices to
 * mapProviderBundle. These three mappers are member extensions, so they can only be called where
 * this use case is in scope. An Exception thrown by the request or by any mapping step becomes a
 * failed Result instead of propagating.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import packet.CategoryMapper
import com.syletia.olx.monetization.data.entity.PricingListResponse
import com.syletia.olx.monetization.data.model.BundleType
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.domain.model.AdMetadata
import mapping.parseVariantTypeForPacket

class GetPricingsUseCase(private val api: MonetizationApi) {
    suspend fun getPricings(
        categories: List<Int>?,
        adId: Int?,
        productCode: String?
    ): Result<CategoryMapper> {
        // The network call and every mapping step sit inside this try, so an Exception thrown
        // while converting also fails the whole result, and no partial CategoryMapper is returned.
        return try {
            // Global fees and price adjustments are always requested, whatever filters the caller
            // passes.
            val response = api.getPricing(
                categories = categories,
                adId = adId,
                productCode = productCode,
                withGlobalFees = true,
                withPriceAdjustments = true
            )

            val pricingData = response.pricingData
            val mapper = CategoryMapper(
                user = CategoryMapper.User(
                    walletCredits = pricingData.user.walletCredits,
                    promoPoints = pricingData.user.promoPoints
                ),
                products = with(pricingData.products) {
                    // Each product section stays null when the response omits it; none is replaced
                    // by an empty default. The packet variant's type is derived from both its own
                    // type string and its packet's type. The bundle type is found by upper-casing
                    // the response string, so "abc" is looked up as ABC. A string with no matching
                    // BundleType constant throws, which fails the whole result. Zone and top-up
                    // labels are carried over as titles.
                    CategoryMapper.Products(
                        packetVariant = packetVariant?.let { packetVariant ->
                            CategoryMapper.Products.PacketVariant(
                                productId = packetVariant.productId,
                                type = VariantType.parseVariantTypeForPacket(
                                    packetVariant.type,
                                    packetVariant.packet.type
                                ),
                                capacity = packetVariant.capacity,
                                rootCategories = packetVariant.rootCategories.map {
                                    CategoryMapper.Products.PacketVariant.Category(
                                        id = it.id,
                                        label = it.label
                                    )
                                },
                                packet = CategoryMapper.Products.PacketVariant.Packet(
                                    id = packetVariant.packet.id,
                                    label = packetVariant.packet.label
                                ),
                                zone = packetVariant.zone?.let { zone ->
                                    CategoryMapper.Products.PacketVariant.Zone(
                                        id = zone.id,
                                        title = zone.label
                                    )
                                }
                            )
                        },
                        bundle = this@with.bundle?.let { bundle ->
                            CategoryMapper.Products.Bundle(
                                productId = bundle.productId,
                                type = BundleType.valueOf(bundle.type.uppercase()),
                                label = bundle.label
                            )
                        },
                        vases = this@with.vases?.map {
                            CategoryMapper.Products.Vas(
                                productId = it.productId,
                                type = it.type,
                                label = it.label,
                                duration = it.duration
                            )
                        },
                        topUpAccount = this@with.topUpAccount?.let { topUpAccount ->
                            CategoryMapper.Products.TopUpAccount(
                                productId = topUpAccount.productId,
                                title = topUpAccount.label
                            )
                        }
                    )
                },
                providers = with(pricingData.providers) {
                    // Regular providers are always a list, while promo-point providers stay null
                    // when absent. Both lists are converted entry by entry through mapProvider,
                    // keeping their order.
                    CategoryMapper.Providers(
                        regular = regular.map { provider ->
                            provider.mapProvider()
                        },
                        promoPoints = promoPoints?.map { provider ->
                            provider.mapProvider()
                        }
                    )
                },
                ad = pricingData.ad?.let { ad ->
                    CategoryMapper.Ad(
                        id = ad.id,
                        title = ad.title
                    )
                },
                withGlobalFees = response.pricingMetadata.withGlobalFees ?: true,
                pricingMetadata = with(response.pricingMetadata) {
                    // withGlobalFees above falls back to true when the metadata omits it, matching
                    // the flag sent in the request. The filter fields are copied unchanged.
                    AdMetadata(
                        filterType = filterType,
                        filterCategory = filterCategory,
                        filterRootCategory = filterRootCategory
                    )
                }
            )

            Result.success(mapper)
        } catch (e: Exception) {
            // Only Exception is caught, so an Error thrown during the call or the mapping still
            // propagates instead of being wrapped.
            Result.failure(e)
        }
    }

    /**
     * Copies one provider's display fields and flags unchanged, and rebuilds its total price and
     * per-product pricing in the CategoryMapper types.
     */
    fun PricingListResponse.PricingResponse.ProvidersResponse.ProviderResponse.mapProvider(): CategoryMapper.Providers.Provider =
        CategoryMapper.Providers.Provider(
            id = id,
            title = title,
            subtitle = subtitle,
            packetIcon = packetIcon,
            isEnabled = isEnabled,
            isDefault = isDefault,
            totalPrice = with(totalPrice) {
                // The regular total is required in the response. The discounted, take-rate and
                // promo-point totals are optional and stay null when missing, and only the
                // promo-point value carries appliedPoints.
                CategoryMapper.Providers.Provider.TotalPrice(
                    regular = this@with.regular.let {
                        CategoryMapper.Providers.Provider.FormattedValue(
                            formatted = it.formatted,
                            raw = it.raw
                        )
                    },
                    discounted = this@with.discounted?.let {
                        CategoryMapper.Providers.Provider.FormattedValue(
                            formatted = it.formatted,
                            raw = it.raw
                        )
                    },
                    takeRate = this@with.takeRate?.let {
                        CategoryMapper.Providers.Provider.FormattedValue(
                            formatted = it.formatted,
                            raw = it.raw
                        )
                    },
                    withPromoPoints = this@with.withPromoPoints?.let {
                        CategoryMapper.Providers.Provider.TotalPrice.PromoPointsValue(
                            formatted = it.formatted,
                            raw = it.raw,
                            appliedPoints = it.appliedPoints
                        )
                    },
                )
            },
            pricing = with(pricing) {
                // The packet variant has a total price and a unit price in the same formatted
                // shape, so mapPacketVariant maps both.
                val packetVariant = packetVariant?.let {
                    CategoryMapper.Providers.Provider.Pricing.PacketVariantPricing(
                        productId = it.productId,
                        total = it.total.mapPacketVariant(),
                        unit = it.unit.mapPacketVariant()
                    )
                }
                // The bundle, each VAS and the top-up all share the bundle response shape, so
                // mapProviderBundle serves all three.
                val bundle = bundle?.mapProviderBundle()
                val vases = vases?.map { vas ->
                    vas.mapProviderBundle()
                }
                val topUp = topUp?.mapProviderBundle()
                CategoryMapper.Providers.Provider.Pricing(
                    packetVariant = packetVariant,
                    bundle = bundle,
                    vases = vases,
                    topUp = topUp
                )
            },
            isInvoiceDataRequired = isInvoiceDataRequired
        )

    /**
     * Builds the regular, discounted and take-rate prices of one packet-variant figure.
     * discountPercentage is carried as discount and percentFee as fee, and a missing discount or
     * take-rate entry stays null.
     */
    fun PricingListResponse.PricingResponse.ProvidersResponse.ProviderResponse.ProviderPricingResponse.PacketVariantResponse.PacketVariantFormattedResponse.mapPacketVariant() =
        CategoryMapper.Providers.Provider.Pricing.PacketVariantPricing.FormattedPrice(
            regularPrice = CategoryMapper.Providers.Provider.FormattedValue(
                formatted = regular.formatted,
                raw = regular.raw
            ),
            discountedPrice = discounted?.let { discounted ->
                CategoryMapper.Providers.Provider.DiscountedValue(
                    formatted = discounted.formatted,
                    raw = discounted.raw,
                    discount = discounted.discountPercentage
                )
            },
            takeRate = takeRate?.let { takeRate ->
                CategoryMapper.Providers.Provider.TakeRateValue(
                    formatted = takeRate.formatted,
                    raw = takeRate.raw,
                    fee = takeRate.percentFee,
                    discount = takeRate.discountPercentage
                )
            }
        )

    /**
     * Maps one bundle-shaped price, whether it is a bundle, a VAS or a top-up. The regular price
     * is required, and the VAS sum, discounted and promo-point prices are optional.
     */
    fun PricingListResponse.PricingResponse.ProvidersResponse.ProviderResponse.ProviderPricingResponse.BundleResponse.mapProviderBundle(): CategoryMapper.Providers.Provider.Pricing.BundlePricing =
        CategoryMapper.Providers.Provider.Pricing.BundlePricing(
            productId = productId,
            vasSum = vasSumFmt?.let {
                CategoryMapper.Providers.Provider.FormattedValue(
                    formatted = it.formatted,
                    raw = it.raw
                )
            },
            regular = CategoryMapper.Providers.Provider.FormattedValue(
                formatted = regular.formatted,
                raw = regular.raw
            ),
            discounted = discounted?.let {
                CategoryMapper.Providers.Provider.DiscountedValue(
                    formatted = it.formatted,
                    raw = it.raw,
                    discount = it.discountPercentage
                )
            },
            withPromoPoints = withPromoPoints?.let {
                // Unlike the provider total, the promo-point price here is a plain FormattedValue,
                // so appliedPoints is not carried over.
                CategoryMapper.Providers.Provider.FormattedValue(
                    formatted = it.formatted,
                    raw = it.raw
                )
            }
        )
}
