/*
 * Maps a BigDecimal amount to an integer count of hundredths on the wire. Reading divides by 100
 * at scale 2, so 1999 becomes 19.99.
 */
package app.serialization

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

class CentsBigDecimalSerializer : KSerializer<BigDecimal> {
  private companion object {
    private val SCALE_FACTOR = BigDecimal.valueOf(100)
  }

  override val descriptor = Int.serializer().descriptor

  override fun serialize(encoder: Encoder, value: BigDecimal) = encoder.encodeValue(value)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BigDecimal =
      decoder
          .decodeInt()
          .toLong()
          .toBigDecimal()
          .divide(SCALE_FACTOR, 2, RoundingMode.HALF_EVEN)

  /**
   * intValueExact throws ArithmeticException when the scaled value has a fraction, such as 19.995,
   * or exceeds Int range.
   */
  private fun Encoder.encodeValue(value: BigDecimal) = encodeInt(value.multiply(SCALE_FACTOR).intValueExact())
}
