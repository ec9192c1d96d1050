/*
 * Decodes a monetary amount sent as an integer count of hundredths into a BigDecimal. The
 * file-level suppression lets the code build its descriptor from the internal
 * PluginGeneratedSerialDescriptor class, which here has zero elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package monetization.mapping

import java.math.BigDecimal
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DecimalSerializer : KSerializer<BigDecimal> {

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("java.math.BigDecimal", null, 0)

    override fun deserialize(decoder: Decoder): BigDecimal {
        val decoded = decoder.decodeInt()
        // BigDecimal(Int) has scale 0, and moving the point two places gives scale 2, so 1999
        // becomes 19.99, 5 becomes 0.05 and -250 becomes -2.50.
        return BigDecimal(decoded).movePointLeft(DECIMAL_PRECISION)
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        encoder.encodeStructure(descriptor) {}
    }

    private const val DECIMAL_PRECISION = 2
}
