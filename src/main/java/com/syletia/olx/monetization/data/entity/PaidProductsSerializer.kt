/*
 * Decodes the user's paid products and never encodes them. The full PaidProductsResponse is read
 * with its own serializer, and each product becomes a PaidProduct carrying a Content built from
 * its fields; encoding is refused with an exception.
 */
package com.syletia.olx.monetization.data.entity

import app.monetization.model.Content
import app.monetization.model.PacketAction
import app.monetization.model.PaidProduct
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.domain.model.PaidProducts
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads the user's paid products from their wire form ([PaidProductsResponse]); its "rebuy" actions become [PacketAction.Rebuy]. */
object PaidProductsSerializer : KSerializer<PaidProducts> {
    override val descriptor: SerialDescriptor = PaidProductsResponse.serializer().descriptor

    /**
     * The package type is upper-cased without locale before VariantType.valueOf, so "premium"
     * gives PREMIUM and "seller_take_rate" gives SELLER_TAKE_RATE. A name matching no entry throws
     * IllegalArgumentException, and the whole list then fails to decode.
     */
    override fun deserialize(decoder: Decoder): PaidProducts =
        PaidProducts(
            PaidProductsResponse.serializer().deserialize(decoder).data.map {
                // Only actions of type "rebuy" are kept. A null action list stays null, and a list
                // with no rebuy action becomes an empty list.
                PaidProduct(
                    it.id,
                    Content(
                        it.name, VariantType.valueOf(it.packageType.uppercase()), it.packageTypeLabel, it.categoryPaths,
                        it.descriptions, it.rootCategoryId, it.expireAtLabel, it.daysLeft, it.adSlotsTotal, it.adSlotsLeft,
                        it.isActive, it.isExpired, it.isUsed, it.locationName,
                        it.actions?.filter { action -> action.type == "rebuy" }
                            ?.map { action -> PacketAction.Rebuy(action.packetId, action.megaPackageId, action.zoneId, action.productId) },
                    ),
                )
            },
        )

    override fun serialize(encoder: Encoder, value: PaidProducts) {
        throw UnsupportedOperationException("paid products are only read")
    }
}
