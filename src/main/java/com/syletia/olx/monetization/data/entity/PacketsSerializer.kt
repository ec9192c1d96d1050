/*
 * Decodes a paid category's packets and never encodes them. The full PacketsResponse is read with
 * that class's own serializer, and each of its packages is rebuilt as a MonetizationPacket;
 * encoding always throws.
 */
package com.syletia.olx.monetization.data.entity

import app.monetization.packet.MonetizationPacket
import com.syletia.olx.monetization.data.model.Packets
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads a paid category's packets from their wire form ([PacketsResponse]): each packet's categories, with their subcategories, are its descriptions. */
object PacketsSerializer : KSerializer<Packets> {
    /**
     * Reusing PacketsResponse's descriptor makes the format expect the same JSON shape that
     * PacketsResponse declares.
     */
    override val descriptor: SerialDescriptor = PacketsResponse.serializer().descriptor

    /**
     * Each category becomes a description whose subcategories are (id, label) pairs; a null
     * subcategory list stays null. isRegionalPricing is set only by a value of true.
     */
    override fun deserialize(decoder: Decoder): Packets =
        Packets(
            PacketsResponse.serializer().deserialize(decoder).data.packages.map { packet ->
                MonetizationPacket(
                    id = packet.id,
                    label = packet.label,
                    descriptions = packet.categories.map { category ->
                        MonetizationPacket.Description(category.id, category.label, category.categories?.map { it.id to it.label })
                    },
                    megaPacketId = packet.megaPacketId,
                    isRegionalPricing = packet.regionalPricing == true,
                )
            },
        )

    override fun serialize(encoder: Encoder, value: Packets) {
        throw UnsupportedOperationException("packets are only read")
    }
}
