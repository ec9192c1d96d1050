/*
 * Reads strings so that both a JSON null and an empty string become null. Writing delegates
 * unchanged, so a null is written as null and an empty string is still written as an empty string.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EmptyAsNullStringSerializer : KSerializer<String?> {
  private val nullableStringSerializer = String.serializer().nullable

  /**
   * The named STRING descriptor tells formats to treat the value as text. The nullable delegate
   * handles the null marker itself.
   */
  override val descriptor = PrimitiveSerialDescriptor("EmptyAsNull", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: String?) = encoder.encodeValue(value)

  override fun deserialize(decoder: Decoder): String? = nullableStringSerializer.deserialize(decoder)?.ifEmpty { null }

  private fun Encoder.encodeValue(value: String?) = nullableStringSerializer.serialize(this, value)
}
