/*
 * Converts Transaction.Action to and from a JSON string holding the enum constant's name. Both
 * lookup maps are built once from values(). Encoding always finds a name. Decoding maps any string
 * that matches no constant to Action.unknown instead of failing.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ActionSerializer : KSerializer<Transaction.Action> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Transaction.Action", PrimitiveKind.STRING)

    /**
     * Matching is exact and case-sensitive on the constant name.
     */
    private val actions =
        Transaction.Action.values().associateBy { it.name }

    private val names =
        Transaction.Action.values().associateWith { it.name }

    override fun serialize(encoder: Encoder, value: Transaction.Action) =
        encoder.encodeString(names.getValue(value))

    override fun deserialize(decoder: Decoder): Transaction.Action =
        actions[decoder.decodeString()] ?: Transaction.Action.unknown
}
