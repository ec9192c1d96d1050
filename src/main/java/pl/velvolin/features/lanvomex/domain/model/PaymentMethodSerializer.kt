/*
 * Converts Transaction.PaymentMethod to and from a plain JSON string. It writes the constant's
 * name and reads it back through a lookup built once per serializer instance.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Payment methods travel by constant name, like shipping methods; an unknown name reads as
 * UNKNOWN.
 */
internal class PaymentMethodSerializer : KSerializer<Transaction.PaymentMethod> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Transaction.PaymentMethod", PrimitiveKind.STRING)

    /**
     * The name-to-constant table matches exactly and case-sensitively, so a name sent in lowercase
     * falls back to UNKNOWN instead of failing.
     */
    private val methods = Transaction.PaymentMethod.entries.associateBy { it.name }

    override fun serialize(encoder: Encoder, value: Transaction.PaymentMethod) =
        encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): Transaction.PaymentMethod =
        methods[decoder.decodeString()] ?: Transaction.PaymentMethod.UNKNOWN
}
