package com.norravia.delivery.orders.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an order's buyer or seller (OrderDto.buyer/seller) as a [Trader]: the base of
 * ActiveOrderDomain (the flag false: the buyer) and ArchivedOrderDomain (true: the seller). A
 * seller's kind comes from its "type" (private or business); a buyer is always a buyer.
 */
open class OrderDomain(private val isSeller: Boolean) : KSerializer<Trader> {

    @Serializable
    private class TraderDto(val id: String, val name: String? = null, val phone: String? = null, val type: String? = null)

    override val descriptor: SerialDescriptor = TraderDto.serializer().descriptor

    override fun deserialize(decoder: Decoder): Trader {
        val dto = decoder.decodeSerializableValue(TraderDto.serializer())
        val type = when {
            !isSeller -> TraderType.Buyer
            dto.type.equals("private", ignoreCase = true) -> TraderType.PrivateSeller
            dto.type.equals("business", ignoreCase = true) -> TraderType.BusinessSeller
            else -> TraderType.UndefinedSeller
        }
        return Trader(dto.id, dto.name, dto.phone, type)
    }

    override fun serialize(encoder: Encoder, value: Trader) {
        val type = when (value.type) {
            TraderType.PrivateSeller -> "private"
            TraderType.BusinessSeller -> "business"
            else -> null
        }
        encoder.encodeSerializableValue(TraderDto.serializer(), TraderDto(value.id, value.name, value.phone, type))
    }
}
