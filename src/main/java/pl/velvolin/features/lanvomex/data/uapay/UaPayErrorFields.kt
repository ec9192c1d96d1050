/*
 * Moves the provider's per-field messages through a Parcel by hand. writeToParcel writes the entry
 * count, then each field name followed by its message. CREATOR reads them back in that same order
 * into an insertion-ordered map, so the fields keep their order.
 */
package pl.velvolin.features.lanvomex.data.uapay

import android.os.Parcel
import android.os.Parcelable

/** The payment provider's per-field messages for a rejected request: field name to message. */
class UaPayErrorFields(val messages: Map<String, String> = emptyMap()) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(messages.size)
        messages.forEach { (field, message) ->
            dest.writeString(field)
            dest.writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UaPayErrorFields> {
            override fun createFromParcel(parcel: Parcel): UaPayErrorFields {
                val size = parcel.readInt()
                val messages = LinkedHashMap<String, String>(size)
                // The key is read before the value, matching the write order; a null string in the
                // parcel fails the !! here.
                repeat(size) { messages[parcel.readString()!!] = parcel.readString()!! }
                return UaPayErrorFields(messages)
            }

            override fun newArray(size: Int): Array<UaPayErrorFields?> = arrayOfNulls(size)
        }
    }
}
