/*
 * Round-trips Transaction.ShippingMethod as its enum constant name. Any unmatched string decodes
 * to ShippingMethod.UNKNOWN, so unfamiliar wire values don't break parsing.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ShippingMethodSerializer : KSerializer<Transaction.ShippingMethod> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Transaction.ShippingMethod", PrimitiveKind.STRING)

    /**
     * Lookup is exact and case-sensitive on the constant name.
     */
    private val methods =
        Transaction.ShippingMethod.values().associateBy { it.name }

    private val names =
        Transaction.ShippingMethod.values().associateWith { it.name }

    /**
     * getValue cannot miss, because names holds every constant.
     */
    override fun serialize(encoder: Encoder, value: Transaction.ShippingMethod) =
        encoder.encodeString(names.getValue(value))

    override fun deserialize(decoder: Decoder): Transaction.ShippingMethod =
        methods[decoder.decodeString()] ?: Transaction.ShippingMethod.UNKNOWN
}
