/*
 * Describes the JSON shape of a pricing list reply so that kotlinx.serialization can decode it
 * into nested read-only classes. The top level splits into a data part and a metadata part of
 * display flags. The data part holds the user's balances, the products on offer, the payment
 * providers with their prices, and an optional ad. Products and provider pricing use the same JSON
 * keys (packet_variant, bundle, vas_list, topupaccount): the first says what is sold, the second
 * what one provider charges for it. Properties with a null default may be missing from the JSON;
 * any other missing key makes decoding throw.
 */
package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Representation of the pricing list API response.
 */
@Serializable
class PricingListResponse(
    @SerialName("data")
    val pricingData: PricingResponse,
    @SerialName("metadata")
    val pricingMetadata: PricingMetadataResponse,
) {

    /**
     * The user, products and providers keys are required; ad becomes null when the key is absent.
     */
    @Serializable
    class PricingResponse(
        val user: UserResponse,
        val products: ProductsResponse,
        val providers: ProvidersResponse,
        val ad: AdResponse? = null,
    ) {
        /**
         * Both balances are decoded as strings exactly as sent, so no numeric parsing happens
         * here.
         */
        @Serializable
        class UserResponse(
            @SerialName("wallet_credits")
            val walletCredits: String,
            @SerialName("promo_points")
            val promoPoints: String? = null,
        )

        /**
         * Every product group is optional, so a reply can offer any mix of packet, bundle, VAS
         * list and top-up, including none.
         */
        @Serializable
        class ProductsResponse(
            @SerialName("packet_variant")
            val packetVariant: PacketVariantResponse? = null,
            @SerialName("bundle")
            val bundle: BundleResponse? = null,
            @SerialName("vas_list")
            val vases: List<VasResponse>? = null,
            @SerialName("topupaccount")
            val topUpAccount: TopUpAccountResponse? = null,
        ) {

            /**
             * Unlike the other product types, a packet variant carries no label of its own; its
             * text comes from the nested packet, categories and zone.
             */
            @Serializable
            class PacketVariantResponse(
                @SerialName("product_id")
                val productId: String,
                val type: String,
                val capacity: Int,
                @SerialName("root_categories")
                val rootCategories: List<CategoryResponse>,
                val packet: PacketResponse,
                val zone: ZoneResponse? = null,
            ) {
                /**
                 * Category ids are integers, while packet and zone ids below are strings.
                 */
                @Serializable
                class CategoryResponse(
                    val id: Int,
                    val label: String,
                )

                @Serializable
                class PacketResponse(
                    val id: String,
                    val label: String,
                    val type: String,
                )

                @Serializable
                class ZoneResponse(
                    val id: String,
                    val label: String,
                )
            }

            /**
             * A product id here is meant to match the product_id of the provider-side
             * BundleResponse that prices it.
             */
            @Serializable
            class BundleResponse(
                @SerialName("product_id")
                val productId: String,
                val type: String,
                val label: String,
            )

            /**
             * duration is optional, so a VAS without a time limit decodes with a null duration.
             */
            @Serializable
            class VasResponse(
                @SerialName("product_id")
                val productId: String,
                val type: String,
                val label: String,
                val duration: String? = null,
            )

            @Serializable
            class TopUpAccountResponse(
                @SerialName("product_id")
                val productId: String,
                val label: String,
            )
        }

        /**
         * The regular list is required and may be empty; the promo_points list is optional.
         */
        @Serializable
        class ProvidersResponse(
            val regular: List<ProviderResponse>,
            @SerialName("promo_points")
            val promoPoints: List<ProviderResponse>? = null,
        ) {

            /**
             * enabled and isDefault are required, so each provider states outright whether it can
             * be chosen and whether it is preselected.
             */
            @Serializable
            class ProviderResponse(
                val id: String,
                val title: String,
                val subtitle: String? = null,
                @SerialName("icon_name")
                val iconName: String,
                val enabled: Boolean,
                @SerialName("default")
                val isDefault: Boolean,
                @SerialName("total_price")
                val totalPrice: TotalPriceResponse,
                val pricing: ProviderPricingResponse,
                @SerialName("invoice_data_required")
                val invoiceDataRequired: Boolean,
            ) {

                /**
                 * Only the regular amount is required; the discounted, take-rate and promo-point
                 * amounts are null whenever the server omits them.
                 */
                @Serializable
                class TotalPriceResponse(
                    val regular: FormattedValueResponse,
                    val discounted: FormattedValueResponse? = null,
                    @SerialName("take_rate")
                    val takeRate: FormattedValueResponse? = null,
                    @SerialName("with_promo_points")
                    val withPromoPoints: PromoPointsValueResponse? = null,
                ) {
                    /**
                     * Unlike FormattedValueResponse, this type also reports how many points were
                     * applied, as a string.
                     */
                    @Serializable
                    class PromoPointsValueResponse(
                        val formatted: String,
                        val raw: Int,
                        @SerialName("applied_points")
                        val appliedPoints: String,
                    )
                }

                /**
                 * Inside this class, PacketVariantResponse and BundleResponse resolve to the
                 * nested types declared here, not to the product classes of the same names. As a
                 * result, vases and topUp are decoded with the bundle price shape.
                 */
                @Serializable
                class ProviderPricingResponse(
                    @SerialName("packet_variant")
                    val packetVariant: PacketVariantResponse? = null,
                    @SerialName("bundle")
                    val bundle: BundleResponse? = null,
                    @SerialName("vas_list")
                    val vases: List<BundleResponse>? = null,
                    @SerialName("topupaccount")
                    val topUp: BundleResponse? = null,
                ) {
                    /**
                     * Both total and unit prices are required, and each gives regular, discounted
                     * and take-rate forms.
                     */
                    @Serializable
                    class PacketVariantResponse(
                        @SerialName("product_id")
                        val productId: String,
                        val total: PacketVariantFormattedResponse,
                        val unit: PacketVariantFormattedResponse,
                    ) {
                        /**
                         * Only regular is guaranteed; discounted and takeRate are null when
                         * absent.
                         */
                        @Serializable
                        class PacketVariantFormattedResponse(
                            val regular: FormattedValueResponse,
                            val discounted: DiscountedValueResponse? = null,
                            @SerialName("take_rate")
                            val takeRate: TakeRateValueResponse? = null,
                        )
                    }

                    /**
                     * The price for the product whose product_id matches; vasSum is present only
                     * when the server sends a sum of VAS prices.
                     */
                    @Serializable
                    class BundleResponse(
                        @SerialName("product_id")
                        val productId: String,
                        @SerialName("vas_sum")
                        val vasSum: FormattedValueResponse? = null,
                        val regular: FormattedValueResponse,
                        val discounted: DiscountedValueResponse? = null,
                        @SerialName("with_promo_points")
                        val withPromoPoints: FormattedValueResponse? = null,
                    )
                }

                /**
                 * Pairs display text with an integer amount, so callers can show formatted and
                 * compute with raw without parsing text.
                 */
                @Serializable
                class FormattedValueResponse(
                    val formatted: String,
                    val raw: Int,
                )

                /**
                 * The JSON key discount_percentage is mapped to decreasePercentage, so code must
                 * use that property name.
                 */
                @Serializable
                class DiscountedValueResponse(
                    val formatted: String,
                    val raw: Int,
                    @SerialName("discount_percentage")
                    val decreasePercentage: Int,
                )

                /**
                 * percentFee stays a string, while discountPercentage is an integer.
                 */
                @Serializable
                class TakeRateValueResponse(
                    val formatted: String,
                    val raw: Int,
                    @SerialName("percent_fee")
                    val percentFee: String,
                    @SerialName("discount_percentage")
                    val discountPercentage: Int,
                )
            }
        }

        @Serializable
        class AdResponse(
            val id: Int,
            val title: String,
        )
    }

    /**
     * Every flag is optional; when a key is missing, its value is null, so showDiscount has three
     * states: true, false or null.
     */
    @Serializable
    class PricingMetadataResponse(
        @SerialName("show_discount")
        val showDiscount: Boolean? = null,
        @SerialName("ad_title")
        val adTitle: String? = null,
        @SerialName("item_condition")
        val itemCondition: String? = null,
        @SerialName("category_id")
        val categoryId: String? = null,
    )
}
