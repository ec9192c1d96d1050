/*
 * Describes a post office that is read from JSON and passed between Android components as a
 * Parcelable. JSON decoding fills missing fields with defaults: address falls back to name, and
 * both ranges fall back to 0..Int.MAX_VALUE. Ranges are read as two-element arrays through
 * IntRangeSerializer. Parceling writes every field, with each range as its first and last ints, in
 * a fixed order that createFromParcel must mirror.
 */
package pl.velvolin.features.lanvomex.domain.model.lanvomex

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class PostOffice(
    val id: String,
    val name: String = "",
    val number: Int = 0,
    val address: String = name,
    /** The parcel weights (kg) and sizes the office takes, as [min, max] in JSON. */
    @Serializable(IntRangeSerializer::class) val weightRange: IntRange = 0..Int.MAX_VALUE,
    @Serializable(IntRangeSerializer::class) val sizeRange: IntRange = 0..Int.MAX_VALUE,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(number)
        dest.writeString(address)
        dest.writeInt(weightRange.first)
        dest.writeInt(weightRange.last)
        dest.writeInt(sizeRange.first)
        dest.writeInt(sizeRange.last)
    }

    companion object CREATOR : Parcelable.Creator<PostOffice> {
        /**
         * In each range the left readInt runs first, so the start is read before the end, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PostOffice {
            // Restores every field in write order; the defaults apply only in code, not
            // when unparcelling.
            return PostOffice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()..parcel.readInt(),
                parcel.readInt()..parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostOffice?> {
            return arrayOfNulls(size)
        }
    }
}

/** An IntRange in JSON: [first, last]. */
object IntRangeSerializer : KSerializer<IntRange> {
    private val list = ListSerializer(Int.serializer())
    override val descriptor = list.descriptor
    override fun serialize(encoder: Encoder, value: IntRange) = encoder.encodeSerializableValue(list, listOf(value.first, value.last))
    /**
     * Only indexes 0 and 1 are read. [2, 9] gives 2..9, extra elements are ignored, and a shorter
     * array throws IndexOutOfBoundsException.
     */
    override fun deserialize(decoder: Decoder): IntRange = decoder.decodeSerializableValue(list).let { it[0]..it[1] }
}
